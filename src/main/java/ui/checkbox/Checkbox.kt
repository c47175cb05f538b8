/*
 * Draws a full-width, bordered, rounded row with an optional icon and a text label on the left and
 * a Material checkbox on the right. The checked state lives in a MutableStateFlow that the caller
 * owns. The composable collects that flow to draw the box. On each toggle it writes the new value
 * back to the flow before calling onCheckedChange, so other collectors of the same flow also see
 * the change.
 */
package ui.checkbox

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import ui.text.AppText
import app.ui.typography.AppTheme as BaseTheme

@Composable
fun CheckBox(
    isCheckboxChecked: MutableStateFlow<Boolean>,
    text: String,
    onCheckedChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    enabled: Boolean = true,
    background: Color = BaseTheme.colors.cardBackground,
) {
    // clip comes after border and before background, so the background is cut to the same rounded
    // shape as the border instead of filling square corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = BaseTheme.colors.border, shape = BaseTheme.shape.medium)
            .clip(BaseTheme.shape.medium)
            .background(color = background)
            .height(BaseTheme.spacing.rowHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // collectAsState recomposes this row whenever the flow's value changes, including changes
        // made outside this composable.
        val checkedState = isCheckboxChecked.collectAsState()
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When icon is null, no image is added and the text starts at the row's leading edge.
            icon?.let {
                Image(
                    painterResource(it),
                    null,
                    modifier = Modifier
                        .size(BaseTheme.spacing.iconSize)
                        .padding(start = BaseTheme.spacing.small)
                )
            }
            AppText(
                text = text,
                style = BaseTheme.typography.bodyLarge,
                modifier = Modifier.padding(start = BaseTheme.spacing.small),
            )
        }
        // A disabled Checkbox ignores taps, so enabled = false also stops writes to the flow and
        // calls to onCheckedChange.
        Checkbox(
            checked = checkedState.value,
            onCheckedChange = {
                isCheckboxChecked.value = it
                onCheckedChange(it)
            },
            modifier = Modifier
                .padding(PaddingValues(0.dp)),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = BaseTheme.colors.primary
            ),
        )
    }
}
