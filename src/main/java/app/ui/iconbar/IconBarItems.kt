/*
 * Draws one toggleable icon-bar entry: a clipped, bordered icon box with an optional badge, above
 * a centered label of at most two lines. The item keeps no selection of its own. It reads the
 * checked state it is given and, on click, reports the opposite value through onCheckedChange, so
 * the caller must update that state before the look changes. The enabled flag blocks clicks and
 * also dims the painter tint and the label to 30% alpha.
 */
package app.ui.iconbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenvozo.base.presentation.R
import app.ripple.CustomIndication
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * The painter default is drawn only when imageVector is null, and tint applies only to that
 * painter path.
 */
@Composable
fun IconBarItem(
    checked: State<Boolean> = mutableStateOf(false),
    enabled: Boolean = true,
    showBadge: Boolean = false,
    badge: String = "",
    label: String = "",
    painter: Painter = painterResource(R.drawable.ic_diamond_blue_32dp),
    imageVector: ImageVector? = null,
    tint: Color = AppTheme.colors.icon,
    labelColor: Color = AppTheme.colors.label,
    uppercase: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // The click handler passes the inverse of the current value, so a checked item reports false
    // and an unchecked one reports true; when enabled is false the click is ignored.
    Column(
        modifier = Modifier
            .padding(
                horizontal = AppTheme.dimensions.itemHorizontalPadding,
                vertical = AppTheme.dimensions.itemVerticalPadding
            )
            .heightIn(min = 64.dp)
            // As wide as the label's longest word, so the label wraps between words.
            .widthIn(min = 40.dp)
            .width(IntrinsicSize.Min)
            .clickable(
                indication = CustomIndication(),
                interactionSource = MutableInteractionSource(),
                enabled = enabled,
                onClick = {
                    onCheckedChange(!checked.value)
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping comes before border and background so the fill follows the container shape;
        // when unchecked, border and fill use the same color, so no outline shows.
        Box(
            modifier = Modifier
                .clip(AppTheme.shapes.iconContainer)
                .border(
                    1.dp,
                    if (checked.value) AppTheme.colors.selectedBorder else AppTheme.colors.unselected,
                    AppTheme.shapes.iconContainer
                )
                .background(if (checked.value) AppTheme.colors.selectedBackground else AppTheme.colors.unselected),
            contentAlignment = Alignment.Center
        ) {
            // The painter path is tinted, and a disabled item drops the tint to 0.3 alpha, for
            // example fully opaque when enabled and 30% when not.
            if (imageVector == null) {
                Icon(
                    painter = painter,
                    contentDescription = label,
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.Center),
                    tint = tint.copy(alpha = if (enabled) 1.0f else 0.3f)
                )
            } else {
                // The vector image keeps its own colors, so neither tint nor the disabled dimming
                // affects it.
                Image(
                    imageVector = imageVector,
                    contentDescription = label,
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.Center),
                )
            }
            // The Box stacks its children, so the badge text is drawn over the icon in its top-end
            // corner, and only when showBadge is true.
            if (showBadge) {
                AppText(
                    text = badge,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            end = AppTheme.dimensions.smallPadding,
                        ),
                    color = AppTheme.colors.badge
                )
            }
        }
        // Two lines at most, combined with the minimum-intrinsic column width, means a long label
        // wraps between words; its color uses the same enabled/disabled alpha as the icon.
        AppText(
            text = if (uppercase) label.uppercase() else label,
            modifier = Modifier
                .padding(top = AppTheme.dimensions.smallPadding),
            style = AppTheme.typography.label
                .copy(color = labelColor.copy(alpha = if (enabled) 1f else 0.3f)),
            maxLines = 2,
            textAlign = TextAlign.Center
        )
    }
}
