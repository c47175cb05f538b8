/*
 * Shows a dialog with a centred title, a single-line text field and two buttons of equal width.
 * The typed text lives in remembered state. Each edit updates that state, which recomposes the
 * dialog and switches the confirm button on or off. Confirming passes the trimmed text out and
 * then dismisses; cancelling only dismisses.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.R
import ui.text.AppText

/**
 * Asks for one line of text under [title], with [hint] shown in the empty field. The confirm
 * button, enabled once the text is not blank, hands the text to [onConfirm] and closes the dialog
 * through [onDismiss]; cancel and a back press only call [onDismiss].
 */
@Composable
fun DialogWithInput(
    title: String,
    hint: String,
    confirmText: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The text survives recomposition while the dialog stays shown. It starts empty again each
    // time the dialog enters composition.
    val text = remember { mutableStateOf("") }
    // Dialog calls onDismissRequest on a back press or a tap outside the dialog, so both of these
    // close it without confirming.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.dialogHorizontalPadding)
        ) {
            Spacer(modifier = Modifier.height(AppTheme.dimensions.verticalSpacing))
            AppText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center
            )
            // Every edit is written into text. The recomposition that follows re-reads
            // text.value.isNotBlank() for the confirm button's enabled flag.
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimensions.sectionSpacing),
                placeholder = { AppText(text = hint) },
                singleLine = true
            )
            Row(
                modifier = Modifier.padding(
                    top = AppTheme.dimensions.sectionSpacing,
                    bottom = AppTheme.dimensions.verticalSpacing
                )
            ) {
                // onDismiss is passed as-is, so cancelling drops whatever was typed.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.secondaryButton)
                ) {
                    AppText(
                        text = stringResource(R.string.cancel),
                        style = AppTheme.typography.button.copy(color = AppTheme.colors.secondaryButtonText)
                    )
                }
                // The weights 1 : 0.1 : 1 split the row's width: each button gets 1/2.1, about
                // 47.6%, and the gap about 4.8%.
                Spacer(modifier = Modifier.weight(0.1f))
                // onConfirm runs before onDismiss, so the text is handed out before the dialog
                // closes. The button is enabled only for non-blank text, so the trimmed value is
                // never empty: "  ring " is sent as "ring".
                Button(
                    onClick = {
                        onConfirm(text.value.trim())
                        onDismiss()
                    },
                    enabled = text.value.isNotBlank(),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primaryButton)
                ) {
                    AppText(
                        text = confirmText,
                        style = AppTheme.typography.button.copy(color = AppTheme.colors.surface)
                    )
                }
            }
        }
    }
}
