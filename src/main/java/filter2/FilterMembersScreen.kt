/*
 * Builds an advanced member search form in Compose, made of text inputs and tap-to-open selectors
 * that read and write the MutableStateFlow fields of the view model's advancedSearchState. Tapping
 * a selector sets a flag in dialogStates, which makes FilterMembersScreen show a
 * SingleSelectDialog. The dialog writes its choice back to the same field flow and clears the
 * flag. A LaunchedEffect watches the country flow, refills the shared states list from the
 * matching country object, and turns the state selector on or off. The Buttons row at the bottom
 * either clears the form through the view model or copies the form into the request, stores the
 * filter count and navigates back.
 */
package filter2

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.core.utils.ArrayUtils
import com.zenvozo.people.R
import com.zenvozo.people.member_directory.search.SearchMembersViewModel
import com.zenvozo.base.presentation.compose.components.dialogs.SingleSelectDialog
import ui.input.BorderSpec
import ui.input.SelectionInput
import ui.input.UserInputText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import session.getUserSession
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar

/**
 * Lays out reset and apply in one full-width row. Weights 8 and 12 split the width 8/20 and 12/20,
 * so reset gets 40% and apply gets 60%. Both clicks are forwarded to the callbacks unchanged.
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
            .background(color = ZenvoZoTheme.colors.background),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Reset is padded on every side and drawn in the surface color, so it reads as the
        // secondary action.
        Button(
            modifier = Modifier
                .weight(8f)
                .height(ZenvoZoTheme.dimensions.buttonHeight)
                .padding(ZenvoZoTheme.dimensions.paddingS),
            shape = ZenvoZoTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ZenvoZoTheme.colors.surface
            ),
            onClick = { onResetButtonClick() }
        ) {
            RapText(
                text = stringResource(BaseR.string.reset),
            )
        }

        // Apply has no start padding, so the gap between the two buttons comes only from the reset
        // button's end padding and is not doubled.
        Button(
            modifier = Modifier
                .weight(12f)
                .height(ZenvoZoTheme.dimensions.buttonHeight)
                .padding(
                    top = ZenvoZoTheme.dimensions.paddingS,
                    end = ZenvoZoTheme.dimensions.paddingS,
                    bottom = ZenvoZoTheme.dimensions.paddingS
                ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ZenvoZoTheme.colors.primary
            ),
            shape = ZenvoZoTheme.shapes.small,
            onClick = { onApplyFiltersClick() }
        ) {
            RapText(
                text = stringResource(BaseR.string.apply_filters),
            )
        }
    }
}

/**
 * Binds a single-line text input to textState in both directions. The collected flow supplies the
 * shown text, and every edit or clear writes straight back into the flow. The flow is therefore
 * the only store of the text, and the view model sees each keystroke.
 */
@Composable
fun FilterInputField(
    textState: MutableStateFlow<String>,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    // Passing an initial value uses the general Flow overload, so the first frame shows the empty
    // string until collection delivers the flow's current value.
    val text = textState.collectAsState(initial = "")
    val contentPadding = PaddingValues(
        top = ZenvoZoTheme.dimensions.inputPaddingTop,
        bottom = ZenvoZoTheme.dimensions.inputPaddingBottom,
        start = ZenvoZoTheme.dimensions.paddingS,
        end = ZenvoZoTheme.dimensions.inputPaddingEnd
    )
    // onClear sets the flow to the empty string, which is the same value the form uses for "no
    // filter" on this field.
    UserInputText(
        value = text.value,
        placeholder = stringResource(R.string.any),
        textColor = ZenvoZoTheme.colors.onSurface,
        cursorColor = ZenvoZoTheme.colors.onBackground,
        backgroundColor = ZenvoZoTheme.colors.primary,
        border = BorderSpec(brush = SolidColor(ZenvoZoTheme.colors.border)),
        onValueChange = { localText ->
            textState.value = localText
        },
        onClear = {
            textState.value = ""
        },
        modifier = modifier,
        contentPadding = contentPadding,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Renders the whole advanced search screen. Every field value and every dialog-open flag lives in
 * the view model's flows, so this function holds only local enable flags and the lifecycle-bound
 * effect that keeps the state list in step with the chosen country.
 */
@Composable
fun FilterMembersScreen(
    viewModel: SearchMembersViewModel,
    onBackClick: () -> Unit = {}
) {
    val allLabel = stringResource(BaseR.string.all)
    // This options object is changed in place by the effect below: its states list is replaced
    // there, and the state dialog later reads that list.
    val companyFilterOptions = viewModel.formValuesFlow.collectAsState().value
    // Both reads come from the same searchFormFlow value: one holds a flow for each field, the
    // other holds a flag for each dialog.
    val searchFilterState = viewModel.searchFormFlow.collectAsState().value.advancedSearchState
    val formState = viewModel.searchFormFlow.collectAsState().value.dialogStates
    // Starts false and is switched on only by the effect, either at once when a country is already
    // set or when the country collector finds a non-empty state list.
    val isStatesEnabled = remember { mutableStateOf(false) }
    // Collected so that the apply button can copy the current count into appliedFiltersCount at
    // the moment filters are applied.
    val filtersCount by viewModel.filtersCount.collectAsState(initial = 0)
    val focusManager = LocalFocusManager.current
    val userSession = getUserSession(LocalContext.current)
    // A session with a locked country gets a disabled country selector. The value is remembered,
    // so it is read once when the screen enters composition.
    val isCountryEnabled = remember { mutableStateOf(!userSession.isCountryLocked) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // JSON key of the states array inside each country object.
    val statesKey = "country_states"
    // Keyed on Unit, so it runs once per entry into composition and keeps observing the country
    // flow captured on that first pass.
    LaunchedEffect(Unit) {
        // Enables the state selector right away when a country was already chosen before the
        // screen opened.
        if (searchFilterState.country.value.isNotBlank()) {
            isStatesEnabled.value = true
        }
        // Reload the state list of the selected country whenever the country changes
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A StateFlow emits its current value first, so each resume rebuilds the states for
            // the current country. The country's position in countries selects the object in
            // countryObjects, so the two lists must be in the same order. For example, with
            // countries ["A","B"], choosing "B" gives index 1 and reads
            // countryObjects[1]["country_states"].
            searchFilterState.country.collectLatest { country ->
                if (country != allLabel && country.isNotEmpty()) {
                    companyFilterOptions.states = ArrayUtils.toStringArray(
                        companyFilterOptions.countryObjects[companyFilterOptions.countries.indexOf(country)].getJSONArray(
                            statesKey
                        )
                    ).asList()
                    // The state selector is enabled only when the chosen country actually has
                    // states. Picking a country without states, or All, disables it again.
                    isStatesEnabled.value = companyFilterOptions.states.isNotEmpty()
                } else {
                    isStatesEnabled.value = false
                }
            }
        }
    }
    // The toolbar sits above a Box, so the Buttons row can be aligned to the bottom of the Box and
    // drawn over the scrolling form.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            title = stringResource(BaseR.string.advanced_search),
            onBackClick = { onBackClick() },
            actions = {}
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Only this inner column scrolls. The toolbar and the buttons stay fixed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // For each text field, pressing Done clears focus, so the field is left without
                // moving to the next one.
                InputBlock(
                    textState = searchFilterState.companyName,
                    title = stringResource(BaseR.string.company_name),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                InputBlock(
                    textState = searchFilterState.memberName,
                    title = stringResource(BaseR.string.member_name),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                InputBlock(
                    textState = searchFilterState.companyCode,
                    title = stringResource(BaseR.string.company_code),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                // Tapping a selector only sets its dialog flag. The dialog itself is composed
                // further down, inside the same Box.
                SelectionBlock(
                    textState = searchFilterState.companyType,
                    title = stringResource(BaseR.string.company_type),
                    onClick = {
                        formState.isCompanyTypeActive.value = true
                    }
                )
                // The country block takes isCountryEnabled as its enabled state, while its title
                // keeps the default active color.
                SelectionBlock(
                    textState = searchFilterState.country,
                    title = stringResource(BaseR.string.country),
                    isActive = isCountryEnabled,
                    onClick = {
                        formState.isCountryActive.value = true
                    }
                )
                // The same flag drives both the title color and the field's enabled state, so both
                // grey out together when the country has no states.
                SelectionBlock(
                    textState = searchFilterState.state,
                    title = stringResource(BaseR.string.state),
                    isTitleActive = isStatesEnabled,
                    isActive = isStatesEnabled,
                    onClick = {
                        formState.isStateActive.value = true
                    }
                )
                InputBlock(
                    textState = searchFilterState.city,
                    title = stringResource(BaseR.string.city),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                // The number keyboard type only changes which keyboard opens. The text written to
                // the flow is not filtered.
                InputBlock(
                    textState = searchFilterState.telephone,
                    title = stringResource(BaseR.string.telephone),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                SelectionBlock(
                    textState = searchFilterState.rating,
                    title = stringResource(BaseR.string.rating),
                    onClick = {
                        formState.isRatingActive.value = true
                    }
                )
                SelectionBlock(
                    textState = searchFilterState.diamondListed,
                    title = stringResource(BaseR.string.diamond_listed),
                    onClick = {
                        formState.isDiamondListedActive.value = true
                    }
                )
                InputBlock(
                    textState = searchFilterState.website,
                    title = stringResource(BaseR.string.website),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                // Uses the number keyboard like the telephone field, with the same limit: input is
                // not checked.
                InputBlock(
                    textState = searchFilterState.zenvoZoId,
                    title = stringResource(BaseR.string.rap_net_id),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                // Adds room at the end of the scroll so the last field can be scrolled up and away
                // from the buttons drawn over the bottom of the Box.
                Spacer(
                    modifier = Modifier
                        .height(ZenvoZoTheme.dimensions.spacerHeight)
                        .fillMaxWidth()
                )
            }

            // Choosing the "all" entry clears the filter value
            if (formState.isCompanyTypeActive.value) {
                // The list passed to each dialog starts with allLabel, followed by the loaded
                // options. The first lambda handles a selection and the second handles dismissal.
                // Both clear the open flag, so the dialog leaves composition either way.
                SingleSelectDialog(
                    stringResource(BaseR.string.company_type),
                    listOf(allLabel, *companyFilterOptions.companyTypes.toTypedArray()),
                    { value ->
                        searchFilterState.companyType.value = if (value == allLabel) "" else value
                        formState.isCompanyTypeActive.value = false
                    },
                    {
                        formState.isCompanyTypeActive.value = false
                    }
                )
            }
            if (formState.isCountryActive.value) {
                // The state is cleared only when the pick differs from the stored country. The
                // comparison uses the raw pick, before All is turned into an empty string. With
                // country "X" and state "Y", picking "X" keeps "Y", while picking "Z" clears it.
                SingleSelectDialog(
                    stringResource(BaseR.string.country),
                    listOf(allLabel, *companyFilterOptions.countries.toTypedArray()),
                    { value ->
                        if (searchFilterState.country.value != value) {
                            searchFilterState.state.value = ""
                        }
                        // Writing the country wakes the collector in the effect, which reloads the
                        // states list and updates isStatesEnabled.
                        searchFilterState.country.value = if (value == allLabel) "" else value
                        formState.isCountryActive.value = false
                    },
                    {
                        formState.isCountryActive.value = false
                    }
                )
            }
            // The options come from the states list last written by the country collector, so they
            // always match the most recently collected country.
            if (formState.isStateActive.value) {
                SingleSelectDialog(
                    stringResource(BaseR.string.state),
                    listOf(allLabel, *companyFilterOptions.states.toTypedArray()),
                    { value ->
                        searchFilterState.state.value = if (value == allLabel) "" else value
                        formState.isStateActive.value = false
                    },
                    {
                        formState.isStateActive.value = false
                    }
                )
            }
            if (formState.isRatingActive.value) {
                SingleSelectDialog(
                    stringResource(BaseR.string.rating),
                    listOf(allLabel, *companyFilterOptions.ratings.toTypedArray()),
                    { value ->
                        searchFilterState.rating.value = if (value == allLabel) "" else value
                        formState.isRatingActive.value = false
                    },
                    {
                        formState.isRatingActive.value = false
                    }
                )
            }
            if (formState.isDiamondListedActive.value) {
                // Unlike the other selectors, the options come from a string array resource and
                // not from the view model's loaded values.
                SingleSelectDialog(
                    stringResource(BaseR.string.diamond_listed),
                    listOf(
                        allLabel,
                        *stringArrayResource(R.array.people_member_info_diamond_listed_options).toList()
                            .toTypedArray()
                    ),
                    { value ->
                        searchFilterState.diamondListed.value = if (value == allLabel) "" else value
                        formState.isDiamondListedActive.value = false
                    },
                    {
                        formState.isDiamondListedActive.value = false
                    }
                )
            }

            // Reset only clears the form and stays on screen. Apply runs its steps in order: it
            // resets paging, copies the form into the request, stores the count and then leaves.
            // Navigating first would leave the request without the new filters.
            Buttons(
                onResetButtonClick = {
                    viewModel.clearSearchForm()
                },
                onApplyFiltersClick = {
                    viewModel.resetPageNumber()
                    viewModel.syncRequestFromForm()
                    viewModel.appliedFiltersCount.value = filtersCount
                    onBackClick()
                },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Stacks a subtitle above a FilterInputField inside a padded column. Keyboard options and actions
 * are passed through unchanged.
 */
@Composable
fun InputBlock(
    textState: MutableStateFlow<String>,
    title: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    Column(
        modifier = Modifier
            .padding(
                start = ZenvoZoTheme.dimensions.paddingM,
                end = ZenvoZoTheme.dimensions.paddingM,
                top = ZenvoZoTheme.dimensions.paddingM
            )
    ) {
        RapText(
            text = title,
            style = ZenvoZoTheme.typography.subtitle
        )
        FilterInputField(
            textState = textState,
            modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.paddingS),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}

/**
 * Stacks a title above a SelectionField. The title color follows isTitleActive, and isActive
 * decides whether the field is enabled. The defaults are fresh states holding true, so a caller
 * that passes neither gets a block that is always active.
 */
@Composable
fun SelectionBlock(
    textState: MutableStateFlow<String>,
    title: String,
    isTitleActive: State<Boolean> = mutableStateOf(true),
    isActive: State<Boolean> = mutableStateOf(true),
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = ZenvoZoTheme.dimensions.paddingM,
                end = ZenvoZoTheme.dimensions.paddingM,
                top = ZenvoZoTheme.dimensions.paddingM
            )
    ) {
        RapText(
            text = title,
            style = ZenvoZoTheme.typography.subtitle,
            color = if (isTitleActive.value) ZenvoZoTheme.colors.onBackground else ZenvoZoTheme.colors.textDisabled
        )
        SelectionField(
            textState = textState,
            modifier = Modifier
                .padding(top = ZenvoZoTheme.dimensions.paddingS)
                .fillMaxWidth(),
            onClick = { onClick() },
            isActive = isActive,
        )
    }
}

/**
 * Shows the flow's current value as a tappable label, with the "all" string as the hint. When
 * isActive is false, the background switches to the disabled color and the enabled state passed to
 * SelectionInput is false.
 */
@Composable
fun SelectionField(
    textState: MutableStateFlow<String>,
    modifier: Modifier,
    onClick: () -> Unit,
    isActive: State<Boolean> = mutableStateOf(true)
) {
    val contentPadding = PaddingValues(
        top = ZenvoZoTheme.dimensions.inputPaddingTop,
        bottom = ZenvoZoTheme.dimensions.inputPaddingBottom,
        start = ZenvoZoTheme.dimensions.paddingS,
        end = ZenvoZoTheme.dimensions.inputPaddingEnd
    )
    SelectionInput(
        modifier = modifier,
        label = textState.collectAsState().value,
        hint = stringResource(BaseR.string.all),
        contentPadding = contentPadding,
        border = BorderSpec(brush = SolidColor(ZenvoZoTheme.colors.border)),
        backgroundColor = if (isActive.value) ZenvoZoTheme.colors.primary else ZenvoZoTheme.colors.textDisabled,
        onClick = { onClick() },
        enabled = isActive,
    )
}
