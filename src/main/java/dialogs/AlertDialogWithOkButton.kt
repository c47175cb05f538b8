/*
 * Shows a modal alert with an optional centered title, an optional centered message and one
 * full-width confirm button. The two overloads differ only in whether the message is an
 * AnnotatedString or a plain String. Both write false into the caller's isDialogOpened state on
 * dismissal and, by default, on the button press. Neither reads that state, so the caller decides
 * when the dialog is composed.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.R
import ui.text.AppText as RapText

/**
 * Overload for styled messages. Its text has no default, so a call that passes only the state or a
 * plain String resolves to the String overload instead. maxLines limits only the title; the
 * message has its own cap of 10 lines. A custom onOkClick replaces the default close, so the
 * dialog stays up unless that lambda sets isDialogOpened.value to false itself.
 */
@Composable
fun RapAlertDialog(
    isDialogOpened: MutableState<Boolean>,
    title: String = "",
    text: AnnotatedString,
    buttonText: String = stringResource(R.string.ok),
    onOkClick: () -> Unit = { isDialogOpened.value = false },
    maxLines: Int = 3,
) {
    // A back press or a tap outside the dialog runs onDismissRequest, which always closes the
    // dialog whatever onOkClick does.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true,
        )
    ) {
        Column(
            modifier = Modifier
                .background(ZenvoZoTheme.colors.background)
                .fillMaxWidth()
        ) {
            // The top spacing is drawn even when the title is empty, so the message or button
            // never sits flush against the dialog's top edge.
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.topSpacing))
            // Header title
            if (title.isNotEmpty()) {
                // The title fills the full width so that center alignment centers it within the
                // dialog.
                RapText(
                    title,
                    modifier = Modifier.padding(
                        start = ZenvoZoTheme.dimensions.horizontalPadding,
                        end = ZenvoZoTheme.dimensions.horizontalPadding,
                        bottom = ZenvoZoTheme.dimensions.titleBottomPadding,
                    ).fillMaxWidth(),
                    style = ZenvoZoTheme.typography.titleStyle,
                    maxLines = maxLines,
                    textAlign = TextAlign.Center,
                )
            }

            // Emptiness is judged by character length; an empty message skips the body, leaving
            // only the title and button.
            if (text.isNotEmpty()) {
                RapText(
                    text,
                    modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.horizontalPadding),
                    style = ZenvoZoTheme.typography.bodyStyle,
                    maxLines = 10,
                    textAlign = TextAlign.Center,
                )
            }

            // No spacer follows the button, so its vertical padding is the only space below it.
            Button(
                onClick = {
                    onOkClick()
                },
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = ZenvoZoTheme.dimensions.buttonHorizontalPadding,
                    vertical = ZenvoZoTheme.dimensions.buttonVerticalPadding
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.primary)
            ) {
                // The label is drawn in the theme's background color on the primary-colored
                // button.
                RapText(
                    buttonText,
                    style = ZenvoZoTheme.typography.bodyStyle
                        .copy(color = ZenvoZoTheme.colors.background)
                )
            }
        }
    }
}

/**
 * Same layout for plain strings. Because title and text both default to empty,
 * RapAlertDialog(state) shows only the button with the default ok label.
 */
@Composable
fun RapAlertDialog(
    isDialogOpened: MutableState<Boolean>,
    title: String = "",
    text: String = "",
    buttonText: String = stringResource(R.string.ok),
    onOkClick: () -> Unit = { isDialogOpened.value = false },
    maxLines: Int = 3,
) {
    // Same dismissal rule as the styled overload.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true,
        )
    ) {
        Column(
            modifier = Modifier
                .background(ZenvoZoTheme.colors.background)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.topSpacing))
            // Header title
            if (title.isNotEmpty()) {
                RapText(
                    title,
                    modifier = Modifier.padding(
                        start = ZenvoZoTheme.dimensions.horizontalPadding,
                        end = ZenvoZoTheme.dimensions.horizontalPadding,
                        bottom = ZenvoZoTheme.dimensions.titleBottomPadding,
                    ).fillMaxWidth(),
                    style = ZenvoZoTheme.typography.titleStyle,
                    maxLines = maxLines,
                    textAlign = TextAlign.Center,
                )
            }

            // The message cap is fixed at 10 lines and does not depend on maxLines.
            if (text.isNotEmpty()) {
                RapText(
                    text,
                    modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.horizontalPadding),
                    style = ZenvoZoTheme.typography.bodyStyle,
                    maxLines = 10,
                    textAlign = TextAlign.Center,
                )
            }

            Button(
                onClick = {
                    onOkClick()
                },
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = ZenvoZoTheme.dimensions.buttonHorizontalPadding,
                    vertical = ZenvoZoTheme.dimensions.buttonVerticalPadding
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.primary)
            ) {
                RapText(
                    buttonText,
                    style = ZenvoZoTheme.typography.bodyStyle
                        .copy(color = ZenvoZoTheme.colors.background)
                )
            }
        }
    }
}
