/*
 * Holds the cancel button label for a single-select dialog as a composable lambda with a RowScope
 * receiver, built once when its object is first accessed and shared by every caller.
 */
package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme
import ui.text.AppText

internal object SingleSelectDialogSingletons {
    val cancelButton: @Composable (RowScope.() -> Unit) = SingleSelectCancelButton.instance
}

internal object SingleSelectCancelButton {
    /**
     * Same text, style, weight and padding as the multiple-select cancel label, kept as its own
     * instance in this object.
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
