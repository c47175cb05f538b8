/*
 * Draws a summary panel with a title row and close icon, followed by rows for the total diamond
 * count and the total carats. The whole column is one click target: any tap on it calls
 * onCloseClick, and the close icon has no handler of its own. The panel only displays the values
 * it is given and keeps no state beyond the remembered interaction source.
 */
package app.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvozo.buynow.impl.R
import app.ui.typography.AppTheme
import com.zenvozo.core.utils.NumberUtils.formatCompact
import ui.text.AppText

@Composable
fun CartSummarySection(
    diamondsCount: Int,
    carats: Double,
    onCloseClick: () -> Unit
) {
    // remember keeps the same interaction source across recompositions, so the clickable modifier
    // is not handed a new one on every redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Only the top corners are rounded, by 16dp, and the bottom corners stay square; indication =
    // null removes the visual feedback on tap while keeping the click.
    val sectionModifier = Modifier
        .background(
            Color.LightGray,
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onCloseClick() }
        )

    Column(modifier = sectionModifier) {
        Row(
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.spacingSmall,
                vertical = AppTheme.dimensions.spacingSmall
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets each label take the remaining width, so the icon or value is pushed
            // to the row's end and SpaceBetween has no spare space left to distribute.
            AppText(
                stringResource(R.string.summary),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.summaryTitle
            )
            // contentDescription gives screen readers a label, but the close action comes from the
            // column's clickable, not from this icon.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close"
            )
        }
        // The detail rows drop top padding because the title row above already adds bottom spacing
        // through its vertical padding.
        Row(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.spacingSmall,
                end = AppTheme.dimensions.spacingSmall,
                bottom = AppTheme.dimensions.spacingSmall
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                stringResource(R.string.total_number_of_diamonds),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.label
            )
            AppText(
                text = diamondsCount.toString(),
                style = AppTheme.typography.value
            )
        }
        Row(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.spacingSmall,
                end = AppTheme.dimensions.spacingSmall,
                bottom = AppTheme.dimensions.spacingSmall
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                stringResource(R.string.total_number_of_carats),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.label
            )
            // Carats go through formatCompact and get a space and ct appended; the diamond count
            // above uses plain toString with no formatting.
            AppText(
                text = "${formatCompact(carats)} ct",
                style = AppTheme.typography.value
            )
        }
    }
}
