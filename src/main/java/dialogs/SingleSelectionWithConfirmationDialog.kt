/*
 * Compose dialogs that let the user pick one value from a list, built from two row composables
 * that draw a label and, for the chosen entry, a check icon. SingleSelectWithConfirmationDialog
 * adds a search bar that narrows the list, and either applies a tapped option at once or waits for
 * a confirm button. SingleSelectionWithConfirmationDialogV2 shows a fixed list of strings with
 * Cancel and Apply buttons. Each dialog keeps its filtered list and current selection in
 * remembered state, so both survive recomposition but start over when the dialog leaves
 * composition. A selection reaches the caller only through the option and confirm callbacks.
 */
package dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import buttons.FilledPrimaryButton

import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.compose.extensions_utils.Keyboard
import com.zenvozo.base.presentation.compose.extensions_utils.keyboardAsState
import com.zenvozo.base.presentation.compose.extensions_utils.scrollbar

import search.SearchBar
import search.SearchFieldBorder

import ui.text.Text

import app.ui.typography.AppTheme as StyleGuideTheme

/**
 * Tapping anywhere in the row passes the row's own item to onClick. The text weight of 4 against
 * the icon weight of 1 gives the label four fifths of the width when the icon is present. Because
 * the fill flag is true, the label takes the whole row when no icon is drawn.
 */
@Composable
private fun <T> SingleSelectDialogItem(item: T, label: (T) -> String, selected: Boolean, onClick: (T) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        ) {

        Text(
            text = label(item),
            modifier = Modifier
                .padding(
                    horizontal = StyleGuideTheme.dimens.spacingMedium,
                    vertical = StyleGuideTheme.dimens.spacingSmall
                )
                .weight(4f, true),
            style = StyleGuideTheme.typography.body1
        )

        // The icon is emitted only for the selected item, so unselected rows have nothing but the
        // label.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_black_24dp),
                contentDescription = null,
                modifier = Modifier
                    .size(StyleGuideTheme.dimens.iconSize)
                    .align(Alignment.CenterVertically)
                    .weight(1f, true),
                tint = StyleGuideTheme.colors.primaryTintDefaultBlue,
            )
        }

    }
}

/**
 * The dividers are emitted before and after the row, outside it, so they go into whatever layout
 * the caller places this item in. The whole fixed-height row is the click target and reports the
 * plain string value.
 */
@Composable
fun SingleSelectDialogItemV2(value: String, selected: Boolean, onClick: (String) -> Unit) {

    Divider(modifier = Modifier.fillMaxWidth())

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(StyleGuideTheme.dimens.itemHeight)
            .clickable { onClick(value) },
        horizontalArrangement = Arrangement.Center,
        ) {

        Text(
            text = value,
            modifier = Modifier
                .padding(
                    start = StyleGuideTheme.dimens.spacingXSmall,
                    end = StyleGuideTheme.dimens.spacingMedium
                )
                .align(Alignment.CenterVertically),
            style = StyleGuideTheme.typography.h7
        )

        // With Arrangement.Center the label and, when present, the icon are centred together as a
        // group. The end padding keeps the icon off the row's right edge.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_blue_32),
                contentDescription = "Check",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = StyleGuideTheme.dimens.spacingRegular),
                tint = StyleGuideTheme.colors.primaryTintDefaultBlue,
            )
        }

    }

    Divider(modifier = Modifier.fillMaxWidth())
}

/**
 * With [dismissRequired] a confirm button applies the selected option; without it,
 * picking an option applies it and closes the dialog right away.
 * [onConfirm] receives every change of the search text.
 */
@Composable
fun <T> SingleSelectWithConfirmationDialog(
    title: String,
    confirmationLabel: String,
    optionsList: List<T>,
    selectedState: MutableState<List<T>> = mutableStateOf(emptyList()),
    optionTitle : (T) -> String,
    initialOption : T? = null,
    onOptionSelected: (T) -> Unit = {},
    onConfirm: (String) -> Unit = {},
    dismissRequired: Boolean = true,
    onDismiss: () -> Unit = {},
){
    val listState = rememberLazyListState()
    // Holds the text shown in the search bar, so onClear can empty it and the next recomposition
    // shows an empty field.
    val searchedText = remember { mutableStateOf("") }
    // Without own options the caller's state is shown directly and left to the caller to filter
    var filteredOptions by remember { if (optionsList.isNotEmpty()) mutableStateOf(optionsList.toList()) else selectedState }
    val focusRequester = remember { FocusRequester() }

    val keyboardState = keyboardAsState()
    val interactionSource = remember { MutableInteractionSource() }

    // Computed only on first composition, because remember has no keys. The initial option is kept
    // only if it appears in optionsList or in the caller's state, otherwise the dialog starts with
    // no selection. For example, with options A and B, an initialOption of B starts checked, while
    // Z gives null and a disabled confirm button.
    var selectedOption by remember {
        mutableStateOf(if (optionsList.contains(initialOption) || selectedState.value.contains(initialOption)) initialOption else null)
    }
    // usePlatformDefaultWidth = false lets the Surface below fill the screen minus its own padding
    // instead of the platform dialog width. A tap outside or a back press goes to onDismiss.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = StyleGuideTheme.dimens.spacingLarge,
                    top = StyleGuideTheme.dimens.screenPadding,
                    end = StyleGuideTheme.dimens.spacingLarge,
                    bottom = if (keyboardState.value is Keyboard.Opened) {
                        // While the keyboard is open, its height in pixels is turned into dp and
                        // spacingLarge is added, so the list and buttons stay above the keyboard.
                        // For example, 840 px at a density of 3 gives a bottom padding of 280 dp
                        // plus spacingLarge.
                        with(LocalDensity.current) {
                            (keyboardState.value as Keyboard.Opened).height.toDp()
                        } + StyleGuideTheme.dimens.spacingLarge
                    } else StyleGuideTheme.dimens.screenPadding
                ),
            shape = StyleGuideTheme.shapes.rounded,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = StyleGuideTheme.dimens.screenPadding)
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = StyleGuideTheme.dimens.spacingLarge),
                    style = StyleGuideTheme.typography.h6,
                    textAlign = TextAlign.Center
                )
                // Each keystroke first goes to onConfirm, then updates the query. Only when the
                // dialog has its own options does it filter them, by a case-insensitive substring
                // match on optionTitle. Typing "ap" keeps "Apple" and "Grape". An empty query
                // keeps everything, because every string contains "".
                SearchBar(
                    modifier = Modifier.focusRequester(focusRequester),
                    containerModifier = Modifier.padding(vertical = StyleGuideTheme.dimens.spacingLarge),
                    onValueChange = { text ->
                        onConfirm(text)
                        searchedText.value = text
                        if (optionsList.isNotEmpty()) filteredOptions = optionsList.filter { option ->
                            optionTitle(option).lowercase().contains(text.lowercase())
                        }
                    },
                    query = searchedText.value,
                    placeholder = stringResource(R.string.search),
                    contentPadding = PaddingValues(
                        start = StyleGuideTheme.dimens.spacingMedium,
                        top = StyleGuideTheme.dimens.spacingSmall,
                        end = StyleGuideTheme.dimens.spacingCompact,
                        bottom = StyleGuideTheme.dimens.spacingXXSmall
                    ),
                    textColor = StyleGuideTheme.colors.textPrimary,
                    onClear = {
                        searchedText.value = ""
                        if (optionsList.isNotEmpty()) filteredOptions = optionsList.toList()
                    },
                    onClick = { focusRequester.requestFocus() },
                    cursorColor = StyleGuideTheme.colors.primaryTintDefaultBlue,
                    backgroundColor = StyleGuideTheme.colors.generalBackground,
                    singleLine = true,
                    iconColor = StyleGuideTheme.colors.primaryTintDefaultBlue,
                    border = SearchFieldBorder(brush = SolidColor(StyleGuideTheme.colors.borderDefault)),
                    ghost = true,
                )
                // weight(1f) gives the list all the height left between the search bar and the
                // buttons below, so a long list scrolls instead of pushing them off screen.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .scrollbar(listState, StyleGuideTheme.dimens.scrollbarWidth)
                        .border(
                            BorderStroke(1.dp, StyleGuideTheme.colors.borderDefault),
                            StyleGuideTheme.shapes.roundedSmall
                        ),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Items are addressed by index into the current filtered list, so a new filter
                    // result recomposes the rows. The selection itself is not cleared when its
                    // option is filtered out.
                    items(filteredOptions.size) { index ->
                        val option = filteredOptions[index]
                        // Without dismissRequired, a tap applies the item and closes the dialog at
                        // once. With dismissRequired, the tap only records the selection for the
                        // confirm button. In both cases selectedOption is updated afterwards, and
                        // tapping the selected row again keeps it selected.
                        SingleSelectDialogItem(
                            item = option,
                            label = { optionTitle(filteredOptions[index]) },
                            selected = option == selectedOption,
                            onClick = { item ->
                                if (!dismissRequired) {
                                    onOptionSelected(item)
                                    onDismiss()
                                }
                                selectedOption = item
                            }
                        )
                    }
                }
                // The confirm button is enabled only while selectedOption is non-null. That
                // precondition is what makes the non-null assertion in its onClick hold.
                if (dismissRequired) {
                    FilledPrimaryButton(
                        title = confirmationLabel,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(),
                        enabled = selectedOption != null,
                        contentPadding = PaddingValues(vertical = StyleGuideTheme.dimens.spacingRegular),
                        outerPadding = PaddingValues(top = StyleGuideTheme.dimens.spacingLarge),
                        onClick = {
                            onOptionSelected(selectedOption!!)
                            onDismiss()
                        }
                    )
                }
                // indication = null removes the ripple from this text link. It closes the dialog
                // through onDismiss without calling onOptionSelected.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .clickable(interactionSource = interactionSource, indication = null) { onDismiss() }
                        .padding(
                            top = StyleGuideTheme.dimens.spacingRegular,
                            bottom = StyleGuideTheme.dimens.spacingCompact
                        )
                        .align(Alignment.CenterHorizontally),
                    style = StyleGuideTheme.typography.caption,
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}

/**
 * There is no search here, so filteredOptions keeps the full list for the dialog's lifetime.
 * Tapping a row only sets selectedValue. Apply hands that value to onDoneClick and does not call
 * onDismissRequest, so the caller closes the dialog. Cancel, an outside tap or back go to
 * onDismissRequest.
 */
@Composable
fun SingleSelectionWithConfirmationDialogV2(
    title: String,
    optionsList: List<String>,
    selectedOption: String? = null,
    onDoneClick: (String?) -> Unit,
    onDismissRequest: () -> Unit
) {
    // A copy of optionsList taken once. Because remember has no keys, later changes to optionsList
    // do not reach this state.
    val allOptions = remember {
        mutableStateOf(listOf(*optionsList.toTypedArray()))
    }

    var filteredOptions by remember {
        mutableStateOf(allOptions.value.toList())
    }

    // Preselects the passed value only if it is one of the options, otherwise nothing starts
    // checked and Apply starts disabled.
    var selectedValue by remember {
        mutableStateOf(
            if (optionsList.contains(selectedOption))
                selectedOption
            else null
        )
    }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = StyleGuideTheme.dimens.spacing),
            shape = StyleGuideTheme.shapes.rounded,
        ) {
            Column {
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = StyleGuideTheme.dimens.screenPadding,
                            bottom = StyleGuideTheme.dimens.screenPadding
                        ),
                    style = StyleGuideTheme.typography.h6,
                    textAlign = TextAlign.Center
                )
                LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Each row compares its string with selectedValue. Equal strings in the list
                    // therefore show as checked together.
                    items(filteredOptions.size) { index ->
                        val option = filteredOptions[index]
                        SingleSelectDialogItemV2(
                            value = option,
                            selected = option == selectedValue,
                            onClick = { selectedValue = option }
                        )
                    }
                }
                Spacer(modifier = Modifier)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = StyleGuideTheme.dimens.screenPadding,
                            vertical = StyleGuideTheme.dimens.buttonRowPadding
                        ),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Cancel reuses the primary button with header background and secondary text
                    // colours, and shares the row equally with Apply through weight(1f).
                    FilledPrimaryButton(
                        title = stringResource(R.string.cancel),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(StyleGuideTheme.dimens.buttonHeight),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = StyleGuideTheme.colors.headerBackground
                        ),
                        textColor = StyleGuideTheme.colors.textSecondary,
                        onClick = onDismissRequest
                    )
                    // Horizontal padding on both sides gives a gap of twice spacingMedium between
                    // the two buttons.
                    Spacer(modifier = Modifier.padding(horizontal = StyleGuideTheme.dimens.spacingMedium))
                    // Enabled only for a non-null, non-empty selection, so choosing an
                    // empty-string option still leaves Apply disabled.
                    FilledPrimaryButton(
                        title = stringResource(R.string.apply),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(StyleGuideTheme.dimens.buttonHeight),
                        enabled = !selectedValue.isNullOrEmpty(),
                        onClick = { onDoneClick(selectedValue) }
                    )
                }
            }
        }
    }
}
