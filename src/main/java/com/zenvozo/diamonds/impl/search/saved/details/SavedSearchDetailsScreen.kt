/*
 * Renders the details page for one saved diamond search. Every piece of UI state is read from the
 * view model's state holder, and user actions go back either to view-model methods or to the
 * navigation callbacks passed in. The state exposes mutable flags (deletion done, reloaded,
 * updated, max notifications reached, delete confirmation) that decide which dialog is shown, and
 * the screen writes those same flags to open or close them. On each composition the deletion flag
 * is checked first, so a finished delete hands control to the caller before anything else is
 * drawn. Below the header, the activation and notification-type controls and the filter list sit
 * above a bottom row of search, save, delete and optional reset buttons, each drawn by
 * BottomIconButton.
 */
package com.zenvozo.diamonds.impl.search.saved.details

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import app.search.filter.FiltersSection
import app.events.send
import userinfo.UserInfoProvider
import dialogs.ConfirmationDialog
import dialogs.RapAlertDialog
import loading.LoadingContainer as ProgressContainer
import app.ui.typography.AppTheme as ZenvoZoTheme
import androidx.compose.material.IconButton as RapIconButton
import app.ui.sections.ActivationSection
import app.ui.sections.HeaderSection
import com.zenvozo.diamonds.impl.search.saved.details.SendNotificationsToggle
import report.AnalyticsEvent
import app.util2.orDash as nullToDash
import app.reminder.schedule.ReminderFrequency

/**
 * The screen never navigates by itself; it reports through the callbacks, and onSavedSearchDeleted
 * receives the saved id, or -1 when that id is null.
 */
@Composable
fun SavedSearchDetailsScreen(
    viewModel: SavedSearchDetailsViewModel,
    onBackClick: () -> Unit = {},
    onSavedSearchClick: (DiamondSearch) -> Unit,
    onSavedSearchDeleted: (Int) -> Unit,
    onConfirmSaveClick: (DiamondSearch) -> Unit,
    onChangeNotificationStatus: () -> Unit
) {

    /*
        UI State export from view model
    */

    val viewModelState = viewModel.getState()

    // originalSavedSearch is read only for the filter comparison and for the name in the "updated"
    // dialog, while modifiedSavedSearch holds the user's edits and is what delete, search, save
    // and the activation controls work on.
    val originalSavedSearch = viewModelState.originalSavedSearch
    val modifiedSavedSearch = viewModelState.modifiedSavedSearch
    val savedSearchFilters = viewModelState.savedSearchFilters
    val saveButtonEnabled = viewModelState.saveButtonEnabled
    val resetButtonEnabled = viewModelState.resetButtonEnabled
    val searchButtonEnabled = viewModelState.searchButtonEnabled

    // Remembered across recompositions; it is read and written only by the effect at the end of
    // the layout.
    val scrollState = rememberLazyListState()

    val context = LocalContext.current
    // Looked up once per composition and attached to every analytics event sent from this screen.
    val currentUser = UserInfoProvider.getCurrentUser(context)

    /*
        Effects handling
    */

    //saved search was deleted
    if (viewModelState.onSavedSearchDeleted.value) {
        // When the delete has completed, the caller gets the saved id and the function returns at
        // once, so no dialog or layout is composed on this pass.
        onSavedSearchDeleted(modifiedSavedSearch.value.additionalFilter.savedSearch.savedID ?: -1)
        return
    }

    //saved search reloaded dialog
    if (viewModelState.isSavedSearchReloaded.value) {
        // The mutable flag itself is handed to the dialog rather than its current value; the other
        // alert dialogs below follow the same pattern.
        RapAlertDialog(isDialogOpened = viewModelState.isSavedSearchReloaded,
            text = stringResource(id = R.string.saved_search_reloaded)
        )
    }

    //max active notifications reached dialog
    if (viewModelState.maxActiveNotificationsReachedDialogDisplayed.value) {
        RapAlertDialog(
            isDialogOpened = viewModelState.maxActiveNotificationsReachedDialogDisplayed,
            text = stringResource(id = R.string.you_have_reached_max_active_notifications_allowed)
        )
    }

    //confirmation dialog
    if (viewModelState.isDeleteConfirmationDialogOpened.value) {
        // The message falls back to an empty name when selectionName is null. Confirm only asks
        // the view model to delete, and Cancel only clears the flag, so nothing is removed until
        // the user says yes.
        ConfirmationDialog(
            isDialogOpened = viewModelState.isDeleteConfirmationDialogOpened,
            message = stringResource(
                id = R.string.delete_saved_search_confirmation_placeholder,
                modifiedSavedSearch.value.filter.selectionName ?: ""
            ),
            confirmButtonText = stringResource(id = R.string.yes),
            cancelButtonText = stringResource(id = R.string.no),
            onConfirm = {
                viewModel.deleteSavedSearch()
            }, onCancel = {
                viewModelState.isDeleteConfirmationDialogOpened.value = false
            }
        )
    }

    //saved search was updated alert dialog
    if (viewModelState.isSavedSearchUpdated.value) {
        // Shown after a save. It names the original search, with a dash when the name is null. OK
        // clears the flag first and then passes the modified search to onConfirmSaveClick, so the
        // caller is told only once the user acknowledges.
        RapAlertDialog(
            isDialogOpened = viewModelState.isSavedSearchUpdated,
            text = stringResource(
                id = R.string.saved_search_was_updated,
                originalSavedSearch.value.filter.selectionName.nullToDash()
            ),
            onOkClick = {
                viewModelState.isSavedSearchUpdated.value = false
                onConfirmSaveClick(modifiedSavedSearch.value)
            }
        )
    }

    // Error state handling
    LaunchedEffect(viewModelState.error) {
        // The effect is keyed on the error value, so a toast appears once for each new non-null
        // error. A null error shows nothing, and the same error value arriving again does not
        // restart the effect.
        viewModelState.error?.let { error ->
            Toast.makeText(context, error.getString(context), Toast.LENGTH_LONG)
                .show()
        }
    }

    // Content stays composed inside the container while isLoading is true.
    ProgressContainer(modifier = Modifier.fillMaxSize(), loading = viewModelState.isLoading) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderSection(
                onNavigateUp = onBackClick,
                text = stringResource(id = R.string.saved_search_details)
            )
            // SpaceBetween, together with the weight(fill = false) on the inner column, keeps the
            // button row at the bottom while the content above may shrink instead of pushing the
            // row off screen.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color.White),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    modifier = Modifier.weight(1f, fill = false)
                ) {

                    // Comparing with true treats a null sendNotifications as off.
                    val sendNotifications = modifiedSavedSearch.value.additionalFilter.notification.sendNotifications == true
                    // Daily is checked before immediate, so if both flags are set the result is
                    // DAILY; with neither set it is null, which the toggle below reads as not
                    // immediate.
                    val reminderFrequency: ReminderFrequency? = when {
                        modifiedSavedSearch.value.additionalFilter.notification.isSendDaily -> ReminderFrequency.DAILY
                        modifiedSavedSearch.value.additionalFilter.notification.isSendImmediate -> ReminderFrequency.IMMEDIATE
                        else -> null
                    }

                    // The lambda gets the current switch state as toggle and applies its negation.
                    // Turning notifications on (toggle false) while the view model reports the cap
                    // reached is blocked: an analytics event is sent, the max-notifications dialog
                    // is raised, and the lambda returns without changing anything. Turning them
                    // off is always passed through, followed by onChangeNotificationStatus.
                    ActivationSection(
                        modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionSpacing),
                        savedSearch = modifiedSavedSearch.value,
                        onActivateClick = { savedSearch: DiamondSearch, toggle: Boolean ->
                            if (viewModel.isMaxNotificationsAmountReached && !toggle) {
                                send(
                                    context = context,
                                    event = AnalyticsEvent(
                                        event = "Saved Search, reach maximum active notifications",
                                        currentUserInformation = currentUser
                                    )
                                )
                                viewModelState.maxActiveNotificationsReachedDialogDisplayed.value =
                                    true
                                return@ActivationSection
                            }
                            viewModel.onNotificationEnabledSwitchChanged(!toggle)
                            onChangeNotificationStatus()
                        }
                    )
                    Spacer(modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionSpacing))
                    // The toggle is enabled only when notifications are on. Its callback passes
                    // whether daily was chosen straight to the view model and then notifies the
                    // caller, the same order as the activation switch.
                    SendNotificationsToggle(
                        modifier = Modifier.padding(
                            start = ZenvoZoTheme.dimensions.horizontalPadding,
                            end = ZenvoZoTheme.dimensions.horizontalPadding
                        ),
                        enabled = sendNotifications,
                        immediate = reminderFrequency == ReminderFrequency.IMMEDIATE,
                        onToggle = { daily ->
                            viewModel.onNotificationsTypeSwitchChanged(daily)
                            onChangeNotificationStatus()
                        }
                    )
                    Spacer(modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionSpacing))
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(
                                start = ZenvoZoTheme.dimensions.horizontalPadding,
                                end = ZenvoZoTheme.dimensions.horizontalPadding
                            ),
                        color = ZenvoZoTheme.colors.divider
                    )
                    Spacer(modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.contentSpacing))
                    // Filters are shown from the original search together with the current filter
                    // list. Removal and undo are both handed to the view model through method
                    // references rather than changed here.
                    FiltersSection(
                        context = context,
                        originalDiamondSearch = originalSavedSearch.value,
                        modifiedDiamondSearchFilters = savedSearchFilters.value,
                        onFilterRemoved = viewModel::addSavedSearchFilter,
                        undoFiltersRemoval = viewModel::removeSavedSearchFilter
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = ZenvoZoTheme.dimensions.verticalPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Search uses the modified search, so unsaved edits apply to the results. The
                    // analytics event is sent before navigation.
                    BottomIconButton(searchButtonEnabled.value, R.drawable.ic_diamonds_search_32,
                        onClick = {
                            send(
                                context = context,
                                event = AnalyticsEvent(event = "Saved Search, Saved Search Details, Find Diamonds button, Click",
                                    currentUserInformation = currentUser)
                            )
                            onSavedSearchClick(modifiedSavedSearch.value)
                        })
                    Spacer(modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.buttonsSpacing))
                    // Save hands the modified search to the view model. The "updated" dialog above
                    // appears when the view model sets isSavedSearchUpdated, and only its OK
                    // button reaches onConfirmSaveClick.
                    BottomIconButton(saveButtonEnabled.value, R.drawable.ic_save_32,
                        onClick = {
                            viewModel.createOrUpdateSavedSearches(modifiedSavedSearch.value)
                        }
                    )
                    Spacer(modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.buttonsSpacing))
                    // Delete has no enabled flag and is always active; it only opens the
                    // confirmation dialog.
                    BottomIconButton(iconRes = R.drawable.ic_bin_32, onClick = {
                        send(
                            context = context,
                            event = AnalyticsEvent(event = "Saved Search, Saved Search Details, Delete button, Click",
                                currentUserInformation = currentUser)
                        )
                        viewModelState.isDeleteConfirmationDialogOpened.value = true
                    })
                    Spacer(modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.buttonsSpacing))
                    // When reset is not allowed, the button is left out entirely rather than
                    // disabled, so the row narrows; the spacer before it stays.
                    if (resetButtonEnabled.value) {
                        BottomIconButton(iconRes = R.drawable.ic_refresh_32,
                            onClick = {
                                send(
                                    context = context,
                                    event = AnalyticsEvent(event = "Saved Search, Saved Search Details, Reload button, Click",
                                        currentUserInformation = currentUser)
                                )
                                viewModel.resetFilters()
                            })
                    }
                }
            }
            // re-applies the current list position once on first composition
            LaunchedEffect(Unit) {
                // Scrolls to the state's own current index and offset. Keyed on Unit, it runs only
                // on the first composition, when these are the remembered starting values.
                scrollState.scrollToItem(scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemScrollOffset)
            }
        }
    }
}

/**
 * Draws a fixed 54 by 44 dp button with a white-tinted vector icon and an empty content
 * description. enabled defaults to true, and a disabled button ignores clicks.
 */
@Composable
fun BottomIconButton(enabled: Boolean = true, @DrawableRes iconRes: Int, onClick: () -> Unit = {}) {
    RapIconButton(
        modifier = Modifier.size(54.dp, 44.dp),
        onClick = onClick,
        enabled = enabled
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
