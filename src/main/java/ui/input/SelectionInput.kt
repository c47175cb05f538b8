/*
 * Draws a tappable dropdown-style field: a row holding one full-width box that stacks the label, a
 * faded hint and an optional tinted end icon. The enabled state sets both the label colour and
 * whether clicks are accepted, and the border spec's shape is used for clipping and for the
 * outline.
 */
package ui.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.R
import ui.text.AppText

/**
 * The field redraws when the value of enabled changes; the default is a new state holding true.
 */
@Composable
fun SelectionInput(
    modifier: Modifier = Modifier,
    label: String = "",
    hint: String = "",
    contentPadding: PaddingValues = PaddingValues(0.dp),
    hintColor: Color = Color.Unspecified,
    onClick: () -> Unit = {},
    textStyle: TextStyle = AppTheme.typography.body,
    iconTint: Color = AppTheme.colors.icon,
    border: BorderSpec = BorderSpec(),
    showIcon: Boolean = false,
    icon: Painter = painterResource(R.drawable.ic_arrow_down_blue),
    backgroundColor: Color = AppTheme.colors.surface,
    enabled: State<Boolean> = mutableStateOf(true),
    hintStyle: TextStyle = AppTheme.typography.hint,
) = with(AppTheme.dimensions) {
    // Only the label uses this colour; the hint keeps hintColor whether enabled or not.
    val colorState = if (enabled.value) AppTheme.colors.primary else AppTheme.colors.disabled
    // Clipping before clickable keeps the ripple inside the border shape, and the minimum height
    // keeps the row from collapsing when the label is empty.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 0.dp, minHeight = spacingMedium)
            .clip(border.shape)
            .clickable(enabled = enabled.value, onClick = { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Border comes before background in the chain, so the outline is drawn over the fill.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Bottom)
                .border(border.width, border.brush, border.shape)
                .background(backgroundColor),
        ) {
            // The label is drawn even when empty, so the box keeps the height of its padding.
            AppText(
                text = label,
                modifier = Modifier
                    .padding(contentPadding),
                style = textStyle.copy(color = colorState),
            )

            // The hint is only shown while no label is set
            if (label.isEmpty()) {
                // The hint is stacked over the label in the same box and uses its own start
                // padding, not contentPadding.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .alpha(0.5f)
                        .padding(start = hintPadding),
                    text = hint,
                    style = hintStyle,
                    color = hintColor,
                )
            }
            if (showIcon) {
                // Padding after size shrinks the image inside iconSize; the null description
                // leaves it out of accessibility.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .align(Alignment.CenterEnd)
                        .padding(end = spacingSmall),
                    colorFilter = ColorFilter.tint(iconTint),
                )
            }
        }
    }
}
