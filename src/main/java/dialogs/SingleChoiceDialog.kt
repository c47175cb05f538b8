/*
 * Shows a title and one radio row per option. Tapping a row or its radio button passes that option
 * to onOptionSelected, and the caller decides what happens next.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * A dialog with a title and one row per option; tapping a row reports that option (written from
 * its callers: the saved searches' filter and notification-type choices).
 */
@Composable
fun SingleChoiceDialog(
    title: String,
    options: List<String>,
    selectedOption: String? = null,
    onOptionSelected: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    // Choosing an option does not call onDismiss, so closing the dialog after a choice is up to
    // the caller's onOptionSelected.
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.background(AppTheme.colors.background).fillMaxWidth().padding(AppTheme.dimensions.contentPadding)) {
            AppText(text = title, style = AppTheme.typography.title)
            options.forEach { option ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onOptionSelected(option) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The selection is matched by string equality. A null selectedOption marks no
                    // row, and duplicate option strings would all show as selected. The row and
                    // the radio button report the same option, and it is never null here.
                    RadioButton(selected = option == selectedOption, onClick = { onOptionSelected(option) })
                    AppText(text = option, style = AppTheme.typography.body)
                }
            }
        }
    }
}
