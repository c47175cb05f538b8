/*
 * Shows the user's tracked groups as a paged list and lets them create, rename, delete or open a
 * group. Local boolean states choose which dialog is shown. Two DiamondSearch states remember
 * which group a rename or delete applies to, and each row's callback sets them before raising the
 * dialog flag. Opening a group goes through the view model: once its state sets
 * onOpenTrackedResults, this screen adds a TrackedResultsFragment and clears the flags. The list
 * reloads when a fragment result arrives and when state.reloadTrackedDiamonds changes, and some
 * error strings are shown as toasts.
 */
package tracked.components.singletons

import android.text.Html
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.tracked.TrackManagementViewModel
import api.response.UiText
import dialogs.ConfirmationDialog
import dialogs.DialogWithInput
import dialogs.RapAlertDialog
import report.AnalyticsEvent
import app.ui.getActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.impl.tracked.results.TrackedResultsFragment
import formatting.toAnnotatedString
import loading.LoadingContainer
import userinfo.UserInfoProvider
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar
import tracking.logEvent

/**
 * onBack defaults to a no-op, so the toolbar's back button does nothing unless a caller supplies a
 * handler.
 */
@Composable
fun TrackManagementScreen(
    viewModel: TrackManagementViewModel,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    // Read on each composition and attached to every analytics event sent from this screen's
    // buttons.
    val user = UserInfoProvider.getUserInfo(context)

    // These empty DiamondSearch values are only placeholders; a row's edit or delete callback
    // replaces them before its dialog flag is set to true.
    val groupToDelete = remember { mutableStateOf(DiamondSearch()) }
    val groupToRename = remember { mutableStateOf(DiamondSearch()) }

    val state = viewModel.state

    val showRemoveDialog = remember { mutableStateOf(false) }
    val showRenameDialog = remember { mutableStateOf(false) }
    val showCreateDialog = remember { mutableStateOf(false) }

    // The paged items supply both the count in the header and the rows of the LazyColumn, and
    // refresh() on them reloads the list from the first page.
    val groups = viewModel.trackedDiamondsFlow().collectAsLazyPagingItems()

    // The text entered in this dialog becomes the new group's name; only onDismiss lowers the flag
    // here.
    if (showCreateDialog.value) {
        DialogWithInput(
            title = stringResource(id = R.string.new_tracked_group),
            hint = "",
            confirmText = stringResource(id = R.string.create),
            onConfirm = { viewModel.createTrackedGroup(it) },
            onDismiss = { showCreateDialog.value = false }
        )
    }

    // The dialog gets the flag state itself as well as the callbacks, and both buttons set it back
    // to false.
    if (showRemoveDialog.value) {
        ConfirmationDialog(
            showRemoveDialog,
            title = stringResource(id = R.string.remove_group_from_tracked),
            confirmButtonText = stringResource(id = R.string.yes),
            cancelButtonText = stringResource(id = R.string.cancel),
            onConfirm = {
                viewModel.deleteTrackedGroup(
                    groupToDelete.value.additionalFilter.trackDiamonds.trackDiamondsID ?: 0
                )
                showRemoveDialog.value = false
            },
            onCancel = { showRemoveDialog.value = false }
        )
    }

    if (showRenameDialog.value) {
        // The current selectionName pre-fills the hint, or an empty string if it is null; the
        // confirm callback passes the new text together with the stored group.
        DialogWithInput(
            title = stringResource(id = R.string.rename),
            hint = groupToRename.value.filter.selectionName ?: "",
            confirmText = stringResource(id = R.string.update),
            onConfirm = { viewModel.renameTrackedGroup(it, groupToRename.value) },
            onDismiss = { showRenameDialog.value = false }
        )
    }

    // Only DynamicString errors are checked; any other UiText kind gives null, and then nothing is
    // shown.
    val error = (viewModel.state.error as? UiText.DynamicString)?.value
    error?.let {
        // stringResource is composable, so both texts are resolved here rather than inside the
        // coroutine below.
        val busyText = stringResource(id = R.string.server_is_busy_please_try_later)
        val searchLimitText =
            stringResource(id = R.string.dear_member_you_have_reached_account_search_limit)

        // Keyed on the error text, so a toast appears once for each new error value. Any string
        // other than the two codes below is ignored.
        LaunchedEffect(error) {
            when (error) {
                "THROTTLED" -> Toast.makeText(context, busyText, Toast.LENGTH_LONG).show()
                "QUOTA_EXCEEDED" -> Toast.makeText(context, searchLimitText, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    // Captured before the branch below clears pressedTrackedGroup, so the empty-group dialog
    // further down still sees the group from this pass.
    val selectedGroup = viewModel.state.pressedTrackedGroup.value
    // This runs during composition, so the flag and the pressed group are reset afterwards;
    // otherwise the next recomposition would add the fragment again.
    if (viewModel.state.onOpenTrackedResults.value) {
        selectedGroup?.let { group ->
            val fragment = TrackedResultsFragment.newInstance(group)
            // The detach callback is registered before the fragment is added. refreshTracked then
            // runs when the user leaves the results screen.
            FragmentUtils.runOnFragmentDetached(fragment, context.getActivity()) {
                viewModel.refreshTracked()
            }
            FragmentUtils.addFragment(fragment, context.getActivity(), R.id.fragment_container)
        }
        // Loading is hidden even when no group was pressed, so the spinner cannot stay on screen
        // after the flag was raised.
        viewModel.hideLoading()
        viewModel.state.onOpenTrackedResults.value = false
        viewModel.state.pressedTrackedGroup.value = null
    }

    // Both the flag and a pressed group are required, because the message includes the group's
    // name.
    if (viewModel.state.isNoTrackedResultsFoundDialogVisible.value && selectedGroup != null) {
        // The resource is parsed as HTML in legacy mode, then converted to an AnnotatedString so
        // its markup styles can be rendered in Compose.
        val text =
            Html.fromHtml(
                stringResource(
                    id = R.string.tracked_group_is_empty,
                    selectedGroup.filter.selectionName ?: ""
                ),
                Html.FROM_HTML_MODE_LEGACY
            )
                .toAnnotatedString()
        // Pressing OK clears both the flag and the pressed group, so the dialog will not reopen
        // for the same group.
        RapAlertDialog(
            viewModel.state.isNoTrackedResultsFoundDialogVisible,
            text = text,
            onOkClick = {
                viewModel.state.isNoTrackedResultsFoundDialogVisible.value = false
                viewModel.state.pressedTrackedGroup.value = null
            }
        )
    }

    // Registered once each time the screen enters composition, with the activity as lifecycle
    // owner. A new registration under the same key replaces the earlier listener in the
    // FragmentManager. The sender must use this exact request key.
    LaunchedEffect(Unit) {
        context.getActivity().supportFragmentManager.setFragmentResultListener(
            "tracked_group_items_changed_request_key",
            context.getActivity()
        ) { _, _ ->
            // The items of a tracked group changed, reload the groups
            groups.refresh()
        }
    }

    // Reload the groups whenever the view model signals a refresh
    LaunchedEffect(state.reloadTrackedDiamonds) {
        // Runs once on first composition and again each time the key value changes.
        groups.refresh()
    }

    // The button is declared after the column, so it is drawn on top of the list.
    Box {
        LoadingContainer(
            loading = state.isLoading,
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StandardToolbar(
                    title = stringResource(id = R.string.tracked_diamonds),
                    onBackClick = onBack,
                    actions = {}
                )

                Row(
                    modifier = Modifier
                        .padding(
                            vertical = ZenvoZoTheme.dimensions.paddingSmall,
                            horizontal = ZenvoZoTheme.dimensions.paddingMedium
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The number shown is the paging items' itemCount, so it follows whatever the
                    // paged list currently reports.
                    RapText(text = stringResource(R.string.tracked_groups))
                    Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.spacingSmall))
                    RapText(
                        text = groups.itemCount.toString(),
                        style = ZenvoZoTheme.typography.subtitle
                    )
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A divider is drawn above every row, the first one included. Reading
                    // groups[index] lets paging load the needed page, and a null entry draws only
                    // the divider.
                    items(groups.itemCount) { index ->
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp),
                            color = ZenvoZoTheme.colors.divider
                        )
                        // Each callback receives the group handed back by TrackDiamondsItem. Edit
                        // and delete store that group before raising their dialog flag, so the
                        // dialog acts on the right group.
                        groups[index]?.let { group ->
                            TrackDiamondsItem(
                                diamondSearch = group,
                                onClick = {
                                    logEvent(
                                        context,
                                        AnalyticsEvent(
                                            "Tracked Diamonds, When User Clicks on Search button",
                                            user
                                        )
                                    )
                                    viewModel.onSearchGroup(it)
                                },
                                onEditClick = {
                                    logEvent(
                                        context,
                                        AnalyticsEvent(
                                            "Tracked Diamonds, When User Clicks on Rename button",
                                            user
                                        )
                                    )
                                    groupToRename.value = it
                                    showRenameDialog.value = true
                                },
                                onDeleteClick = {
                                    logEvent(
                                        context,
                                        AnalyticsEvent(
                                            "Tracked Diamonds, When User Clicks on Delete button",
                                            user
                                        )
                                    )
                                    groupToDelete.value = it
                                    showRemoveDialog.value = true
                                }
                            )
                        }
                    }
                    item {
                        // Keeps the last group clear of the add button
                        Spacer(modifier = Modifier.height(72.dp))
                    }
                }
            }

            // The create dialog opens first and the event is logged afterwards; the button sits at
            // the bottom end with medium padding.
            FloatingActionButton(
                onClick = {
                    showCreateDialog.value = true
                    logEvent(
                        context,
                        AnalyticsEvent("Tracked Diamonds, When User Clicks on Plus button", user)
                    )
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        bottom = ZenvoZoTheme.dimensions.paddingMedium,
                        end = ZenvoZoTheme.dimensions.paddingMedium
                    ),
                backgroundColor = ZenvoZoTheme.colors.primary
            ) {
                // The button had no word; it takes the one of TrackManagementSingletons.addIconContent.
                Icon(imageVector = Icons.Default.Add, contentDescription = "add tracked group")
            }
        }
    }
}
