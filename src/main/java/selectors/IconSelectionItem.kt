/*
 * Compose tile with an optional icon above a one-line centred label. Selection is read from a
 * StateFlow collected as state, so a new value in that flow redraws the tile without the caller
 * recomposing; the tile never writes to the flow. A tap reports the label text to the callback,
 * which owns any change of selection.
 */
package selectors

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import ui.text.AppText

@Composable
fun IconSelectionItem(
    @DrawableRes icon: Int? = null,
    text: String,
    selected: MutableStateFlow<Boolean> = MutableStateFlow(false),
    onItemStateChanged: (String) -> Unit
) {
    val isSelected by selected.collectAsState()
    val dimensions = AppTheme.dimensions
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    val shapes = AppTheme.shapes
    // Unselected tiles keep a 1dp border in the unselectedBorder colour; selection thickens it to
    // 2dp in the primary colour.
    val borderSize: Dp = if (isSelected) 2.dp else 1.dp
    val borderColor = if (isSelected) SolidColor(colors.primary) else SolidColor(colors.unselectedBorder)
    val background = if (isSelected) colors.itemSelectedBackground else colors.itemBackground
    Column(
        modifier = Modifier
            .size(dimensions.itemSize, dimensions.itemSize)
            .border(
                borderSize, borderColor, shapes.small
            )
            .background(background)
            .clickable {
                // The text doubles as the identifier, so two tiles with equal text look the same
                // to the callback.
                onItemStateChanged(text)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image returns Unit, so the elvis branch runs only for a null icon; the weighted Spacer
        // then holds the icon's space and keeps the label at the bottom.
        icon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensions.iconSize)
                    .weight(1f)
                    .padding(top = dimensions.iconTopPadding),
                alpha = if (isSelected) 1f else 0.4f
            )

        } ?: Spacer(modifier = Modifier.weight(1f))

        // Column measures this unweighted label first, so it keeps its own height and the icon or
        // spacer gets the rest.
        AppText(
            text,
            modifier = Modifier.padding(bottom = dimensions.textBottomPadding),
            style = typography.itemTitle,
            maxLines = 1,
            textAlign = TextAlign.Center
        )
    }
}
