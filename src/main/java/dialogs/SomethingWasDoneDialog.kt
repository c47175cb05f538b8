/*
 * Draws a confirmation view: a done icon, a centered message and an OK button, stacked in a
 * full-width column on the theme background. The first overload emits only this content, so the
 * caller must host it. The second wraps the same content in a Compose Dialog and can add an
 * underlined Cancel link. Colors, padding, shapes and type come from AppTheme, and neither
 * overload holds state, so showing or hiding is left to the caller.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import ui.text.AppText
import app.ui.typography.AppTheme
import androidx.compose.ui.graphics.Color

/**
 * Inline variant with no window of its own. onClick fires only when the OK row is tapped, and the
 * default empty lambda makes the button do nothing.
 */
@Composable
fun SomethingWasDoneDialog(
    text: String,
    onClick: () -> Unit = {}
) =
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_done),
            contentDescription = "ic_done",
            modifier = Modifier.padding(top = AppTheme.dimensions.iconTopPadding)
        )
        Text(text = text,
            modifier = Modifier.padding(
                top = AppTheme.dimensions.textTopPadding,
                bottom = AppTheme.dimensions.textBottomPadding
            ),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        // clip comes before background so the fill follows the button shape, and clickable comes
        // before padding so the whole padded area, not just the label, takes taps.
        Row(
            modifier = Modifier
                .clip(AppTheme.shapes.button)
                .background(AppTheme.colors.buttonBackground)
                .clickable(onClick = onClick)
                .padding(
                horizontal = AppTheme.dimensions.buttonHorizontalPadding,
                vertical = AppTheme.dimensions.buttonVerticalPadding
            ),
            horizontalArrangement = Arrangement.Center
        ) {
            AppText(
                stringResource(id = R.string.ok),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.button
            )
        }
    }

/**
 * Dialog-hosted variant. onConfirm is wired only to OK, while onDismiss handles outside taps, the
 * back press and, when shown, Cancel. The dialog does not close itself; the caller must stop
 * emitting it from these callbacks.
 */
@Composable
fun SomethingWasDoneDialog(
    text: String,
    onConfirm: () -> Unit = {},
    showCancel: Boolean = false,
    onDismiss: () -> Unit = {}
) =
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ){
        // usePlatformDefaultWidth is off above, so fillMaxWidth here spans the whole window rather
        // than the platform's narrower dialog width.
        Column(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_done),
                contentDescription = "ic_done",
                modifier = Modifier.padding(top = AppTheme.dimensions.iconTopPadding)
            )
            Text(text = text,
                modifier = Modifier.padding(
                    top = AppTheme.dimensions.textTopPadding,
                    bottom = AppTheme.dimensions.textBottomPadding
                ),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
            Row(
                modifier = Modifier
                    .clip(AppTheme.shapes.button)
                    .background(AppTheme.colors.buttonBackground)
                    .clickable(onClick = onConfirm)
                    .padding(
                        horizontal = AppTheme.dimensions.buttonHorizontalPadding,
                        vertical = AppTheme.dimensions.buttonVerticalPadding
                    ),
                horizontalArrangement = Arrangement.Center
            ) {
                AppText(
                    stringResource(id = R.string.ok),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.button
                )
            }
            // Cancel appears only when showCancel is true; otherwise outside taps and the back
            // press are the only ways to leave without confirming.
            if (showCancel){
                AppText(
                    stringResource(id = R.string.cancel),
                    modifier = Modifier
                        // underline drawn just above the bottom edge
                        .drawBehind {
                            // drawBehind sits outside the padding modifier, so size includes the
                            // top padding; the line still lands near the text because y is
                            // measured up from the bottom edge.
                            val strokeWidth = 1.dp.toPx()
                            // At density 2 and font scale 1, 2 sp is 4 px, so a 20 px tall box
                            // puts the line at y = 16 px.
                            val y = size.height - 2.sp.toPx()
                            // The stroke uses a fixed black, independent of the textPrimary color
                            // set on the label.
                            drawLine(
                                color = Color.Black,
                                start = Offset(0f, y),
                                end = Offset(size.width, y),
                                strokeWidth = strokeWidth
                            )
                        }
                        .clickable(onClick = onDismiss)
                        .padding(top = AppTheme.dimensions.cancelTopPadding),
                    color = AppTheme.colors.textPrimary
                )
            }
        }
    }
