/*
 * Two Compose modal dialogs share one layout: a themed column with an icon on top, optional
 * centred text, and a bottom row of weighted buttons. The caller owns visibility through a
 * MutableState<Boolean>. The dialogs only ever write false to it and never read it, so the caller
 * must compose them only while the flag is true. Because dismissOnClickOutside is false, taps
 * outside do nothing. The dialog closes only through a button callback or a dismiss request such
 * as back press.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText

/**
 * Two-button confirmation. Default onConfirm and onDismiss just clear isDialogOpened. Passing a
 * custom lambda replaces that behaviour, so the lambda must clear the flag itself if the dialog
 * should close after the action.
 */
@Composable
fun ConfirmationWithIconDialog(
    isDialogOpened: MutableState<Boolean>,
    message: String = "",
    iconRes: Int,
    iconTint: Color = Color.Unspecified,
    confirmLabel: String = stringResource(R.string.yes),
    dismissLabel: String = stringResource(R.string.cancel),
    onConfirm: (() -> Unit) = { isDialogOpened.value = false },
    onDismiss: (() -> Unit) = { isDialogOpened.value = false }
) {
    // A dismiss request clears the flag directly and does not call onDismiss, so code in onDismiss
    // is skipped on back press.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .background(ZenvoZoTheme.colors.onPrimary)
                .fillMaxWidth()
                .padding(
                    horizontal = ZenvoZoTheme.dimensions.dialogPadding,
                    vertical = ZenvoZoTheme.dimensions.dialogPadding
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is fixed at 26dp. With the default Color.Unspecified tint, Material's Icon
            // applies no tint and draws the painter's own colours.
            Icon(
                modifier = Modifier.size(26.dp),
                painter = painterResource(iconRes),
                contentDescription = "DialogIcon",
                tint = iconTint
            )
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.spacing))

            // With an empty message no text is composed, and the spacer sits directly above the
            // button row.
            if (message.isNotEmpty()) {
                // Long messages are cut off after 10 lines rather than growing the dialog.
                RapText(
                    text = message,
                    modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.textPadding),
                    style = ZenvoZoTheme.typography.body,
                    maxLines = 10,
                    textAlign = TextAlign.Center
                )
            }

            Row(
                modifier = Modifier.padding(
                    start = ZenvoZoTheme.dimensions.spacing,
                    top = ZenvoZoTheme.dimensions.buttonsTopPadding,
                    end = ZenvoZoTheme.dimensions.spacing
                )
            ) {
                // Both buttons take weight(1f), so they split the row width equally after the
                // fixed buttonsSpacing gap. The outlined dismiss button inverts the confirm
                // colours: a primary border and label on an onPrimary background.
                OutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = { onDismiss() },
                    border = ButtonDefaults.outlinedBorder.copy(brush = SolidColor(ZenvoZoTheme.colors.primary)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.onPrimary)
                ) {
                    RapText(
                        text = dismissLabel,
                        style = ZenvoZoTheme.typography.button.copy(color = ZenvoZoTheme.colors.primary)
                    )
                }
                Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.buttonsSpacing))
                // The confirm button is filled with primary and carries an onPrimary label, so it
                // stands out from the outlined dismiss button.
                Button(
                    modifier = Modifier.weight(1f),
                    onClick = { onConfirm() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.primary)
                ) {
                    RapText(
                        text = confirmLabel,
                        style = ZenvoZoTheme.typography.button.copy(color = ZenvoZoTheme.colors.onPrimary)
                    )
                }
            }
        }
    }
}

/**
 * Single-button variant whose body is an AnnotatedString. onTextClick has no default and must be
 * supplied. It is called for a tap anywhere on the text, because the click offset is ignored and
 * no annotation is looked up.
 */
@Composable
fun OKDialogWithIcon(
    isDialogOpened: MutableState<Boolean>,
    text: AnnotatedString = AnnotatedString(""),
    onTextClick: () -> Unit,
    iconRes: Int,
    iconTint: Color = Color.Unspecified,
    okLabel: String = stringResource(R.string.ok),
    onOk: (() -> Unit) = { isDialogOpened.value = false }
) {
    // As in the confirmation dialog, a dismiss request clears the flag without calling onOk.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .background(ZenvoZoTheme.colors.onPrimary)
                .fillMaxWidth()
                .padding(
                    horizontal = ZenvoZoTheme.dimensions.dialogPadding,
                    vertical = ZenvoZoTheme.dimensions.dialogPadding
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is 64dp here, larger than in the confirmation dialog.
            Icon(
                modifier = Modifier.size(64.dp),
                painter = painterResource(iconRes),
                contentDescription = "DialogIcon",
                tint = iconTint
            )
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.spacing))

            // AnnotatedString is a CharSequence, so the default empty string skips the text block
            // entirely.
            if (text.isNotEmpty()) {
                // The style sets only centring and a 24sp line height. Font and colour come from
                // plain TextStyle defaults and any spans in the AnnotatedString, not from
                // ZenvoZoTheme typography as RapText does elsewhere.
                ClickableText(
                    modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.textPadding),
                    text = text,
                    maxLines = 10,
                    onClick = {
                        onTextClick()
                    },
                    style = TextStyle(textAlign = TextAlign.Center, lineHeight = 24.sp)
                )
            }

            Row(
                modifier = Modifier.padding(
                    start = ZenvoZoTheme.dimensions.spacing,
                    top = ZenvoZoTheme.dimensions.buttonsTopPadding,
                    end = ZenvoZoTheme.dimensions.spacing
                )
            ) {
                // As the row's only weighted child, the OK button stretches across the full padded
                // width.
                Button(
                    modifier = Modifier.weight(1f),
                    onClick = { onOk() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.primary)
                ) {
                    RapText(
                        text = okLabel,
                        style = ZenvoZoTheme.typography.button.copy(color = ZenvoZoTheme.colors.onPrimary)
                    )
                }
            }
        }
    }
}
