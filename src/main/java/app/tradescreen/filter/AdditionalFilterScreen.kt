package app.tradescreen.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

@Composable
fun Buttons(
    onResetButtonClick: () -> Unit,
    onApplyFiltersClick: () -> Unit,
    modifier: Modifier = Modifier,
    isApplyEnabled: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Both buttons take weight 1f, so each gets half of the row width regardless of label
        // length.
        Button(
            onClick = { onResetButtonClick() },
            modifier = Modifier
                .weight(1f)
                .height(AppTheme.dimensions.buttonHeight)
                .padding(AppTheme.dimensions.medium),
            shape = AppTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonSecondary),
            content = { Text(text = "Clear") }
        )

        // Unlike Clear, this button has no start padding, so the shared edge between the two
        // buttons gets only Clear's end padding rather than double spacing.
        Button(
            onClick = { onApplyFiltersClick() },
            modifier = Modifier
                .weight(1f)
                .height(AppTheme.dimensions.buttonHeight)
                .padding(
                    top = AppTheme.dimensions.medium,
                    end = AppTheme.dimensions.medium,
                    bottom = AppTheme.dimensions.medium
                ),
            enabled = isApplyEnabled,
            shape = AppTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonPrimary),
            content = { Text(text = "Apply") }
        )

    }
}

@Composable
private fun CollapsedFilter(
    title: String,
    isEnabled: Boolean,
    showIcon: Boolean,
    showDivider: Boolean,
    onTitleClick: () -> Unit,
    onArrowClick: () -> Unit
) {
    // Forwards to TitleArrowSection with expanded fixed to false, so a collapsed filter never
    // renders content.
    TitleArrowSection(
        title = title,
        isEnabled = isEnabled,
        expanded = false,
        showIcon = showIcon,
        showDivider = showDivider,
        onTitleClick = { onTitleClick() },
        onArrowClick = { onArrowClick() }
    )
}

/**
 * Note the callback parameter order differs from CollapsedFilter (arrow before title); named
 * arguments avoid mixing them up.
 */
@Composable
private fun ExpandedFilter(
    title: String,
    isEnabled: Boolean,
    showIcon: Boolean,
    showDivider: Boolean,
    onArrowClick: () -> Unit,
    onTitleClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Header is drawn with expanded fixed to true; content goes below it in a Column, not inside
    // the header.
    TitleArrowSection(
        title = title,
        isEnabled = isEnabled,
        expanded = true,
        showIcon = showIcon,
        showDivider = showDivider,
        onTitleClick = { onTitleClick() },
        onArrowClick = { onArrowClick() }
    )
    Column {
        content()
    }
}
