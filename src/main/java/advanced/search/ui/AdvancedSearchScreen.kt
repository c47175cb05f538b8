/*
 * Builds an advanced news search form in Compose and, on apply, opens a results screen with the
 * current choices. Each input writes to two places: the field flows inside the view model's
 * formState, which drive what the widgets show, and the mutable object in viewModel.searchForm,
 * which is what gets passed to SearchResultFragment. Both must be updated together, or the form
 * and the search it launches will disagree. The helper composables below each draw one field and
 * report edits, clicks and clears only through callbacks. The bottom button row sits over the
 * scrolling column inside one Box.
 */
package advanced.search.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.news.presentation.advanced_search.AdvancedSearchViewModel
import com.zenvozo.news.presentation.search_results.SearchResultFragment
import com.zenvozo.base.presentation.compose.components.dialogs.SingleSelectDialog
import ui.checkbox.CheckBox
import ui.input.BorderSpec
import ui.input.SelectionInput
import ui.input.SelectionInputWithCancelButton
import ui.input.UserInputText
import ui.text.AppText as RapText
import ui.toolbar.StandardToolbar
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.util.DateUtils
import app.ui.getActivity
import app.ui.showDatePickerDialog
import androidx.compose.ui.unit.dp
import app.news.model.NewsCategories
import compose.selectviews.MultiSelectView
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

@Composable
fun AdvancedSearchScreen(
    viewModel: AdvancedSearchViewModel,
    onBackClick: () -> Unit = {}
) {
    // Only values.authors is read from this, to fill the author dialog's options.
    val values by viewModel.formValues.collectAsState()
    // Read once with .value rather than delegated; its members are themselves flows, so each
    // widget collects just the flow it shows, and the screen recomposes only if formState emits a
    // new object.
    val formState = viewModel.formState.collectAsState().value
    // Collects formState again and then its isAuthorDialogActive flow, so setting that flow to
    // true or false adds or removes the dialog on the next recomposition.
    val isDialogShown by viewModel.formState.collectAsState().value.isAuthorDialogActive.collectAsState()

    val context: Context = LocalContext.current
    // Resolved here because the dialog's onItemSelected lambda is not composable and cannot call
    // stringResource; the same string is both the first dialog option and the value compared
    // against the selection.
    val allVariants = stringResource(R.string.all)
    // Resolved during composition for the same reason: the apply-button lambda runs outside
    // composition.
    val resultTitle = stringResource(R.string.search_results)

    // The Box lets Buttons align to BottomCenter on top of the form column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            StandardToolbar(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                title = stringResource(id = com.zenvozo.news.R.string.news_advanced_search),
                onBackClick = onBackClick,
                actions = {}
            )

            // The form scrolls, while the buttons stay fixed; the bottomSpace spacer at its end
            // leaves room so the last checkbox can scroll clear of the button row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = ZenvoZoTheme.dimensions.horizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                // FilterInputField writes the typed text into formState.freeText before calling
                // onTextChanged, so this callback only updates searchForm. The clear icon bypasses
                // onValueChange, so onCancel has to reset both the form object and the flow.
                InputBlock(
                    textState = formState.freeText,
                    title = stringResource(id = com.zenvozo.news.R.string.free_text),
                    onTextChanged = { text -> viewModel.searchForm.value.freeText = text },
                    onCancel = {
                        viewModel.searchForm.value.freeText = ""
                        formState.freeText.value = ""
                    })
                RapText(
                    text = stringResource(id = com.zenvozo.news.R.string.category),
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionPadding),
                    style = ZenvoZoTheme.typography.caption
                )
                // The selected display items go into formState.categories, and searchForm gets
                // each one mapped through getCategoryId in the same order, so two ticked
                // categories give a list of two ids.
                MultiSelectView(
                    NewsCategories.categoriesForMultiSelectView,
                    onItemStateChanged = { items ->
                        formState.categories.value = items
                        val searchForm = viewModel.searchForm.value
                        searchForm.categories = items.map { viewModel.getCategoryId(it) }
                    },
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.spacing),
                    selectedItemsParameter = formState.categories
                )
                RapText(
                    text = stringResource(id = com.zenvozo.news.R.string.date_range),
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionPadding),
                    style = ZenvoZoTheme.typography.caption
                )
                // With weights 11, 1 and 11, each date field gets 11/23 of the row width and the
                // spacer the remaining 1/23.
                Row(modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.spacing)) {
                    // The From picker receives currentDate, null and the chosen To date, while the
                    // To picker below passes the chosen From date and today in the same positions,
                    // so each picker is given the other field's Date. On selection the formatted
                    // text goes to the field and to searchForm, and the raw Date is kept in
                    // dateFromDate for the To picker and in currentDate for reopening. Clearing
                    // sets dateFromDate to Date(0), the epoch, and currentDate to now, and copies
                    // the cleared text into searchForm.
                    DateSelectionField(
                        textState = formState.dateFrom,
                        modifier = Modifier.weight(11f),
                        onClick = {
                            context.showDatePickerDialog(
                                formState.currentDate.value,
                                null,
                                formState.dateToDate.value,
                                dateSelected = {
                                    val date = DateUtils.formatDateByType(
                                        DateUtils.DateFormatType.MONTH_DAY_YEAR_DOTTED,
                                        it
                                    )
                                    formState.dateFrom.value = date
                                    formState.dateFromDate.value = it
                                    formState.currentDate.value = it
                                    viewModel.searchForm.value.dateFrom = date
                                }
                            )
                        },
                        onCancel = {
                            formState.dateFrom.value = ""
                            viewModel.searchForm.value.dateFrom = formState.dateFrom.value
                            formState.dateFromDate.value = Date(0)
                            formState.currentDate.value = Date()
                        },
                        hint = stringResource(id = com.zenvozo.news.R.string.from)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // On selection the same formatted text goes to the field and to searchForm,
                    // and the raw Date to dateToDate, which the From picker uses. Clearing resets
                    // dateToDate to the current time, the same value this picker passes in its
                    // third position.
                    DateSelectionField(
                        textState = formState.dateTo,
                        modifier = Modifier.weight(11f),
                        onClick = {
                            context.showDatePickerDialog(
                                formState.dateToDate.value,
                                formState.dateFromDate.value,
                                Date(),
                                dateSelected = {
                                    val date = DateUtils.formatDateByType(
                                        DateUtils.DateFormatType.MONTH_DAY_YEAR_DOTTED,
                                        it
                                    )
                                    formState.dateTo.value = date
                                    viewModel.searchForm.value.dateTo = date
                                    formState.dateToDate.value = it
                                }
                            )
                        },
                        onCancel = {
                            formState.dateTo.value = ""
                            viewModel.searchForm.value.dateTo = formState.dateTo.value
                            formState.dateToDate.value = Date()
                        },
                        hint = stringResource(id = com.zenvozo.news.R.string.to)
                    )

                }
                RapText(
                    text = stringResource(id = com.zenvozo.news.R.string.author),
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionPadding),
                    style = ZenvoZoTheme.typography.caption
                )
                // Clicking only raises the dialog flag; while formState.author is empty,
                // SelectionField shows its fixed hint instead.
                SelectionField(
                    textState = formState.author,
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.spacing),
                    onClick = { formState.isAuthorDialogActive.value = true }
                )
                if (isDialogShown) {
                    // The options are the all-variants string followed by every author from
                    // formValues. After a pick, searchForm.author becomes null for the all choice,
                    // because the empty field value goes through ifEmpty, or the author name
                    // otherwise; the flag is cleared so the dialog leaves composition.
                    SingleSelectDialog(
                        title = stringResource(id = com.zenvozo.news.R.string.author),
                        optionsList = listOf(allVariants, *values.authors.toTypedArray()),
                        onItemSelected = { value ->
                            // Choosing "All" leaves the author field empty
                            formState.author.value = if (value == allVariants) "" else value
                            formState.isAuthorDialogActive.value = false
                            viewModel.searchForm.value.author = formState.author.value.ifEmpty { null }
                        },
                        onDismiss = { formState.isAuthorDialogActive.value = false }
                    )
                }

                RapText(
                    text = stringResource(id = com.zenvozo.news.R.string.media_type),
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionPadding),
                    style = ZenvoZoTheme.typography.caption
                )
                // This handler ignores the new checked value: it always clears the three specific
                // types, sets itself to true and gives searchForm an empty mediaTypes list, so
                // tapping it while checked leaves it checked.
                CheckBox(
                    isCheckboxChecked = formState.isAllSelected,
                    text = stringResource(id = com.zenvozo.news.R.string.all_media_types),
                    onCheckedChange = {
                        formState.isAudioSelected.value = false
                        formState.isTextSelected.value = false
                        formState.isVideoSelected.value = false
                        formState.isAllSelected.value = true
                        viewModel.searchForm.value.mediaTypes = ArrayList()
                    },
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.spacing)
                )
                // The three type boxes pass a fixed type string and the new checked state to
                // toggleMediaType; how that changes isAllSelected and searchForm.mediaTypes is
                // left to the view model.
                CheckBox(
                    isCheckboxChecked = formState.isVideoSelected,
                    text = stringResource(id = com.zenvozo.news.R.string.video),
                    onCheckedChange = {
                        viewModel.toggleMediaType("Video", it)
                    },
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.checkBoxPadding),
                    icon = com.zenvozo.news.R.drawable.ic_video_full_height
                )

                CheckBox(
                    isCheckboxChecked = formState.isAudioSelected,
                    text = stringResource(id = com.zenvozo.news.R.string.audio),
                    onCheckedChange = {
                        viewModel.toggleMediaType("Audio", it)
                    },
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.checkBoxPadding),
                    icon = com.zenvozo.news.R.drawable.ic_podcast_full_height
                )

                CheckBox(
                    isCheckboxChecked = formState.isTextSelected,
                    text = stringResource(id = com.zenvozo.news.R.string.text),
                    onCheckedChange = {
                        viewModel.toggleMediaType("Text", it)
                    },
                    modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.checkBoxPadding),
                    icon = com.zenvozo.news.R.drawable.ic_news_full_height
                )
                Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.bottomSpace))
            }
        }
        // Declared after the form column, so it is drawn above it. Apply passes the current
        // searchForm object, the resolved title and false to SearchResultFragment.newInstance,
        // then adds that fragment to the news_fragment container of the activity reached from the
        // context. Reset is handled entirely by the view model.
        Buttons(
            onResetButtonClick = { viewModel.resetFilters() },
            onApplyFiltersClick = {
                FragmentUtils.addFragment(
                    SearchResultFragment.newInstance(
                        viewModel.searchForm.value,
                        resultTitle,
                        false
                    ),
                    context.getActivity(),
                    com.zenvozo.news.R.id.news_fragment
                )
            },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Lays out reset and apply side by side; with weights 8 and 12 the reset button takes 40% of the
 * width and apply 60%. Reset is padded on all sides but apply has no start padding, so the gap
 * between them is one spacing, not two. Each button's content comes from
 * AdvancedSearchComposables.
 */
@Composable
fun Buttons(
    onResetButtonClick: () -> Unit,
    onApplyFiltersClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ZenvoZoTheme.colors.bottomBarBackground),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Button(
            onClick = onResetButtonClick,
            modifier = Modifier
                .weight(8f)
                .height(ZenvoZoTheme.dimensions.buttonHeight)
                .padding(ZenvoZoTheme.dimensions.spacing),
            shape = ZenvoZoTheme.shapes.button,
            colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.secondaryButton),
            content = AdvancedSearchComposables.`lambda-2`
        )

        Button(
            onClick = onApplyFiltersClick,
            modifier = Modifier
                .weight(12f)
                .height(ZenvoZoTheme.dimensions.buttonHeight)
                .padding(
                    top = ZenvoZoTheme.dimensions.spacing,
                    end = ZenvoZoTheme.dimensions.spacing,
                    bottom = ZenvoZoTheme.dimensions.spacing
                ),
            shape = ZenvoZoTheme.shapes.button,
            colors = ButtonDefaults.buttonColors(backgroundColor = ZenvoZoTheme.colors.primary),
            content = AdvancedSearchComposables.`lambda-3`
        )
    }
}

/**
 * Stacks a caption over a FilterInputField, with section padding above, and passes the flow,
 * keyboard options and callbacks straight through.
 */
@Composable
fun InputBlock(
    textState: MutableStateFlow<String>,
    title: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    onTextChanged: (String) -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        RapText(
            text = title,
            style = ZenvoZoTheme.typography.caption
        )
        FilterInputField(
            textState = textState,
            modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.spacing),
            keyboardOptions = keyboardOptions,
            onTextChanged = onTextChanged,
            onCancel = onCancel
        )
    }
}

/**
 * Shows a date as read-only text with a calendar icon and a cancel button. A tap calls onClick,
 * which opens the picker; the cancel button calls onCancel. The enabled state picks between the
 * normal and disabled border colours and is also forwarded to the input.
 */
@Composable
fun DateSelectionField(
    textState: MutableStateFlow<String>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onCancel: () -> Unit,
    hint: String,
    enabled: State<Boolean> = mutableStateOf(true)
) {
    val contentPadding = PaddingValues(
        top = ZenvoZoTheme.dimensions.inputTopPadding,
        bottom = ZenvoZoTheme.dimensions.inputBottomPadding,
        start = ZenvoZoTheme.dimensions.spacing,
        end = ZenvoZoTheme.dimensions.inputEndPadding
    )
    // Collected so the label updates when a picker callback or a cancel writes a new string into
    // the flow.
    val value = textState.collectAsState().value
    val borderColor = if (enabled.value) ZenvoZoTheme.colors.border else ZenvoZoTheme.colors.borderDisabled
    SelectionInputWithCancelButton(
        modifier = modifier,
        label = value,
        hint = hint,
        contentPadding = contentPadding,
        borderSpec = BorderSpec(1.dp, SolidColor(borderColor)),
        onClick = onClick,
        backgroundColor = ZenvoZoTheme.colors.background,
        showTrailingIcon = true,
        icon = painterResource(id = com.zenvozo.news.R.drawable.ic_calendar_blue),
        onCancelClick = onCancel,
        iconTint = ZenvoZoTheme.colors.accent,
        isEnabled = enabled
    )
}

/**
 * Read-only field that opens a chooser on tap. Its hint is fixed to the same all string used as
 * the dialog's first option, so an empty value reads as all.
 */
@Composable
fun SelectionField(
    textState: MutableStateFlow<String>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: State<Boolean> = mutableStateOf(true)
) {
    val contentPadding = PaddingValues(
        top = ZenvoZoTheme.dimensions.inputTopPadding,
        bottom = ZenvoZoTheme.dimensions.inputBottomPadding,
        start = ZenvoZoTheme.dimensions.spacing,
        end = ZenvoZoTheme.dimensions.inputEndPadding
    )
    val value = textState.collectAsState().value
    val hint = stringResource(id = R.string.all)
    val borderColor = if (enabled.value) ZenvoZoTheme.colors.border else ZenvoZoTheme.colors.borderDisabled
    // Enabled text uses the primary colour and disabled text the textDisabled colour, alongside
    // the border change above.
    val textColor = if (enabled.value) ZenvoZoTheme.colors.primary else ZenvoZoTheme.colors.textDisabled
    SelectionInput(
        modifier = modifier,
        label = value,
        hint = hint,
        contentPadding = contentPadding,
        border = BorderSpec(1.dp, SolidColor(borderColor)),
        onClick = onClick,
        textStyle = ZenvoZoTheme.typography.body.copy(color = textColor),
        iconTint = ZenvoZoTheme.colors.accent,
        enabled = enabled
    )
}

/**
 * Single-line text input with a clear icon, bound to a MutableStateFlow that it both reads and
 * writes.
 */
@Composable
fun FilterInputField(
    textState: MutableStateFlow<String>,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    onTextChanged: (String) -> Unit,
    onCancel: () -> Unit
) {
    // This overload of collectAsState shows the initial empty string until collection starts, then
    // the flow's current value.
    val text by textState.collectAsState(initial = "")
    val focusManager = LocalFocusManager.current
    val contentPadding = PaddingValues(
        top = ZenvoZoTheme.dimensions.inputTopPadding,
        bottom = ZenvoZoTheme.dimensions.inputBottomPadding,
        start = ZenvoZoTheme.dimensions.spacing,
        end = ZenvoZoTheme.dimensions.inputEndPadding
    )
    // Each keystroke is stored in textState before onTextChanged runs, so the field keeps showing
    // what was typed whatever the callback does. The clear icon calls only onCancel, so the caller
    // must empty the flow itself, as the free-text block does.
    UserInputText(
        modifier = modifier,
        onValueChange = { localText ->
            textState.value = localText
            onTextChanged(localText)
        },
        value = text,
        placeholder = stringResource(id = com.zenvozo.news.R.string.type_dots),
        contentPadding = contentPadding,
        border = BorderSpec(1.dp, SolidColor(ZenvoZoTheme.colors.border)),
        showClearIcon = true,
        onClear = onCancel,
        textColor = ZenvoZoTheme.colors.primary,
        backgroundColor = ZenvoZoTheme.colors.background,
        cursorColor = ZenvoZoTheme.colors.cursor,
        singleLine = true,
        iconColor = ZenvoZoTheme.colors.accent,
    )
}
