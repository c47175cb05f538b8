/*
 * Jetpack Compose UI that shows one news article either as a fixed-width gallery card or as a
 * full-width list row. Both layouts load the preview image with Coil's AsyncImage, using a
 * placeholder URL when there is no preview image. Both show "Newsroom Staff" when the author is
 * null, and both call onClick when the item is tapped. Each layout picks its media icon through
 * getMediaIcon and ends with the shared ArticleInfo footer, which in turn uses CategoryText for
 * the category chip.
 */
package article

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.zenvozo.news.R

import ui.text.AppText

import app.news.model.NewsArticle

import app.ui.typography.AppTheme

import app.util.DateUtils

/**
 * Gallery card whose width depends on the current screen width, so the card resizes when the
 * configuration changes.
 */
@Composable
fun ArticleGalleryItem(
    item: NewsArticle,
    onClick: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Screen width divided by 2.2 lets about two cards and part of a third show across, e.g. a
    // 360dp screen gives 360 / 2.2 ≈ 163.6dp; the result is a Double, turned into Dp below.
    val itemWidth = screenWidth / 2.2
    // A null mediaType makes the safe call yield null, which getMediaIcon maps to the news icon.
    val galleryIcon = item.mediaType?.name.getMediaIcon()
    // Padding comes before the border and the click handler, so the border is drawn inside the
    // padding and the padded margin does not react to taps.
    Column(
        modifier = Modifier
            .width(itemWidth.dp)
            .padding(AppTheme.dimensions.galleryPadding)
            .border(
                width = 1.dp,
                shape = RectangleShape,
                brush = SolidColor(AppTheme.colors.divider)
            )
            .clickable { onClick() }
    ) {
        // FillBounds stretches the image to fill its bounds without keeping its aspect ratio.
        AsyncImage(
            modifier = Modifier.height(AppTheme.dimensions.imageSize),
            model = item.previewImageURL ?: "https://images.example/placeholder-1280x720.png",
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Column(modifier = Modifier.padding(AppTheme.dimensions.galleryTextPadding)) {
            AppText(
                text = item.title,
                maxLines = 2,
                textStyle = AppTheme.typography.title
            )
            AppText(
                text = item.author ?: "Newsroom Staff",
                textStyle = AppTheme.typography.subtitle,
                modifier = Modifier
                    .padding(top = AppTheme.dimensions.galleryPadding)
            )

            // Same footer as the list row, with the icon worked out above.
            ArticleInfo(item, galleryIcon)
        }
    }
}

/**
 * Footer row showing the media icon, the category chip and the posted date, with the date pushed
 * to the end.
 */
@Composable
fun ArticleInfo(item: NewsArticle, icon: Int) {
    Row(
        Modifier
            .padding(top = AppTheme.dimensions.infoTopPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(AppTheme.dimensions.smallSpacing))
        // A null category falls back to the name of NewsArticle.defaultCategory, so the chip
        // always has text.
        CategoryText(
            text = item.category?.name ?: NewsArticle.defaultCategory.name
        )
        // The weighted spacer takes all leftover width, which places the date at the row's end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // datePosted is parsed first, then formatted as month, day and year by DateUtils.
        AppText(
            text = DateUtils.getMonthDayYearString(DateUtils.parseDate(item.datePosted)),
            textStyle = AppTheme.typography.caption.copy(color = AppTheme.colors.secondaryText)
        )
    }
}

/**
 * List row framed by 1dp dividers: one on top, one on the left and one on the right, with no
 * bottom divider.
 */
@Composable
fun ArticleListItem(item: NewsArticle, onClick: () -> Unit) {
    val mediaIcon = item.mediaType?.name.getMediaIcon()
    Column(
        modifier = Modifier.clickable { onClick() },
    ) {
        Divider(
            color = AppTheme.colors.divider,
            modifier = Modifier.fillMaxWidth().height(1.dp),
        )
        Row(
            modifier = Modifier.height(AppTheme.dimensions.listItemHeight).fillMaxWidth(),
        ) {
            Divider(
                color = AppTheme.colors.divider,
                modifier = Modifier.fillMaxHeight().width(1.dp),
            )

            // The image gets a fixed size of imageSize by listItemHeight; Crop keeps the aspect
            // ratio and trims whatever overflows.
            AsyncImage(
                modifier = Modifier
                    .size(
                        AppTheme.dimensions.imageSize,
                        AppTheme.dimensions.listItemHeight
                    ),
                model = item.previewImageURL ?: "https://images.example/placeholder-1280x720.png",
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            // Weight 1f makes the text column take the width left after the image and the
            // dividers; fillMaxHeight lets the spacer below push the footer down.
            Column(
                modifier = Modifier
                    .padding(
                        top = AppTheme.dimensions.contentPadding,
                        start = AppTheme.dimensions.contentStartPadding,
                        bottom = AppTheme.dimensions.contentPadding,
                        end = AppTheme.dimensions.contentEndPadding,
                    )
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                AppText(
                    modifier = Modifier.padding(end = AppTheme.dimensions.smallSpacing),
                    text = item.title,
                    maxLines = 2,
                    textStyle = AppTheme.typography.title
                )
                AppText(
                    text = item.author ?: "Newsroom Staff",
                    textStyle = AppTheme.typography.subtitle
                )
                // Pushes ArticleInfo to the bottom of the row, however many lines the title and
                // author use.
                Spacer(modifier = Modifier.weight(1f))
                ArticleInfo(item, mediaIcon)
            }

            // This divider's width is a share of the free space, not a fixed size: with the
            // column's weight of 1f it gets about 0.007 / 1.007 ≈ 0.7% of that space.
            Divider(
                color = AppTheme.colors.divider,
                modifier = Modifier.fillMaxHeight().weight(0.007f),
            )
        }

    }

}

/**
 * Category chip: caption-styled text on a filled background shaped with AppTheme.shapes.chip.
 */
@Composable
fun CategoryText(
    text: String
) {
    // The border uses the same color and shape as the background, so it does not show up as a
    // separate outline.
    Box(
        modifier = Modifier
            .background(
                color = AppTheme.colors.categoryBackground,
                shape = AppTheme.shapes.chip
            )
            .border(
                width = 1.dp,
                color = AppTheme.colors.categoryBackground,
                shape = AppTheme.shapes.chip
            ),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = text,
            modifier = Modifier.padding(
                vertical = AppTheme.dimensions.chipVerticalPadding,
                horizontal = AppTheme.dimensions.contentPadding
            ),
            color = AppTheme.colors.categoryText,
            textStyle = AppTheme.typography.caption
        )
    }
}

// Maps a media type name to its icon; anything other than video or audio shows the news icon.
fun String?.getMediaIcon(): Int {
    // The match is exact and case-sensitive, so "video" or a null name also gets the news icon.
    return when (this) {
        "Video" -> R.drawable.ic_video_12
        "Audio" -> R.drawable.ic_podcast
        else -> R.drawable.ic_news
    }
}
