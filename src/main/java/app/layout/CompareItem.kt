/*
 * Builds the cells of one card in a side-by-side comparison. CompareItem draws a framed card: a
 * header strip, a row of document and pin icons that pass the given Diamond back through
 * callbacks, and fixed top content above a vertically scrolling body. The section composables fill
 * such a body with rows of one fixed width, all sized from CompareItemSizes, so rows in
 * neighbouring cards line up. The sections hold no state of their own: the caller owns isExpanded
 * and highlightedItems and recomposes them when a callback reports a change. Any title found in
 * highlightedItems gets a row of double height.
 */
package app.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.price.impl.R
import app.ripple.CustomIndication as RoundedIndication
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText
import app.layout.DimensionConstants as CompareItemSizes
import ui.text.TextWithOverflowCallback

/**
 * isExpanded drives three things: it hides the header arrows, tilts the pin and changes the pin's
 * tint. The scrollState default is remembered per call, and a caller can pass its own state to
 * read or drive the body's scroll position.
 */
@Composable
fun CompareItem(
    modifier: Modifier,
    item: Diamond,
    scrollState: ScrollState = rememberScrollState(),
    onPinClick: (Diamond) -> Unit,
    onDetailsClick: (Diamond) -> Unit,
    isExpanded: Boolean = false,
    topContent: @Composable () -> Unit,
    content: @Composable (() -> Unit)
) {
    // The clip comes before the border, so the children are cut to the card shape and the border
    // follows that same outline.
    Column(
        modifier = modifier
            .clip(ZenvoZoTheme.shapes.card)
            .border(BorderStroke(1.dp, ZenvoZoTheme.colors.border), ZenvoZoTheme.shapes.card)
    ) {
        Row(
            modifier = Modifier
                .size(CompareItemSizes.largeSize, CompareItemSizes.smallSize)
                .background(ZenvoZoTheme.colors.headerBackground),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header Row keeps its fixed size when the arrows are hidden, so the card's layout
            // does not shift between the two states.
            if (!isExpanded) {
                Icon(
                    painter = painterResource(id = R.drawable.both_side_arrows),
                    contentDescription = "arrows",
                    modifier = Modifier,
                    tint = ZenvoZoTheme.colors.surface
                )
            }
        }

        Row(
            modifier = Modifier
                .height(35.dp)
                .width(CompareItemSizes.largeSize)
                .background(ZenvoZoTheme.colors.border),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // clickable is applied after size and padding, so the touch area and the rounded
            // ripple cover only the padded inner area of the icon box.
            Icon(
                painter = painterResource(id = R.drawable.ic_document),
                contentDescription = null,
                modifier = Modifier
                    .size(ZenvoZoTheme.dimensions.iconSize)
                    .padding(
                        top = ZenvoZoTheme.dimensions.spacingMedium
                    )
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = RoundedIndication(cornerRadius = CornerRadius(32F))
                    ) {
                        onDetailsClick(item)
                    }
            )

            // rotate comes before padding, so the -30 degree tilt turns the whole icon box around
            // its centre.
            Icon(
                painter = painterResource(id = R.drawable.ic_pin),
                contentDescription = null,
                modifier = Modifier
                    .size(ZenvoZoTheme.dimensions.iconSize)
                    .rotate(if (isExpanded) -30F else 0F)
                    .padding(
                        top = ZenvoZoTheme.dimensions.spacingMedium
                    )
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = RoundedIndication(cornerRadius = CornerRadius(32F))
                    ) {
                        onPinClick(item)
                    },
                tint =
                if (isExpanded) {
                    ZenvoZoTheme.colors.highlight
                } else {
                    ZenvoZoTheme.colors.pin
                }
            )
        }

        Column(
            modifier = Modifier
        ) {
            // topContent sits outside the scrolling Column, so it stays in place while content
            // scrolls beneath it.
            topContent()
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
            ) {
                content()
            }
        }
    }
}


/**
 * Draws one fixed-width row whose text wraps to at most two lines. The fill colour shows only when
 * isHighlighted is true; otherwise the row uses the surface colour. A tap on the text sends the
 * row's own title to onClick.
 */
@Composable
fun SingleSectionElement(
    isHighlighted: Boolean,
    title: String,
    color: Color,
    isBold: Boolean = true,
    heightMultiplier: Int = 1,
    onClick: (String) -> Unit = {}
) {
    // The height scales with the multiplier: 1 gives the base smallSize, and 2 gives twice that,
    // which leaves room for a highlighted title on two lines.
    val heightDp = CompareItemSizes.smallSize * heightMultiplier
    val modifier = Modifier
        .size(CompareItemSizes.largeSize, heightDp)
    val background = if (isHighlighted) color else ZenvoZoTheme.colors.surface
    Row(
        modifier = modifier.background(background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val style = if (isBold) ZenvoZoTheme.typography.bodyBold else ZenvoZoTheme.typography.body
        TextWithOverflowCallback(
            modifier = Modifier.padding(
                start = ZenvoZoTheme.dimensions.spacingLarge,
                end = ZenvoZoTheme.dimensions.spacingSmall
            ),
            text = title,
            textAlign = TextAlign.Left,
            style = style,
            maxLines = 2,
            onClick = { onClick(title) },
        )
    }
}

/**
 * Draws a one-row header for an expandable section. The whole row is clickable. The title takes
 * the remaining width through weight(1F), which pushes the arrow to the end of the row.
 */
@Composable
fun SingleSectionExpandableElement(
    isHighlighted: Boolean = true,
    title: String,
    isExpanded: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    val modifier = Modifier
        .size(CompareItemSizes.largeSize, CompareItemSizes.smallSize)
    val background = if (isHighlighted) color else ZenvoZoTheme.colors.surface
    Row(
        modifier = modifier
            .background(background)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RapText(
            text = title,
            modifier = Modifier
                .padding(
                    start = ZenvoZoTheme.dimensions.spacingLarge
                )
                .weight(1F),
            color = ZenvoZoTheme.colors.highlight,
            style = ZenvoZoTheme.typography.caption,
            textAlign = TextAlign.Start,
        )

        // The upward arrow is turned 180 degrees while collapsed, so it points down until the
        // section opens.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_up_blue),
            contentDescription = "arrow",
            modifier = Modifier.padding(
                start = ZenvoZoTheme.dimensions.spacingMedium
            ).rotate(if (isExpanded) 0F else 180F),
            tint = ZenvoZoTheme.colors.highlight
        )

    }
}

/**
 * The header's click always asks for the opposite of the current isExpanded. Nothing changes on
 * screen until the caller passes the new value back in.
 */
@Composable
fun VerticalExpandableSection(
    title: String,
    isExpanded: Boolean,
    parameters: List<String>,
    highlightedItems: SnapshotStateList<String> = mutableStateListOf(),
    isHighlighted: Boolean,
    color: Color,
    onExpansionChanged: (Boolean) -> Unit
) {
    if (isExpanded) {
        SingleSectionExpandableElement(
            isHighlighted = isHighlighted,
            title = title,
            isExpanded = true,
            color = color,
            onClick = { onExpansionChanged(false) }
        )
        // The expanded rows use regular weight and take no click handler, so only the header
        // reacts to taps.
        parameters.forEachIndexed { index, parameter ->
            val heightMultiplier = if (highlightedItems.contains(parameters[index])) 2 else 1
            SingleSectionElement(
                isHighlighted = isHighlighted,
                title = parameter,
                color = color,
                isBold = false,
                heightMultiplier = heightMultiplier
            )
        }
    } else {
        SingleSectionExpandableElement(
            isHighlighted = isHighlighted,
            title = title,
            isExpanded = false,
            color = color,
            onClick = { onExpansionChanged(true) }
        )
    }
}


/**
 * Draws a title row and, when expanded, one row per parameter. highlightedItems is matched against
 * listOfTitles at the same index rather than against the parameter text. listOfTitles must
 * therefore be at least as long as parameters, or the indexed read throws.
 */
@Composable
fun VerticalSection(
    title: String,
    listOfTitles: List<String>,
    parameters: List<String>,
    isHighlighted: Boolean = true,
    isExpanded: Boolean,
    highlightedItems: SnapshotStateList<String> = mutableStateListOf(),
    onIndexedElement: (String, Int) -> Unit = { _, _ -> }
) {
    if (isExpanded) {
        SingleSectionElement(
            isHighlighted = isHighlighted,
            title = title,
            color = ZenvoZoTheme.colors.sectionBackground
        )

        parameters.forEachIndexed { index, parameter ->
            val color =
                if (index % 2 != 1) {
                    ZenvoZoTheme.colors.rowOdd
                } else {
                    ZenvoZoTheme.colors.sectionBackground
                }
            // A row is doubled when its matching title is highlighted, which keeps its height in
            // step with the title column.
            val heightMultiplier = if (highlightedItems.contains(listOfTitles[index])) 2 else 1
            SingleSectionElement(
                isHighlighted = isHighlighted,
                title = parameter,
                color = color,
                heightMultiplier = heightMultiplier,
                onClick = { onIndexedElement(it, index) },

            )
        }
    } else {
        // When collapsed, only the title row is drawn and every parameter row is skipped.
        SingleSectionElement(

            title = title,
            isHighlighted = isHighlighted,
            color = ZenvoZoTheme.colors.sectionBackground
        )
    }
}
