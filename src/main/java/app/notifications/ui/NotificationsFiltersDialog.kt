/*
 * Builds a full-screen dialog where the user picks notification filters grouped under a
 * read-status heading and a type heading. `NotificationsFilterDialog` seeds one checkbox row per
 * notification type from the incoming `items`, matching by `value`, and keeps the whole row list
 * in remembered state. Each row flips its own observable `checked` flag in place, so the list
 * never needs rebuilding when a box is toggled. Reset clears every flag, Done hands the checked
 * filter models to `onDoneClick` and then dismisses, and Cancel or an outside dismiss only calls
 * `onDismissRequest`.
 */
package app.notifications.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.notifications.impl.R
import ui.text.Text
import modifiers.scrollbar
import app.ui.typography.AppTheme

/**
 * Draws a non-interactive section heading. It has no checkbox and no click handler, so it only
 * labels the filter rows that follow it in the list.
 */
@Composable
internal fun NotificationCategoryDialogItem(
    value: NotificationCategoryModel
) {
    // Full width keeps the heading's left edge in line with the filter rows, which also fill the
    // width.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
    ) {
        Text(
            text = stringResource(value.textResId),
            modifier =
                Modifier
                    .padding(AppTheme.dimensions.medium)
                    .align(Alignment.CenterVertically),
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Draws one selectable filter row. It reads and writes `value.checked` directly, so its state
 * lives on the model object rather than in this composable. That is why the Done handler can
 * collect the selection later just by reading each model's flag.
 */
@Composable
internal fun NotificationFilterDialogItem(
    value: NotificationFilterModel,
) {
    // The whole row is clickable, so tapping the label toggles the filter just as tapping the box
    // does. The fixed 32 dp height keeps rows compact in the scrolling list.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { value.checked.value = !value.checked.value }
                .height(32.dp),
    ) {

        // `onCheckedChange` ignores the value it is passed and flips the current flag instead.
        // Because the box always proposes the opposite of `checked`, this gives the same result as
        // using the passed value.
        Checkbox(
            checked = value.checked.value,
            onCheckedChange = { value.checked.value = !value.checked.value },
            colors = CheckboxDefaults.colors(checkedColor = AppTheme.colors.primary)
        )

        // The `weight(1f)` lets long labels take the space left after the checkbox and wrap inside
        // it, rather than pushing past the row's end.
        Text(
            text = stringResource(value.textResId),
            modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(
                        end = AppTheme.dimensions.medium
                    ),
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * `items` supplies the initial selection, and only each element's `value` is used from it.
 * `onDoneClick` receives the checked filter models in dialog order, and `onDismissRequest` is
 * called for Cancel, for outside dismissal and right after Done. With the default empty `items`,
 * every filter starts unchecked.
 */
@Composable
fun NotificationsFilterDialog(
    items: List<NotificationFilterModel> = emptyList(),
    onDoneClick: (items: List<NotificationFilterModel>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The same list state is passed to both `LazyColumn` and the scrollbar modifier, so the
    // scrollbar follows the list's real scroll position.
    val listState = rememberLazyListState()

    // `remember` has no key, so the selection is seeded from `items` only on first composition,
    // and later changes to `items` are not picked up while the dialog stays shown. Each filter row
    // is checked when its `NotificationType` value appears among the values of `items`. For
    // example, if `items` holds models with the READ and LEADS values, only those two rows start
    // checked. Duplicates in `items` have no extra effect. Headings sit in the list in display
    // order, so their position decides which rows appear under them.
    var itemsState by remember {
        mutableStateOf(
            listOf(
                NotificationCategoryModel(
                    textResId = R.string.by_read_status
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.READ.value)),
                    textResId = R.string.read,
                    value = NotificationType.READ.value,
                    category = FilterCategory.BY_READ_STATUS
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.UNREAD.value)),
                    textResId = R.string.unread,
                    value = NotificationType.UNREAD.value,
                    category = FilterCategory.BY_READ_STATUS
                ),
                NotificationCategoryModel(
                    textResId = R.string.by_type
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.UPLOAD_REPORTS.value)),
                    textResId = R.string.upload_reports,
                    value = NotificationType.UPLOAD_REPORTS.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.RATING_ENDORSEMENT_REQUEST.value)),
                    textResId = R.string.rating_endorsement_request,
                    value = NotificationType.RATING_ENDORSEMENT_REQUEST.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.REPORT_CENTER.value)),
                    textResId = R.string.report_center,
                    value = NotificationType.REPORT_CENTER.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.SAVED_SEARCH.value)),
                    textResId = R.string.saved_search,
                    value = NotificationType.SAVED_SEARCH.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.INSTANT_INVENTORY.value)),
                    textResId = R.string.instant_inventory,
                    value = NotificationType.INSTANT_INVENTORY.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.INSTANT_INVENTORY_INQUIRIES.value)),
                    textResId = R.string.instant_inventory_inquiries,
                    value = NotificationType.INSTANT_INVENTORY_INQUIRIES.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.LEADS.value)),
                    textResId = R.string.leads,
                    value = NotificationType.LEADS.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.PRICE_LIST.value)),
                    textResId = R.string.price_list,
                    value = NotificationType.PRICE_LIST.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.TRADE_CENTER.value)),
                    textResId = R.string.trade_center,
                    value = NotificationType.TRADE_CENTER.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }.contains(NotificationType.LISTS.value)),
                    textResId = R.string.lists,
                    value = NotificationType.LISTS.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.JEWELRY_REVIEW.value)),
                    textResId = R.string.jewelry_review,
                    value = NotificationType.JEWELRY_REVIEW.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.BUY_REQUEST_BUYERS_AUTO_MATCHING_SUGGESTIONS.value)),
                    textResId = R.string.buy_request_buyers_auto_matching_suggestions,
                    value = NotificationType.BUY_REQUEST_BUYERS_AUTO_MATCHING_SUGGESTIONS.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.BUY_REQUEST_BUYERS_SELLERS_SUGGESTIONS.value)),
                    textResId = R.string.buy_request_buyers_sellers_suggestions,
                    value = NotificationType.BUY_REQUEST_BUYERS_SELLERS_SUGGESTIONS.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.BUY_REQUEST_SELLERS.value)),
                    textResId = R.string.buy_request_sellers,
                    value = NotificationType.BUY_REQUEST_SELLERS.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.DIAMONDS_MISSING_DATA.value)),
                    textResId = R.string.diamonds_missing_data,
                    value = NotificationType.DIAMONDS_MISSING_DATA.value,
                    category = FilterCategory.BY_TYPE
                ),
                NotificationFilterModel(
                    checked = mutableStateOf(items.map { it.value }
                        .contains(NotificationType.OBDEVO_NEWS.value)),
                    textResId = R.string.obdevo_news,
                    value = NotificationType.OBDEVO_NEWS.value,
                    category = FilterCategory.BY_TYPE
                )
            )
        )
    }

    // With `usePlatformDefaultWidth = false`, the platform's default dialog width no longer limits
    // the content, so the `Surface` below can fill the window apart from its own padding.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // `fillMaxSize` sizes the dialog to the window less this padding, so the list section's
        // height comes from the screen rather than from how many filters there are.
        Surface(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = AppTheme.dimensions.medium,
                        vertical = AppTheme.dimensions.spacing
                    ),
            shape = AppTheme.shapes.dialog
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            horizontal = AppTheme.dimensions.spacing
                        )
            ) {
                // The title is centred both by aligning it within the column and by centring its
                // text, so it stays centred if it wraps onto more lines.
                Text(
                    text = stringResource(R.string.select_to_filter),
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = AppTheme.dimensions.medium),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))

                // `weight(1f)` gives the bordered list box all the height left after the title,
                // the spacers, the Done button and Cancel. This keeps those controls visible and
                // makes the list scroll inside the box.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .border(
                                BorderStroke(1.dp, AppTheme.colors.border),
                                AppTheme.shapes.container
                            )
                ) {
                    // The rows are centred horizontally, but each row fills the width, so in
                    // practice they span the box.
                    LazyColumn(
                        modifier =
                            Modifier.scrollbar(listState, AppTheme.dimensions.scrollbarWidth),
                        state = listState,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The list is indexed by position over `itemsState`. Each index renders
                        // one row, chosen by the runtime type of the element.
                        items(
                            itemsState.size
                        ) { index ->
                            val item = itemsState[index]
                            // Headings and filters are told apart only by type. An element that is
                            // neither type takes up an index but draws nothing.
                            if (item is NotificationCategoryModel) {
                                NotificationCategoryDialogItem(
                                    value = item
                                )
                            } else
                                if (item is NotificationFilterModel) {
                                    NotificationFilterDialogItem(
                                        value = item,
                                    )
                                }
                        }
                    }

                    // Reset is placed inside the same `Box` after the `LazyColumn`, so it is drawn
                    // on top of the list at the top-end corner instead of taking its own line.
                    Text(
                        text = stringResource(R.string.reset),
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .padding(AppTheme.dimensions.medium)
                                .clickable {
                                    // This clears only filter rows, since headings have no checked
                                    // flag. Each row reads its own flag, so its checkbox shows the
                                    // change.
                                    itemsState.filterIsInstance<NotificationFilterModel>()
                                        .forEach { it.checked.value = false }
                                    // This writes a fresh copy of the list into `itemsState`. The
                                    // same model objects are kept, so the cleared flags carry
                                    // over.
                                    itemsState = itemsState.toList()
                                },
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        textDecoration = TextDecoration.Underline
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))

                // The selection goes out before dismissal, so the caller receives the filters
                // before its dismiss handler runs. The result holds only checked filter models, in
                // dialog order rather than the order of the incoming `items`. It is an empty list
                // when nothing is checked.
                Button(
                    onClick = {
                        onDoneClick(itemsState.filterIsInstance<NotificationFilterModel>().filter { it.checked.value })
                        onDismissRequest()
                    },
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(
                                top = AppTheme.dimensions.buttonTopPadding,
                                bottom = AppTheme.dimensions.buttonBottomPadding
                            ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
                ) {
                    Text(
                        text = stringResource(R.string.done)
                    )
                }

                // Cancel only dismisses and never calls `onDoneClick`, so the caller does not
                // receive any toggles made in the dialog. `wrapContentWidth` comes before
                // `clickable`, which keeps the tap target close to the text width rather than
                // spanning the column.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = AppTheme.dimensions.spacing)
                            .clickable { onDismissRequest() },
                    style = AppTheme.typography.button,
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}
