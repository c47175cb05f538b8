/*
 * Holds the cancel and done button labels for a multiple-select dialog as composable lambdas with
 * a RowScope receiver, so they must be invoked inside a Row. Each lambda is built once when its
 * object is first accessed, and every caller then gets that same instance. Both labels fill the
 * row's width and take vertical padding from the theme.
 */
package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * Exposes the two label lambdas under one name by pointing at the per-button objects.
 */
internal object MultipleSelectDialogSingletons {
    val cancelButton: @Composable (RowScope.() -> Unit) = MultipleSelectCancelButton.instance

    val doneButton: @Composable (RowScope.() -> Unit) = MultipleSelectDoneButton.instance
}

internal object MultipleSelectCancelButton {
    /**
     * Cancel label with medium weight and no color argument, so it stays visually secondary to the
     * done label.
     */
    val instance: @Composable (RowScope.() -> Unit) = {
        AppText(
            text = stringResource(R.string.cancel),
            style = AppTheme.typography.buttonText,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.fillMaxWidth().padding(
                vertical = AppTheme.dimensions.buttonPadding,
            )
        )
    }
}

internal object MultipleSelectDoneButton {
    /**
     * Unlike cancel, this label uses the primary color with no weight, and centers vertically
     * through RowScope's align, which needs the RowScope receiver.
     */
    val instance: @Composable (RowScope.() -> Unit) = {
        AppText(
            text = stringResource(R.string.done),
            style = AppTheme.typography.buttonText,
            color = AppTheme.colors.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(
                vertical = AppTheme.dimensions.buttonPadding,
            ).align(Alignment.CenterVertically)
        )
    }
}
