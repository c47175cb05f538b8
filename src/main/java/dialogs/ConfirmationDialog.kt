/*
 * Shows a modal confirmation dialog with an optional title, an optional message, and a cancel and
 * a confirm button side by side. The caller owns the open flag as a MutableState. The dialog never
 * reads that flag and only sets it to false, so the caller must compose this function only while
 * the flag is true. Both default button callbacks just close the dialog, and so does a dismiss
 * request.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import ui.text.AppText
import app.ui.typography.AppTheme

/**
 * Passing a custom onConfirm or onCancel replaces the closing default, so such a callback must set
 * isDialogOpened to false itself, or the dialog stays up after the click. Default button labels
 * are looked up from string resources at each composition.
 */
@Composable
fun ConfirmationDialog(
    isDialogOpened: MutableState<Boolean>,
    title: String = "",
    message: String = "",
    confirmButtonText: String = stringResource(R.string.ok),
    cancelButtonText: String = stringResource(R.string.cancel),
    onConfirm: () -> Unit = { isDialogOpened.value = false },
    onCancel: () -> Unit = { isDialogOpened.value = false }
) {
    // Outside taps are turned off, so this handler runs only for the remaining dismiss paths, such
    // as the back key, which DialogProperties allows by default.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = true
        )
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.dialogHorizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(AppTheme.dimensions.verticalSpacing))

            // An empty title, which is the default, leaves the title out entirely, so the message
            // then sits right under the top spacer.
            if (title.isNotEmpty()) {
                AppText(
                    text = title,
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.textHorizontalPadding,
                        end = AppTheme.dimensions.textHorizontalPadding,
                        bottom = AppTheme.dimensions.sectionSpacing
                    ),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                    maxLines = 5
                )
            }

            // An empty message is skipped the same way; with both empty, only the spacer and the
            // buttons remain.
            if (message.isNotEmpty()) {
                AppText(
                    text = message,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimensions.textHorizontalPadding),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    maxLines = 10
                )
            }

            Row(
                modifier = Modifier.padding(
                    top = AppTheme.dimensions.sectionSpacing,
                    bottom = AppTheme.dimensions.verticalSpacing
                )
            ) {
                Button(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.secondaryButton
                    )
                ) {
                    AppText(
                        text = cancelButtonText,
                        style = AppTheme.typography.button.copy(
                            color = AppTheme.colors.secondaryButtonText
                        )
                    )
                }

                // The weights split the row as 1 : 0.1 : 1, so a 210 dp row gives each button 100
                // dp and this gap 10 dp.
                Spacer(modifier = Modifier.weight(0.1f))

                Button(
                    onClick = { onConfirm() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primaryButton
                    )
                ) {
                    // The confirm label takes the surface colour, the same colour as the dialog
                    // background, drawn over the primary button colour.
                    AppText(
                        text = confirmButtonText,
                        style = AppTheme.typography.button.copy(
                            color = AppTheme.colors.surface
                        )
                    )
                }
            } // Row
        } // Column
    } // Dialog
}
