/*
 * Shows a paged list of saved diamond searches that can be filtered by notification type, with
 * controls on each row to open a search, edit it or turn its notifications on or off. The view
 * model's state is the single shared store: the paged flow feeds the list, the count flows feed
 * the header, and mutable flags in the state decide which dialogs are composed. The callbacks
 * write to these flags and the composition branches read them back. A notification change travels
 * from the row's icon into currentSavedSearch and isActiveNotification, then into the dialog
 * branch, and ends with createOrUpdateSavedSearches followed by a refresh of the paged items.
 */
package com.zenvozo.diamonds.impl.search.saved.list

import app.events.send
import android.text.Html
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import ui.text.AppText
import app.core2.DateFormatter
import dialogs.RapAlertDialog
import dialogs.SingleChoiceDialog
import report.AnalyticsEvent
import text.toAnnotatedString
import lists.loadingItem
import lists.loadingItem as loadingMoreItem
import userinfo.UserInfoProvider.getCurrentUser as getUserProfile
import kotlin.text.orEmpty as orEmptyString
import app.ui.typography.AppTheme
import toolbar.SavedSearchesTopBar
import com.zenvozo.diamonds.impl.search.saved.list.NotificationOptions

/**
 * Hosts the whole saved-searches screen for one view model. Navigation is passed out through the
 * three callbacks, so opening or editing a search only reports the chosen DiamondSearch. For edits
 * it also reports whether the active-notification limit is already reached.
 */
@Composable
fun SavedSearchesScreen(
    viewModel: SavedSearchesViewModel,
    onBackClick: () -> Unit = {},
    onSavedSearchClick: (DiamondSearch) -> Unit,
    onEditClick: (DiamondSearch, Boolean) -> Unit
) {
    // The list, the header visibility, the filter button and both load-state blocks all read these
    // lazy paging items, so a refresh here updates every one of them.
    val savedSearchItems = viewModel.state.savedSearches.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The user profile is read once per composition and attached to every analytics event sent
    // from this screen.
    val userProfile = getUserProfile(context)
    val state = viewModel.state
    // These two counts are compared with == in three places: the header colour, the flag passed to
    // onEditClick and the guard on activating a notification. For example, 5 of 5 gives the alert
    // colour, passes true to edit and blocks turning on another notification.
    val activeNotificationsCount = viewModel.state.notificationsOnCount.collectAsState()
    val maxActiveNotifications = viewModel.state.maxNotificationsAllowed.collectAsState()

    // Picks an HTML string resource for the selected notification option and parses its markup
    // into an AnnotatedString. Any value other than the three listed ones, "All" included, falls
    // to the "showing all" text. The result is shown above the list and again in the empty state.
    val filterText = Html.fromHtml(
        when (state.savedSearchRequest.collectAsState().value.notificationTypeOption) {
            "Daily" -> stringResource(R.string.filter_selection_showing_daily)
            "Immediately" -> stringResource(R.string.filter_selection_showing_immediately)
            "No Notification" -> stringResource(R.string.filter_selection_showing_no_notifications)
            else -> stringResource(R.string.filter_selection_showing_all)
        },
        Html.FROM_HTML_MODE_LEGACY
    ).toAnnotatedString()

    // The dialog receives the same state holder that controls whether it is shown.
    if (state.maxActiveNotificationsReachedDialogDisplayed.value) {
        RapAlertDialog(
            isDialogOpened = state.maxActiveNotificationsReachedDialogDisplayed,
            text = stringResource(R.string.you_have_reached_max_active_notifications_allowed)
        )
    }

    // Keyed on the error object, so the toast runs again only when the error value changes. A null
    // error restarts the effect without showing anything.
    LaunchedEffect(viewModel.state.error) {
        if (viewModel.state.error != null) {
            Toast.makeText(context, viewModel.state.error?.getString(context), Toast.LENGTH_LONG).show()
        }
    }

    // Keyed on the flag's value. Resetting it to false after the refresh lets a later true start
    // the effect again; the false run does nothing.
    LaunchedEffect(state.isRefreshNeeded.value) {
        if (state.isRefreshNeeded.value) {
            savedSearchItems.refresh()
            state.isRefreshNeeded.value = false
        }
    }

    // The dialog works with translated labels. The current option is translated for display, and
    // the chosen label is translated back before it reaches the view model.
    if (state.isFilterDialogDisplayed.value) {
        val options = NotificationOptions.getNotificationOptions()
        SingleChoiceDialog(
            title = stringResource(R.string.filter_by),
            options = options.map { NotificationOptions().toTranslation(it, context) },
            selectedOption = NotificationOptions().toTranslation(
                state.savedSearchRequest.collectAsState().value.notificationTypeOption,
                context
            ),
            onOptionSelected = { selected ->
                if (selected != null) {
                    // A null selection leaves the dialog open. Only a real choice updates the
                    // request and closes it.
                    viewModel.updateNotificationOption(NotificationOptions().fromTranslation(selected, context))
                    state.isFilterDialogDisplayed.value = false
                }
            },
            onDismiss = { state.isFilterDialogDisplayed.value = false }
        )
    }

    // The labels are resolved here so the selection callback can test the chosen text against
    // them.
    if (state.isSelectActiveNotificationDialogDisplayed.value) {
        val daily = stringResource(R.string.daily)
        val immediately = stringResource(R.string.immediately)
        // Activating notifications asks for their type, deactivating applies at once
        if (state.currentSavedSearch.value?.additionalFilter?.notification?.sendNotifications == false) {
            SingleChoiceDialog(
                title = stringResource(R.string.select_active_notification),
                options = listOf(daily, immediately),
                onOptionSelected = { selected ->
                    state.isSelectActiveNotificationDialogDisplayed.value = false
                    if (selected != null) {
                        // Each flag is set from a substring test against the localized labels, so
                        // choosing the daily label sets isSendDaily to true and isSendImmediate to
                        // false.
                        state.currentSavedSearch.value?.additionalFilter?.notification?.isSendDaily =
                            selected.contains(daily)
                        state.currentSavedSearch.value?.additionalFilter?.notification?.isSendImmediate =
                            selected.contains(immediately)
                        // isActiveNotification holds the inverse of the row's state captured at
                        // click time. For a row that was off, this is true.
                        state.currentSavedSearch.value?.additionalFilter?.notification?.sendNotifications =
                            state.isActiveNotification.value
                        // The edited search is saved and the paged list is reloaded, so the row
                        // icon and the counts reflect the change.
                        viewModel.createOrUpdateSavedSearches(state.currentSavedSearch.value!!)
                        savedSearchItems.refresh()
                    }
                },
                onDismiss = { state.isSelectActiveNotificationDialogDisplayed.value = false }
            )
        } else {
            // This branch runs during composition, so the flag is cleared first. That way the next
            // recomposition does not enter it and save again.
            state.isSelectActiveNotificationDialogDisplayed.value = false
            state.currentSavedSearch.value?.additionalFilter?.notification?.sendNotifications = false
            viewModel.createOrUpdateSavedSearches(state.currentSavedSearch.value!!)
            savedSearchItems.refresh()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // && binds tighter than ||, so the filter stays visible whenever a non-"All" option is
        // selected, even with zero results, which lets the user switch back. With "All" it shows
        // only when items exist and no refresh is loading.
        SavedSearchesTopBar(
            onBackClick = onBackClick,
            showFilter = state.savedSearchRequest.collectAsState().value.notificationTypeOption != "All" ||
                savedSearchItems.itemCount != 0 && savedSearchItems.loadState.refresh !is LoadState.Loading,
            onFilterClick = {
                send(context, AnalyticsEvent("Saved Search, Filter, Click", userProfile))
                state.isFilterDialogDisplayed.value = true
            },
            title = stringResource(R.string.saved_searches_count, state.totalRecordsFound.collectAsState().value),
            isLoading = state.isLoading
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.LightGray)
        ) {
            // The header with the notification count and filter text appears only once the list
            // has items and is not refreshing.
            if (savedSearchItems.itemCount != 0 && savedSearchItems.loadState.refresh !is LoadState.Loading) {
                AppText(
                    text = stringResource(
                        R.string.active_notifications_placeholders,
                        activeNotificationsCount.value,
                        maxActiveNotifications.value
                    ),
                    modifier = Modifier.padding(
                        start = AppTheme.dimens.horizontalPadding,
                        top = AppTheme.dimens.spacingSmall
                    ),
                    style = AppTheme.typography.label,
                    color = if (activeNotificationsCount.value == maxActiveNotifications.value) {
                        // Alert colour marks that the active-notification limit has been reached.
                        // Below the limit the count is shown in green.
                        AppTheme.colors.alert
                    } else {
                        Color.Green
                    }
                )
                Text(
                    text = filterText,
                    modifier = Modifier.padding(
                        start = AppTheme.dimens.horizontalPadding,
                        top = AppTheme.dimens.spacingMedium,
                        bottom = AppTheme.dimens.spacingLarge
                    ),
                    style = AppTheme.typography.caption
                )
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The refresh state chooses what leads the list: a toast on error, a loading row
                // while loading, or the empty-state item when loading finished with no items.
                when (val refreshState = savedSearchItems.loadState.refresh) {
                    is LoadState.Error -> Toast.makeText(
                        context,
                        refreshState.error.message.orEmptyString(),
                        Toast.LENGTH_LONG
                    ).show()
                    is LoadState.Loading -> loadingItem()
                    else -> if (savedSearchItems.itemCount == 0) {
                        NoResultsScreen(filterText)
                    }
                }

                // Reading savedSearchItems[index] also lets paging load further pages as the user
                // scrolls. Null placeholders render nothing, not even a divider.
                items(savedSearchItems.itemCount) { index ->
                    val item = savedSearchItems[index]
                    if (item != null) {
                        SavedSearchItem(
                            savedSearch = item,
                            onSavedSearchClick = { savedSearch ->
                                send(
                                    context,
                                    AnalyticsEvent(
                                        "Saved Search, Saved Search screen, Tap on a SS to search, Click",
                                        userProfile
                                    )
                                )
                                onSavedSearchClick(savedSearch)
                            },
                            onEditClick = { savedSearch ->
                                send(
                                    context,
                                    AnalyticsEvent("Saved Search, Tap on a SS Edit button, Click", userProfile)
                                )
                                onEditClick(
                                    savedSearch,
                                    activeNotificationsCount.value == maxActiveNotifications.value
                                )
                            },
                            onNotificationClick = { savedSearch, isActive ->
                                if (activeNotificationsCount.value == maxActiveNotifications.value && !isActive) {
                                    // Only turning a notification on is blocked at the limit,
                                    // since isActive is false for an inactive row. Turning one off
                                    // is still allowed when the limit is reached.
                                    send(
                                        context,
                                        AnalyticsEvent("Saved Search, reach maximum active notifications", userProfile)
                                    )
                                    state.maxActiveNotificationsReachedDialogDisplayed.value = true
                                } else {
                                    // The search and the target state are stored before the dialog
                                    // flag is raised, because the dialog branch reads both values
                                    // back on the next composition.
                                    state.currentSavedSearch.value = savedSearch
                                    state.isSelectActiveNotificationDialogDisplayed.value = true
                                    state.isActiveNotification.value = !isActive
                                }
                            }
                        )

                        Divider(
                            color = AppTheme.colors.divider,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                        )
                    }
                }

                // Append errors show a toast, and a loading append adds a trailing loading row.
                // NotLoading adds nothing.
                when (val appendState = savedSearchItems.loadState.append) {
                    is LoadState.Error -> Toast.makeText(
                        context,
                        appendState.error.message.orEmptyString(),
                        Toast.LENGTH_LONG
                    ).show()
                    is LoadState.NotLoading -> Unit
                    is LoadState.Loading -> loadingMoreItem()
                }
            }
        }

        // Keyed on Unit, this runs once each time the screen enters composition and scrolls the
        // list to the index and offset it already holds.
        LaunchedEffect(Unit) {
            listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }
}

/**
 * Adds one list item holding the empty state. It is an extension on LazyListScope so it can sit
 * inside the LazyColumn's when block alongside the loading item.
 */
private fun LazyListScope.NoResultsScreen(text: AnnotatedString) {
    item {
        // fillParentMaxSize sizes the item to the list's viewport. This lets the filter text sit
        // at the top while the icon and message are centred in the remaining space.
        Box(modifier = Modifier.fillParentMaxSize()) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = AppTheme.dimens.spacingSmall, bottom = AppTheme.dimens.spacingLarge)
                    .align(Alignment.TopCenter),
                style = AppTheme.typography.caption
            )
            Column(
                modifier = Modifier.fillParentMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_save_32),
                    contentDescription = "",
                    modifier = Modifier.size(AppTheme.dimens.iconSizeLarge, AppTheme.dimens.iconSizeLarge),
                    colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
                )
                AppText(
                    text = stringResource(R.string.you_have_no_saved_searches),
                    style = AppTheme.typography.subtitle
                )
            }
        }
    }
}

/**
 * Renders one saved search as a row with a notification toggle, the search name, the last-updated
 * date with its creator, and an edit button. Every action is reported through the callbacks and
 * none changes state here.
 */
@Composable
private fun SavedSearchItem(
    savedSearch: DiamondSearch,
    onSavedSearchClick: (DiamondSearch) -> Unit,
    onEditClick: (DiamondSearch) -> Unit,
    onNotificationClick: (DiamondSearch, Boolean) -> Unit
) {
    // The whole row opens the search. The two IconButtons handle their own clicks, so tapping them
    // does not also trigger the row's click.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true)
            ) { onSavedSearchClick(savedSearch) }
    ) {
        // A null sendNotifications is shown as inactive, because only an explicit true counts as
        // active.
        val isNotificationActive = savedSearch.additionalFilter.notification.sendNotifications == true
        IconButton(
            onClick = { onNotificationClick(savedSearch, isNotificationActive) },
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.horizontalPadding,
                    end = AppTheme.dimens.spacingMedium,
                    top = AppTheme.dimens.spacingSmall,
                    bottom = AppTheme.dimens.spacingSmall
                )
                .align(Alignment.CenterVertically)
                .size(AppTheme.dimens.iconButtonSize)
        ) {
            Image(
                painter = painterResource(
                    if (isNotificationActive) {
                        R.drawable.ic_activate_active_32dp
                    } else {
                        R.drawable.ic_activate_inactive_32dp
                    }
                ),
                contentDescription = ""
            )
        }

        // The weight lets the text column take all the width left between the two icon buttons.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
        ) {
            AppText(
                text = savedSearch.filter.selectionName.orEmptyString(),
                style = AppTheme.typography.title
            )
            // Without an update date the formatted date is an empty string, and the line then
            // begins with the separator.
            val dateUpdated = savedSearch.additionalFilter.savedSearch.dateUpdated
            val date = dateUpdated?.let { DateFormatter.formatDate(it.time, "MMM dd, yyyy") }.orEmptyString()
            val createdBy = savedSearch.additionalFilter.savedSearch.createdBy.orEmptyString()
            AppText(
                text = date + " | " + stringResource(R.string.created_by_placeholder, createdBy),
                style = AppTheme.typography.body
            )
        }

        // Reports only the search. The screen adds the notification-limit flag before passing the
        // call on.
        IconButton(
            onClick = { onEditClick(savedSearch) },
            modifier = Modifier
                .padding(start = AppTheme.dimens.horizontalPadding, end = AppTheme.dimens.spacingMedium)
                .align(Alignment.CenterVertically)
        ) {
            Icon(imageVector = Icons.Default.Edit, contentDescription = "")
        }
    }
}
