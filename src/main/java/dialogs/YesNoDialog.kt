/*
 * Shows a modal yes/no confirmation with an optional title, an optional message and two stacked
 * full-width buttons, all styled from AppTheme. The function never reads isDialogOpened; it only
 * sets it to false, so the caller hides the dialog by composing it only while that flag is true.
 * The default yesText and noText come from string resources, and the default click handlers only
 * clear the flag. A caller who passes its own onYesClick or onNoClick replaces that default, so
 * the dialog stays open unless the caller's lambda also sets the flag to false.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import ui.text.AppText
import app.ui.typography.AppTheme

/**
 * Composable function that displays a dialog with a title, message, and two buttons for yes and no responses.
 *
 * @param isDialogOpened Mutable state flag to control the visibility of the dialog.
 * @param title The title of the dialog.
 * @param message The message content of the dialog.
 * @param yesText The text displayed on the yes button.
 * @param noText The text displayed on the no button.
 * @param onYesClick The function to be executed when the yes button is clicked.
 * @param onNoClick The function to be executed when the no button is clicked.
 */
@Composable
fun YesNoDialog(
    isDialogOpened: MutableState<Boolean>,
    title: String = "",
    message: String = "",
    yesText: String = stringResource(R.string.yes),
    noText: String = stringResource(R.string.no),
    onYesClick: () -> Unit ={isDialogOpened.value = false},
    onNoClick: () -> Unit = {isDialogOpened.value = false},
) {
    // Back press or another system dismiss clears the flag through onDismissRequest, but taps
    // outside are ignored because dismissOnClickOutside is false, so the user must press a button
    // or go back.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = true
        )
    ) {
        Column(
            modifier = Modifier
                .background(color = AppTheme.colors.background)
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.dialogPadding)
        ) {
            // This spacer gives the top gap whether or not a title is present.
            Spacer(modifier = Modifier.height(AppTheme.dimensions.contentSpacing))

            // An empty title is skipped along with its bottom padding, so the message or buttons
            // sit directly under the top spacer.
            if (title.isNotEmpty())
                AppText(
                    title = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.dimensions.textPadding,
                            end = AppTheme.dimensions.textPadding,
                            bottom = AppTheme.dimensions.verticalSpacing
                        ),
                    style = AppTheme.typography.title,
                    maxLines = 5,
                    gravity = TextAlign.Center
                )

            // An empty message is skipped entirely; the title allows up to 5 lines and the message
            // up to 10.
            if (message.isNotEmpty())
                AppText(
                    title = message,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimensions.textPadding),
                    style = AppTheme.typography.body,
                    maxLines = 10,
                    gravity = TextAlign.Center
                )
            // This value only sets the vertical padding around the button column; it does not set
            // the height of either button.
            val buttonHeight = AppTheme.dimensions.verticalSpacing
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.contentSpacing,
                        vertical = buttonHeight
                    )
            ) {
                // The lambda wrapper calls onYesClick each time it is clicked, so a custom handler
                // decides alone whether the dialog closes.
                Button(
                    onClick = { onYesClick() },
                    modifier = Modifier
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary
                    )
                ) {
                    // The label uses the background color so it contrasts with the primary-colored
                    // button fill.
                    AppText(
                        title = yesText,
                        style = AppTheme.typography.button
                            .copy(
                                color = AppTheme.colors.background,
                            )
                    )
                }
                // The No button reuses the background color as its fill, and its label is
                // underlined in onBackground, so it reads as the secondary, link-like choice
                // beneath the primary Yes button.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.buttonSpacing))
                Button(
                    onClick = { onNoClick() },
                    modifier = Modifier
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.background
                    )
                ) {
                    AppText(
                        title = noText,
                        style = AppTheme.typography.button
                            .copy(
                                color = AppTheme.colors.onBackground,
                            ),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }

        }
    }
}
