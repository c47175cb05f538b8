/*
 * Shows a full-window dialog that lists string options under a title and lets the user narrow them
 * with a search field. Typing or clearing the field updates two remembered states, searchText and
 * filteredOptions, and the LazyColumn reads filteredOptions. Tapping a row hands that string to
 * onItemSelected, while the Cancel button, a tap outside or a back press calls onDismiss. The
 * surface's bottom padding follows the keyboard state, so the list shrinks while the keyboard is
 * open.
 */
package com.zenvozo.base.presentation.compose.components.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.compose.extensions_utils.Keyboard
import com.zenvozo.base.presentation.compose.extensions_utils.keyboardAsState
import com.zenvozo.base.presentation.compose.extensions_utils.verticalScrollbar
import ui.input.BorderSpec as InputBorder
import ui.input.UserInputText
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme

@Composable
fun SingleSelectDialog(
    title: String,
    optionsList: List<String>,
    onItemSelected: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val lazyListState = rememberLazyListState()

    // The query starts empty each time the dialog enters composition and lasts only while it stays
    // composed.
    var searchText by remember { mutableStateOf("") }
    // Starts as a copy of the full list. Because remember has no key, it is computed once, so a
    // new optionsList shows up only after the next typing or clear.
    var filteredOptions by remember { mutableStateOf(listOf(*optionsList.toTypedArray())) }
    // The same requester is attached to the input and used by its onFocusRequest callback.
    val focusRequester = remember { FocusRequester() }

    // Read through a State delegate, so a change in keyboard state recomposes the dialog and
    // recomputes the bottom padding.
    val keyboardState by keyboardAsState()

    // With dismissOnClickOutside, an outside tap reaches onDismissRequest. Turning off the
    // platform default width lets the Surface's fillMaxSize span the whole window.
    Dialog(
        onDismissRequest = { onDismiss.invoke() },
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        val dialogPadding = ZenvoZoTheme.dimensions.dialogPadding
        // Keep the dialog content above the soft keyboard while it is open
        val dialogContentPaddingBottom: Dp = when (keyboardState) {
            is Keyboard.Opened -> with(LocalDensity.current) {
                // The delegated keyboardState cannot be smart cast after the is check, so it is
                // cast again here. toDp divides by the current density, so 840 at density 2.625
                // becomes 320.dp.
                val keyboardHeight =
                    (keyboardState as Keyboard.Opened).height.toDp()
                keyboardHeight + ZenvoZoTheme.dimensions.contentPadding
            }

            else -> ZenvoZoTheme.dimensions.dialogPadding
        }

        // All four sides are inset, and only the bottom inset changes with the keyboard.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = ZenvoZoTheme.dimensions.contentPadding,
                    top = dialogPadding,
                    end = ZenvoZoTheme.dimensions.contentPadding,
                    bottom = dialogContentPaddingBottom,
                ),
            shape = ZenvoZoTheme.shapes.dialog,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.dialogPadding),
            ) {
                RapText(
                    title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = ZenvoZoTheme.dimensions.contentPadding),
                    style = ZenvoZoTheme.typography.title,
                    textAlign = TextAlign.Center,
                )

                // Each change filters the full optionsList, not the previous result, so deleting
                // characters widens the matches again. Both sides are lowercased, so "an" matches
                // "Banana" and "ANT". Empty text matches every option because contains("") is
                // true.
                UserInputText(
                    modifier = Modifier.focusRequester(focusRequester),
                    containerModifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.contentPadding),
                    onValueChange = { text ->
                        searchText = text
                        filteredOptions = optionsList.filter { option ->
                            option.lowercase().contains(text.lowercase())
                        }
                    },
                    value = searchText,
                    placeholder = stringResource(R.string.search),
                    contentPadding = PaddingValues(
                        start = ZenvoZoTheme.dimensions.itemHorizontalPadding,
                        top = ZenvoZoTheme.dimensions.itemVerticalPadding,
                        end = ZenvoZoTheme.dimensions.inputEndPadding,
                        bottom = ZenvoZoTheme.dimensions.inputBottomPadding,
                    ),
                    textColor = ZenvoZoTheme.colors.inputText,
                    onClear = {
                        searchText = ""
                        filteredOptions = optionsList.toList()
                    },
                    onFocusRequest = { focusRequester.requestFocus() },
                    hintColor = ZenvoZoTheme.colors.inputHint,
                    backgroundColor = ZenvoZoTheme.colors.background,
                    singleLine = true,
                    iconColor = ZenvoZoTheme.colors.inputHint,
                    border = InputBorder(brush = SolidColor(ZenvoZoTheme.colors.border)),
                    showClearIcon = true,
                )

                // weight(1f) gives the list whatever height is left between the search field and
                // the button. The scrollbar reads the same lazyListState as the list, so it tracks
                // the scroll position.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScrollbar(lazyListState, ZenvoZoTheme.dimensions.scrollbarWidth)
                        .border(BorderStroke(1.dp, ZenvoZoTheme.colors.border), ZenvoZoTheme.shapes.list),
                    state = lazyListState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Rows index into the current filtered list and pass back the string itself,
                    // so callers get the chosen value whatever the filter. The dialog does not
                    // close itself on selection, so closing is left to the caller.
                    items(filteredOptions.size) { index ->
                        SingleSelectDialogItem(
                            filteredOptions[index],
                            onClick = { value -> onItemSelected(value) },
                        )
                    }
                }

                // Cancel goes through the same onDismiss as an outside tap or back press. Its
                // vertical padding uses the horizontal item padding value.
                Button(
                    onClick = { onDismiss.invoke() },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(
                            top = ZenvoZoTheme.dimensions.itemHorizontalPadding,
                            bottom = ZenvoZoTheme.dimensions.itemHorizontalPadding,
                        ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.primary),
                ) {
                    RapText(stringResource(android.R.string.cancel))
                }
            }
        }
    }
}

/**
 * A full-width row whose click forwards the row's own text, so a tap anywhere across the width
 * selects it.
 */
@Composable
private fun SingleSelectDialogItem(
    text: String,
    onClick: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke(text)
            },
    ) {
        RapText(
            text,
            modifier = Modifier.padding(
                horizontal = ZenvoZoTheme.dimensions.itemHorizontalPadding,
                vertical = ZenvoZoTheme.dimensions.itemVerticalPadding,
            ),
            style = ZenvoZoTheme.typography.body,
        )
    }
}
