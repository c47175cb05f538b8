/*
 * Renders a vertical list of marketing points, each a checkmark icon beside a header and a body
 * text. MarketingSection walks its pairs in order and passes each first value to MarketingItem as
 * the header and each second value as the body. All spacing, sizes, colors and text styles come
 * from ZenvoZoTheme.
 */
package auctions.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.register.R
import ui.text.AppText as RapText

@Composable
fun MarketingItem(
    header: String,
    body: String
) {
    // Every row, including the first, gets sectionSpacing above it, so the section starts with
    // leading space.
    Row(
        modifier = Modifier.padding(
            top = ZenvoZoTheme.dimensions.sectionSpacing
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        // The fifth, positional argument is the icon tint; the null contentDescription marks the
        // icon as decorative for accessibility services.
        Icon(
                painter = painterResource(R.drawable.ic_checkmark_circle),
                contentDescription = null,
                modifier = Modifier
                        .size(ZenvoZoTheme.dimensions.iconSize),
                ZenvoZoTheme.colors.iconTint
        )

        // This start padding sets the gap between the icon and both texts.
        Column(
                modifier = Modifier.padding(
                        start = ZenvoZoTheme.dimensions.iconTextSpacing
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // This equals the top padding below, so the header has the same space above and below
            // it.
            val padding = ZenvoZoTheme.dimensions.smallSpacing
            RapText(
                    text = header,
                    modifier = Modifier.padding(
                            top = ZenvoZoTheme.dimensions.smallSpacing,
                            bottom = padding
                    ),
                    style = ZenvoZoTheme.typography.headerStyle
            )
            RapText(
                    text = body,
                    modifier = Modifier.padding(end = ZenvoZoTheme.dimensions.contentEndPadding),
                    style = ZenvoZoTheme.typography.bodyStyle,
                    maxLines = 2
            )
        }
    }
}

@Composable
fun MarketingSection(items: List<Pair<String, String>>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // An empty list gives an empty Column; duplicate pairs are each rendered, in list order.
        items.forEach { item ->
            MarketingItem(
                    header = item.first,
                    body = item.second
            )
        }
    }
}
