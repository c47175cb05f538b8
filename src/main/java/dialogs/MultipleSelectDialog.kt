/*
 * Shows a full-screen dialog where the user searches a list of option strings, ticks any number of
 * them, and gets the ticked strings back. MultipleSelectDialog builds one CheckableTextState per
 * option. It keeps a filtered view of those same objects for the search box and draws each visible
 * one with MultipleSelectDialogItem. Toggling a row changes the shared state object, so ticks
 * survive filtering. Only the Done button returns the selection through onDoneClick; Cancel and
 * outside clicks just call onDismissRequest.
 */
package dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.compose.extensions_utils.Keyboard
import com.zenvozo.base.presentation.compose.extensions_utils.keyboardAsState
import com.zenvozo.base.presentation.compose.extensions_utils.verticalScrollbar
import ui.text.AppText as RapText
import ui.input.BorderSpec
import ui.input.UserInputText
import app.ui.typography.AppTheme as ZenvoZoTheme

/**
 * optionsList sets the rows and their order, and list sets the strings that start ticked. A string
 * in list that is not in optionsList is ignored. An option that appears twice in optionsList gets
 * two independent rows, and both start ticked if list contains it.
 */
@Composable
fun MultipleSelectDialog(
    title: String,
    optionsList: List<String>,
    list: List<String> = emptyList(),
    onDoneClick: (updatedData: List<String>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Kept here so the scrollbar modifier and the LazyColumn read the same scroll position.
    val listState = rememberLazyListState()
    // Holds only what the field shows. filteredList is recomputed in the same callbacks rather
    // than derived from this value, so any new code that changes searchText must also refresh
    // filteredList.
    val searchText = remember { mutableStateOf("") }

    // remember has no keys, so these states are built once from the first optionsList and list.
    // Later changes to either argument do not reach a dialog that is already open.
    val listData = remember {
        mutableStateOf(optionsList.map {
            CheckableTextState(
                checkedState = mutableStateOf(list.contains(it)),
                text = it,
            )
        })
    }
    // Starts as an unfiltered copy of the whole list. It holds the same CheckableTextState objects
    // as listData, not copies. A tick made while filtered therefore lands in listData, and Done
    // reports it even after the filter hides that row.
    val filteredList = remember { mutableStateOf(listData.value.toList()) }

    val searchFocusRequester = remember { FocusRequester() }
    // Is Keyboard.Opened with a height while the soft keyboard is up. It is read below to lift the
    // dialog's bottom edge.
    val keyboardState by keyboardAsState()
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // usePlatformDefaultWidth is false, so this Surface fills the window and its padding alone
        // sets the margins. The bottom margin switches between the keyboard-based value and
        // spacingMedium.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = ZenvoZoTheme.dimensions.spacingSmall,
                    top = ZenvoZoTheme.dimensions.spacingMedium,
                    end = ZenvoZoTheme.dimensions.spacingSmall,
                    // Keep the dialog above the soft keyboard while it is open
                    bottom = when (val kbState = keyboardState) {
                        is Keyboard.Opened -> {
                            // The keyboard height is in pixels, so it is converted with the
                            // current density. For example, a 600 px keyboard at density 2.0
                            // becomes 300.dp plus spacingSmall.
                            with(LocalDensity.current) {
                                kbState.height.toDp() + ZenvoZoTheme.dimensions.spacingSmall
                            }
                        }

                        else -> {
                            ZenvoZoTheme.dimensions.spacingMedium
                        }
                    }
                ),
            shape = ZenvoZoTheme.shapes.large,
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = ZenvoZoTheme.dimensions.spacingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RapText(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = ZenvoZoTheme.dimensions.spacingSmall
                        ),
                    textStyle = ZenvoZoTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
                // Each keystroke filters the full listData with a case-insensitive substring
                // match. Typing "ap" keeps "Apple" and "Grape", and an empty query matches every
                // option. onClear resets both the text and the visible list to everything.
                UserInputText(
                    modifier = Modifier
                        .focusRequester(searchFocusRequester),
                    containerModifier = Modifier
                        .padding(vertical = ZenvoZoTheme.dimensions.spacingSmall),
                    onValueChange = { value ->
                        searchText.value = value
                        filteredList.value = listData.value.filter { item ->
                            item.text
                                .lowercase()
                                .contains(value.lowercase())
                        }
                    },
                    value = searchText.value,
                    placeholder = stringResource(R.string.search),
                    contentPadding = PaddingValues(
                        start = ZenvoZoTheme.dimensions.spacingLarge,
                        top = ZenvoZoTheme.dimensions.inputPaddingTop,
                        end = ZenvoZoTheme.dimensions.inputPaddingEnd,
                        bottom = ZenvoZoTheme.dimensions.inputPaddingBottom,
                    ),
                    textColor = ZenvoZoTheme.colors.onSurface,
                    onClear = {
                        searchText.value = ""
                        filteredList.value = listData.value.toList()
                    },
                    onFocusRequest = { searchFocusRequester.freeFocus() },
                    cursorColor = ZenvoZoTheme.colors.primary,
                    backgroundColor = ZenvoZoTheme.colors.surface,
                    showClearIcon = true,
                    focusedBorderColor = ZenvoZoTheme.colors.primary,
                    border = BorderSpec(
                        brush = SolidColor(ZenvoZoTheme.colors.surfaceVariant)
                    ),
                    singleLine = true
                )
                // weight(1f) gives the list whatever height is left after the title, search field
                // and buttons. The two buttons stay on screen and the list scrolls instead.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScrollbar(listState, ZenvoZoTheme.dimensions.scrollbarWidth)
                        .border(
                            BorderStroke(1.dp, ZenvoZoTheme.colors.surfaceVariant),
                            ZenvoZoTheme.shapes.medium
                        ),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Rows are looked up by index in the current filtered list. A search with no
                    // matches leaves the list empty, but both buttons still work.
                    items(filteredList.value.size) { index ->
                        MultipleSelectDialogItem(filteredList.value[index])
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(ZenvoZoTheme.dimensions.spacingMedium)
                )
                // Cancel drops every tick made while the dialog was open. It only calls
                // onDismissRequest, and the tick states exist only inside this composition.
                TextButton(
                    onClick = { onDismissRequest() },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(
                            top = ZenvoZoTheme.dimensions.spacingExtraSmall,
                            bottom = ZenvoZoTheme.dimensions.spacingExtraSmall
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ZenvoZoTheme.colors.secondary
                    )
                ) {
                    RapText(
                        text = stringResource(R.string.cancel),
                        textStyle = ZenvoZoTheme.typography.labelLarge
                    )
                }
                // Reads listData rather than filteredList, so options hidden by the current search
                // are still included. The result follows optionsList order, not the order in which
                // items were ticked. onDoneClick runs before onDismissRequest, so the caller gets
                // the selection before being asked to close.
                TextButton(
                    onClick = {
                        onDoneClick(
                            listData.value.filter { it.checkedState.value }
                                .map { it.text }
                        )
                        onDismissRequest()
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(
                            top = ZenvoZoTheme.dimensions.spacingExtraSmall,
                            bottom = ZenvoZoTheme.dimensions.spacingLarge
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ZenvoZoTheme.colors.primary
                    )
                ) {
                    RapText(
                        text = stringResource(R.string.done),
                        textStyle = ZenvoZoTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * Draws one option. The whole row and the checkbox flip the same checkedState, so a tap anywhere
 * on the row toggles it.
 */
@Composable
fun MultipleSelectDialogItem(value: CheckableTextState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { value.checkedState.value = !value.checkedState.value },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RapText(
            text = value.text,
            modifier = Modifier
                .padding(start = ZenvoZoTheme.dimensions.spacingLarge)
                .align(Alignment.CenterVertically),
            textStyle = ZenvoZoTheme.typography.bodyLarge,
        )
        // Takes all spare width, keeping the text at the start and pushing the checkbox to the
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // onCheckedChange ignores the value it receives and negates the current state. The
        // Material checkbox proposes the opposite of checked anyway, so the result is the same as
        // using that value.
        Checkbox(
            checked = value.checkedState.value,
            onCheckedChange = { value.checkedState.value = !value.checkedState.value },
            colors = CheckboxDefaults.colors(
                checkedColor = ZenvoZoTheme.colors.primary,
            )
        )
    }
}
