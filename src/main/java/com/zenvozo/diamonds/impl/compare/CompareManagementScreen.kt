/*
 * Shows the comparison list and lets the user delete diamonds or choose comparison parameters for
 * the selected ones. Diamonds, selected IDs and the loading flag come from the view model's
 * uiState, while dialog visibility and the pending delete argument are local remembered state. A
 * delete request only stores the row's value and opens a confirmation dialog, and the view model
 * is changed only when the user confirms. When parameters are applied, the selected diamonds and
 * the chosen sections are handed to the filter loader's setSelection before onCompare runs, so
 * whatever onCompare opens can read that selection.
 */
package com.zenvozo.diamonds.impl.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenvozo.diamonds.impl.R
import app.diamonds.format.toCompareSections
import app.compare.CompareManagementComposables
import app.di4.SearchModule.createFilterLoader
import diamond.compare.ui.diamondItem
import dialogs.ConfirmationDialog
import app.events.send
import loading.LoadingContainer as LoadingContent
import compare.dialog.CompareParametersDialog
import report.AnalyticsEvent
import ui.text.AppText
import app.ui.typography.AppTheme
import ui.toolbar.StandardToolbar
import userinfo.UserInfoProvider

@Composable
fun CompareManagementScreen(
    viewModel: CompareManagementViewModel,
    onBack: () -> Unit = DefaultBackAction,
    onCompare: () -> Unit = DefaultCompareAction
) {
    val context = LocalContext.current
    val state = viewModel.uiState

    // These flags and the pending value use remember, not rememberSaveable, so they survive
    // recomposition but are lost on a configuration change.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showSelectDialog = remember { mutableStateOf(false) }
    val selectedIndex = remember { mutableStateOf<Int?>(null) }

    // Read once per composition and passed together to CompareParametersDialog, one array as
    // option titles and the other as option parameters.
    val compareSectionTitles = remember { context.resources.getStringArray(R.array.compare_titles) }
    val compareSectionParams = remember { context.resources.getStringArray(R.array.compare_parameters) }

    // Neither call is wrapped in remember, so both run again on every recomposition.
    val compareConfig = createFilterLoader(context)
    val userInfo = UserInfoProvider.getUserInfo(context)

    // With 5 diamonds and 2 selected, the numbered title gets "2" and "5" as its arguments; with
    // no diamonds the plain title is used instead.
    val title = if (state.diamonds.size > 0) {
        stringResource(
            R.string.compare_diamonds_with_number,
            state.selectedDiamonds.size.toString(),
            state.diamonds.size.toString()
        )
    } else {
        stringResource(R.string.compare_diamonds)
    }

    if (showDeleteDialog.value) {
        ConfirmationDialog(
            isDialogOpened = showDeleteDialog,
            title = stringResource(R.string.delete_from_compare),
            confirmButtonText = stringResource(R.string.yes),
            onConfirm = {
                send(context, AnalyticsEvent("Compare Diamonds Screen, When User Clicks on Delete a Compare diamond", userInfo))
                selectedIndex.value?.let {
                    // The same Int from onDeleteClick goes to both calls, first removing and then
                    // deselecting; if selectedIndex is null, neither runs but the dialog still
                    // closes.
                    viewModel.removeDiamond(it)
                    viewModel.deselectDiamond(it)
                }
                selectedIndex.value = null
                showDeleteDialog.value = false
            },
            onCancel = {
                selectedIndex.value = null
                showDeleteDialog.value = false
            }
        )
    }

    // In onApply, the filter keeps the order of state.diamonds and keeps only those whose
    // diamondID is in selectedDiamonds; it reads the state captured by this composition.
    if (showSelectDialog.value) {
        CompareParametersDialog(
            title = stringResource(R.string.select_to_compare),
            optionsTitles = compareSectionTitles,
            optionsParameters = compareSectionParams,
            onApply = { paramIds ->
                send(context, AnalyticsEvent("Compare Diamonds Screen, When User Clicks on Compare Parameters", userInfo))
                showSelectDialog.value = false
                val selectedDiamonds = state.diamonds.filter { it.diamondID in state.selectedDiamonds }
                compareConfig.setSelection(
                    selectedDiamonds,
                    paramIds.toCompareSections(context)
                )
                onCompare()
            },
            onCancel = {
                showSelectDialog.value = false
            }
        )
    }

    Column {
        StandardToolbar(
            modifier = Modifier,
            title = title,
            onBackClick = onBack,
            actions = CompareManagementComposables.toolbarContent
        )
        // Inside this Box the empty state or the list is drawn, and the list branch adds its own
        // Box so the bottom button can be aligned over it.
        Box {
            LoadingContent(Modifier.fillMaxSize(), state.isLoading) {
                // With no diamonds an icon and two centred messages are shown instead of the list,
                // so the compare button is not shown either.
                if (state.diamonds.size == 0) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_empty_compare),
                            contentDescription = "Compare diamonds Icon",
                            tint = AppTheme.colors.secondary
                        )
                        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
                        AppText(
                            text = stringResource(R.string.dear_member) + ",",
                            modifier = Modifier.padding(horizontal = AppTheme.dimensions.textHorizontalPadding),
                            style = AppTheme.typography.body,
                            maxLines = 1
                        )
                        AppText(
                            text = stringResource(R.string.no_compare_diamonds_results),
                            modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacing),
                            style = AppTheme.typography.body,
                            maxLines = 5,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    Box(modifier = Modifier.fillMaxSize()) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Rows are built by count and indexed into state.diamonds, so the list
                            // and the index must come from the same state snapshot.
                            items(state.diamonds.size) { index ->
                                val item = state.diamonds[index]

                                // The selected flag reads viewModel.uiState again rather than the
                                // local state value; the priceFormatter lambda's own item
                                // parameter shadows the outer item.
                                diamondItem(
                                    diamond = item,
                                    selected = item.diamondID in viewModel.uiState.selectedDiamonds,
                                    onSelectionChanged = { viewModel.toggleDiamondSelection(it) },
                                    onDeleteClick = {
                                        selectedIndex.value = it
                                        showDeleteDialog.value = true
                                    },
                                    priceFormatter = { item, compress ->
                                        viewModel.formatPrice(item, compress)
                                    }
                                )

                                // A 1 dp divider follows every row, including the last one before
                                // the trailing item.
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp),
                                    color = AppTheme.colors.divider
                                )
                            }
                            // A fixed trailing item from CompareManagementComposables is appended
                            // after all diamond rows.
                            item(content = CompareManagementComposables.itemContent)
                        }

                        // This resolves to the private wrapper below, because the Material Button
                        // has a required content parameter that is not given here. It is enabled
                        // only when two or more diamonds are selected: with 1 selected it is
                        // disabled, and with 2 it is enabled.
                        Button(
                            onClick = { showSelectDialog.value = true },
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            enabled = state.selectedDiamonds.isNotEmpty() && state.selectedDiamonds.size > 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps a full-width Material button in a padded bottom-bar row with its own background, and takes
 * its label from CompareManagementComposables.buttonContent. The inner call passes content, so it
 * resolves to the Material Button and not back to this wrapper. The onClick and enabled values are
 * passed through unchanged.
 */
@Composable
private fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.bottomBarBackground)
            .padding(
                vertical = AppTheme.dimensions.bottomBarVerticalPadding,
                horizontal = AppTheme.dimensions.bottomBarHorizontalPadding
            ),
        horizontalArrangement = Arrangement.Center
    ) {
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.dimensions.buttonHeight)
                .padding(
                    top = AppTheme.dimensions.buttonVerticalPadding,
                    end = AppTheme.dimensions.buttonEndPadding,
                    bottom = AppTheme.dimensions.buttonVerticalPadding
                ),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary),
            shape = AppTheme.shapes.button,
            content = CompareManagementComposables.buttonContent
        )
    }
}
