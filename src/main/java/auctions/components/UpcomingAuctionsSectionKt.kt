/*
 * Renders an upcoming-auctions card from an AuctionListState: a centered title, then a loading
 * indicator, one row per auction, or an empty-state icon and message, and finally an animated GIF.
 * UpcomingAuctionsSection reads isLoading and auctions from the state and hands each auction to
 * AuctionItem. AuctionItem turns the auction's start and end date strings into a calendar-style
 * badge and a date-range caption. Loading takes priority over the list, and the title and GIF
 * appear in every state.
 */
package auctions.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.auction.Auction
import ui.text.AppText as RapLabelText
import ui.text.AppText as RapText
import app.ui.loading.AuctionsLoadingIndicator
import app.util.DateUtils.DateFormatType
import app.util.DateUtils
import app.ui.typography.AppTheme as ZenvoZoTheme
import auctionlist.AuctionListState
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import com.zenvozo.register.R

@Composable
private fun AuctionItem(auction: Auction) {
    // Both dates are parsed once, and every displayed piece (month names, days, years) is derived
    // from these two values through DateUtils.formatDateByType.
    val startDate = DateUtils.parseDate(auction.startAuction)
    val endDate = DateUtils.parseDate(auction.endAuction)
    val startMonthFull = DateUtils.formatDateByType(DateFormatType.FULL_MONTH, startDate)
    val startShortMonth = DateUtils.formatDateByType(DateFormatType.MONTH, startDate)
    val endMonthFull = DateUtils.formatDateByType(DateFormatType.FULL_MONTH, endDate)
    val startDay = DateUtils.formatDateByType(DateFormatType.DAY, startDate)
    val endDay = DateUtils.formatDateByType(DateFormatType.DAY, endDate)
    val startYear = DateUtils.formatDateByType(DateFormatType.YEAR, startDate)
    val endYear = DateUtils.formatDateByType(DateFormatType.YEAR, endDate)

    // The badge on the left shows only the start date; the end date appears only in the caption
    // column to its right.
    Row {
        Box(modifier = Modifier
            .size(ZenvoZoTheme.dimensions.dateBoxSize)
            .clip(ZenvoZoTheme.shapes.medium)
            .background(color = ZenvoZoTheme.colors.background)) {

            Column(modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = ZenvoZoTheme.dimensions.dateBoxBottomPadding),
                horizontalAlignment = Alignment.CenterHorizontally) {

                // Short month above a larger day number
                val annotatedTextWithSizes = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = ZenvoZoTheme.colors.primary,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(startShortMonth.uppercase())
                    }
                    // The newline keeps the month and the day in one Text, so TextAlign.Center
                    // centers them as a single block while each line keeps its own size.
                    append("\n")

                    withStyle(
                        style = SpanStyle(
                            color = ZenvoZoTheme.colors.primary,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        append(startDay)
                    }
                }

                Text(
                    text = annotatedTextWithSizes,
                    textAlign = TextAlign.Center,
                )
            }
        }

        Column( modifier = Modifier
            .padding(start = ZenvoZoTheme.dimensions.itemStartPadding, top = ZenvoZoTheme.dimensions.itemTopPadding)) {

            // With start day 3 and end day 9 in the same month and year, this gives "<month> 3 -
            // 9, <year>". With days 28 and 2 in different months of one year, it gives "<start
            // month> 28 - <end month> 2, <year>". The last two branches build the same string, so
            // any range whose years differ shows both years in full. That includes a range whose
            // month names match across two years.
            val date: String = if (startMonthFull == endMonthFull && startYear == endYear) {
                "$startMonthFull $startDay - $endDay, $startYear"
            } else if (startMonthFull != endMonthFull && startYear == endYear) {
                "$startMonthFull $startDay - $endMonthFull $endDay, $startYear"
            } else if (startMonthFull != endMonthFull && startYear != endYear) {
                "$startMonthFull $startDay, $startYear - $endMonthFull $endDay, $endYear"
            } else
                "$startMonthFull $startDay, $startYear - $endMonthFull $endDay, $endYear"

            // isNullOrEmpty smart-casts auctionTitle to a non-null String in the else branch. When
            // it is null or empty, serviceTypeTitle is used instead, and if that is null too the
            // title is an empty string.
            val title = if (auction.auctionTitle.isNullOrEmpty()) auction.serviceTypeTitle.orEmpty() else auction.auctionTitle

            RapText(
                text = title,
                style = ZenvoZoTheme.typography.subtitle
            )

            RapLabelText(
                text = date,
                style = ZenvoZoTheme.typography.caption)
        }
    }
}

@Composable
fun UpcomingAuctionsSection(screenState: AuctionListState) {
    // The context is used only to build the GIF image loader further down.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ZenvoZoTheme.shapes.medium)
            .background(color = ZenvoZoTheme.colors.surface)
    ){
        // The section title sits outside the state branches, so it shows while loading, with
        // results and when empty.
        RapText(
            text = stringResource(R.string.upcoming_auctions),
            modifier = Modifier
                .padding(vertical = ZenvoZoTheme.dimensions.sectionTitleVerticalPadding)
                .align(Alignment.CenterHorizontally),
            style = ZenvoZoTheme.typography.title
        )

        // isLoading is checked before auctions, so while it is true neither the list nor the empty
        // state is shown, whatever auctions holds.
        if(screenState.isLoading.value) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ZenvoZoTheme.dimensions.xxl)
            ){
                AuctionsLoadingIndicator()
            }
        }else{
            if(screenState.auctions.value.isNotEmpty()){
                Column(modifier = Modifier
                    .padding(start = ZenvoZoTheme.dimensions.listStartPadding, end = ZenvoZoTheme.dimensions.listEndPadding)
                ) {
                    // Items are composed in list order without keys, and each one is followed by a
                    // Spacer. The spacing therefore also appears after the last item, before the
                    // GIF.
                    screenState.auctions.value.forEach { auction ->
                        AuctionItem(auction = auction)

                        Spacer(Modifier.height(ZenvoZoTheme.dimensions.itemSpacing))
                    }
                }
            }else{
                //  empty state
                Column( modifier = Modifier
                    .fillMaxWidth(),
                    horizontalAlignment =  Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription marks the icon as decorative; the message below
                    // carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.ic_auction_black),
                        contentDescription = null,
                        modifier = Modifier.size(ZenvoZoTheme.dimensions.emptyIconSize),
                        tint = ZenvoZoTheme.colors.iconTint
                    )
                    // The message is capped at two centered lines and uses the hint color instead
                    // of the body style's default color.
                    RapText(
                        text = stringResource(R.string.there_is_no_upcoming_auctions),
                        modifier = Modifier.padding(bottom = ZenvoZoTheme.dimensions.emptyTextBottomPadding),
                        style = ZenvoZoTheme.typography.body.copy(color = ZenvoZoTheme.colors.textHint),
                        maxLines = 2,
                        textAlign = TextAlign.Center)
                }
            }
        }

        // The GIF is placed after the state branches, so it is drawn below the content in the
        // loading, list and empty states alike.
        val auctionsGif = R.drawable.auctions_gif
        // Loader with a GIF decoder so the animation plays
        val imageLoader = ImageLoader.Builder(context)
            .components { add(GifDecoder.Factory()) }
            .build()
        // The custom imageLoader is passed explicitly, so this image goes through the loader with
        // the GIF decoder instead of a default one.
        AsyncImage(
            model = auctionsGif,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RectangleShape)
                .padding(top = ZenvoZoTheme.dimensions.gifTopPadding),
            contentScale = ContentScale.FillHeight
        )

    }
}
