/*
 * Draws a full-width section header inside one Box: a title on the left, an optional up or down
 * arrow on the right, and an optional divider along the bottom. The caller owns the expanded
 * state. isOpen only chooses the arrow direction, and taps are reported through onSectionClick.
 * Because the Box overlays its children, the title row, arrow and divider are each placed with
 * their own alignment rather than laid out in sequence.
 */
package com.zenvozo.dashboard.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.text.AppText
import app.ripple.CustomIndication
import app.ui.typography.AppTheme

@Composable
fun TitleArrowSection(
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.dimensions.sectionPadding,
        vertical = AppTheme.dimensions.sectionPadding
    ),
    title: String,
    isOpen: Boolean,
    onSectionClick: () -> Unit,
    isArrowVisible: Boolean = true,
    isClickable: Boolean = true,
    isSeparator: Boolean = false
) {
    // When isClickable is false the clickable modifier is disabled, so taps are ignored and
    // onSectionClick is never called. The press indication is tinted with the divider colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = CustomIndication(color = AppTheme.colors.divider),
                enabled = isClickable
            ) {
                onSectionClick()
            }
            .background(color = AppTheme.colors.background)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = title,
                style = AppTheme.typography.body.copy(
                    color = AppTheme.colors.primaryText,
                    fontSize = 15.sp
                )
            )
            // The arrow is not part of this Row. The Box draws it separately at its end edge, so
            // the Row holds only the title and the spacer.
            Spacer(modifier = Modifier.weight(1f))
        }
        if (isArrowVisible) {
            // Shows the up arrow when open and the down arrow when closed. Padding comes before
            // size, so arrowEnd insets the icon from the right edge while arrowSize sets the
            // icon's own dimensions.
            Icon(
                imageVector = if (isOpen) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = "Change section expansion (arrow down)",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppTheme.dimensions.arrowEnd)
                    .size(size = AppTheme.dimensions.arrowSize),
                tint = AppTheme.colors.primaryText
            )
        }

        // The 1 dp divider is aligned to the Box's bottom and overlaps the padded row instead of
        // adding height, since a Box sizes itself to its largest child.
        if (isSeparator) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = AppTheme.colors.divider,
                thickness = 1.dp
            )
        }
    }
}
