/*
 * Shows a full-width modal list of titled parameters with checkboxes and reports which titles the
 * user picked. CompareParametersDialog keeps the selection as a list of titles, starting with the
 * first title, and renders one SingleCompareDialogItem per option. Each item sends back its own
 * title, which the dialog passes to toggleElement on the selection. The first title's row is
 * disabled, so that title stays selected. Apply hands a copy of the selection to onApply, while
 * cancel and a tap outside both call onCancel.
 */
package compare.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util2.toggleElement
import app.ui.typography.AppTheme
import app.ui.typography.AppTheme.dimensions
import com.zenvozo.base.presentation.compose.extensions_utils.Keyboard
import com.zenvozo.base.presentation.compose.extensions_utils.keyboardAsState
import ui.text.AppText

@Composable
fun CompareParametersDialog(
    title: String,
    optionsTitles: Array<String>,
    optionsParameters: Array<String>,
    onApply: (List<String>) -> Unit = { },
    onCancel: () -> Unit = { }
) {
    // The selection is keyed by title string, not index, and survives recomposition through
    // remember. It starts holding optionsTitles.first(), so an empty optionsTitles array throws
    // here.
    val selectedOptions = remember { mutableStateListOf(optionsTitles.first()) }
    rememberLazyListState()
    // Both lists are read with the same index, so row i pairs optionsTitles[i] with
    // optionsParameters[i]. optionsParameters needs at least as many entries as optionsTitles.
    var optionsTitlesState by remember { mutableStateOf(optionsTitles.toList()) }
    var optionsParametersState by remember { mutableStateOf(optionsParameters.toList()) }
    val keyboardState by keyboardAsState()

    // With usePlatformDefaultWidth off, the Surface spans the window width minus its horizontal
    // contentPadding. A tap outside reaches onCancel just like the cancel button.
    Dialog(
        onDismissRequest = { onCancel() }, properties = DialogProperties(
            dismissOnClickOutside = true, usePlatformDefaultWidth = false
        )
    ) {
        // The bottom padding grows by the keyboard height while the keyboard is open
        val keyboardHeight = if (keyboardState is Keyboard.Opened) {
            // The keyboard height comes in pixels and is converted to dp with the current density
            // before contentPadding is added. For example, 600 px at density 2 gives 300 dp plus
            // contentPadding.
            with(LocalDensity.current) {
                (keyboardState as Keyboard.Opened).height.toDp()
            } + dimensions.contentPadding
        } else {
            // With the keyboard closed, the bottom gap matches the top gap of dimensions.spacing.
            dimensions.spacing
        }

        Surface(
            modifier = Modifier.padding(
                start = dimensions.contentPadding,
                top = dimensions.spacing,
                end = dimensions.contentPadding,
                bottom = keyboardHeight
            ),
            shape = AppTheme.shapes.dialog
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensions.spacing
                )
            ) {
                AppText(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = dimensions.contentPadding,
                            bottom = dimensions.contentPadding
                        ),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center
                )

                LazyColumn(
                    modifier = Modifier.border(
                        BorderStroke(1.dp, AppTheme.colors.border),
                        AppTheme.shapes.list
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // checked and enabled compare titles rather than positions. So two options
                    // with the same title check and uncheck together, and any duplicate of the
                    // first title is locked too.
                    items(optionsTitles.size) { index ->
                        val currentTitle = optionsTitlesState[index]
                        val currentParam = optionsParametersState[index]
                        SingleCompareDialogItem(
                            title = currentTitle,
                            value = currentParam,
                            onValueChange = { value -> selectedOptions.toggleElement(value) },
                            checked = currentTitle in selectedOptions,
                            enabled = currentTitle != optionsTitles.first(),
                        )
                    }
                }

                // toList hands the caller a snapshot, which later toggles in the dialog do not
                // change.
                Button(
                    onClick = { onApply(selectedOptions.toList()) },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(top = dimensions.buttonPadding, bottom = dimensions.buttonPadding),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary),
                    content = CompareDialogComposables.applyButtonLambda
                )
                Button(
                    onClick = { onCancel() },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(top = dimensions.buttonPadding, bottom = dimensions.buttonPadding),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.secondary),
                    content = CompareDialogComposables.cancelButtonLambda
                )
            }
        }
    }
}

@Composable
fun SingleCompareDialogItem(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    checked: Boolean,
    enabled: Boolean
) {
    // The whole row is the tap target. With enabled false, the clickable modifier ignores taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled) { onValueChange(title) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Checkbox is not given enabled, so it still draws as active and receives taps; the
        // guard turns those taps into no-ops for a disabled item. Its new checked value is
        // ignored: the item only reports its title, and the caller's selection decides the state.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                if (enabled)
                    onValueChange(title)
            },
            modifier = Modifier.padding(PaddingValues(0.dp)),
            colors = CheckboxDefaults.colors(checkedColor = AppTheme.colors.primary)
        )
        Text(
            modifier = Modifier.padding(start = dimensions.itemPadding),
            text = buildAnnotatedString {
                // The bold title and its trailing space share one Text with the normal-weight
                // value, wrapping to at most two lines.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("$title ")
                }
                withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                    append(value)
                }
            },
            maxLines = 2,
            style = AppTheme.typography.body
        )
    }
}
