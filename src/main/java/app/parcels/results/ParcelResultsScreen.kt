/*
 * Shows a paged list of parcels under a toolbar whose title can carry a count read from the view
 * model. The parcels paging flow fills a LazyColumn, with a leading row for the refresh load state
 * and a trailing row for the append load state. Tapping a parcel logs an analytics event and then
 * adds a details fragment to the host activity. Back and overflow clicks are handed to the caller
 * through the two action lambdas.
 */
package app.parcels.results

import analytics.ParcelDiamondViewEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.parcels.details_new.ParcelDetailsFragment
import com.zenvozo.diamonds.impl.parcels.results_new.ParcelResultsViewModel
import app.ui.getActivity
import userinfo.UserInfoProvider.provideCurrentUserInformation
import tracking.logEvent
import compose.table.addErrorText
import lists.loadingItem
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar

@Composable
fun ParcelResultsScreen(
    viewModel: ParcelResultsViewModel,
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {},
) {
    val context = LocalContext.current
    val title = stringResource(id = R.string.results)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // The initial value 0 keeps the count hidden until the flow emits a positive number.
    val diamondCount = viewModel.pageNumber.collectAsState(0)
    // Gives the item count, indexed access and load states used below, and recomposes the list as
    // pages arrive.
    val parcels = viewModel.parcels.collectAsLazyPagingItems()
    // Remembered across recompositions so the scroll position survives them; the effect at the end
    // reads it too.
    val listState = rememberLazyListState()

    // The sort options chosen in the sort dialog (SortByDialogFragment) would be applied
    // here; that dialog is out of the build, see out-of-build.txt.

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The back arrow runs primaryAction and the overflow icon runs secondaryAction; both
        // default to doing nothing.
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onBackClick = { primaryAction() },
            actions = {
                IconButton(onClick = { secondaryAction() }) {
                    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                }
            },
            titleContent = {
                Row {
                    // The title gets an explicit content description equal to its text.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .semantics { contentDescription = title },
                        text = title,
                        color = Color.White,
                        style = ZenvoZoTheme.typography.toolbarTitle
                    )
                    // For example, a value of 12 renders " (12)" after the title, with "(12)" as
                    // its description; zero or negative values show nothing.
                    if (diamondCount.value > 0) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics { contentDescription = "(${diamondCount.value})" },
                            text = " (${diamondCount.value})",
                            color = Color.White,
                            style = ZenvoZoTheme.typography.toolbarSubtitle
                        )
                    }
                }
            }
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Refresh state controls a row placed above every parcel: a loading item while the
                // first page loads, or an error text if it fails.
                when (parcels.loadState.refresh) {
                    is LoadState.NotLoading -> Unit
                    is LoadState.Loading -> loadingItem()
                    is LoadState.Error -> addErrorText(BaseR.string.something_went_wrong)
                }
                // Reading parcels[index] also tells the paging library which position is shown, so
                // scrolling near the end triggers the next page.
                items(parcels.itemCount) { index ->
                    val parcel = parcels[index]
                    // A null entry is a placeholder that is not loaded yet, so neither the row nor
                    // its divider is drawn.
                    if (parcel != null) {
                        // The event's type falls back to an empty string when the parcel type has
                        // no title.
                        ParcelItem(parcel) { selectedParcel ->
                            val event =
                                ParcelDiamondViewEvent(
                                    type = selectedParcel.type.parcelTypeTitle ?: "",
                                    parcel = selectedParcel,
                                    currentUserInformation = provideCurrentUserInformation(context)
                                )
                            // The event is logged before navigation, so each tap is recorded even
                            // if adding the fragment fails.
                            logEvent(
                                context,
                                event
                            )
                            // The details fragment for the tapped parcel goes into the
                            // parcel_fragment container of the activity found from this
                            // composable's context.
                            FragmentUtils.addFragment(
                                ParcelDetailsFragment.newInstance(selectedParcel),
                                context.getActivity(),
                                R.id.parcel_fragment
                            )
                        }
                        // A 1 dp divider follows each drawn parcel, including the last one.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp),
                            color = ZenvoZoTheme.colors.divider
                        )
                    }
                }
                // Append state adds a row after the last parcel, so paging progress or an error
                // appears at the bottom of the list.
                when (parcels.loadState.append) {
                    is LoadState.NotLoading -> Unit
                    is LoadState.Loading -> loadingItem()
                    is LoadState.Error -> addErrorText(BaseR.string.something_went_wrong)
                }
            }
        }

        // Scrolls once to the list's current first visible position
        LaunchedEffect(Unit) {
            // The Unit key runs this only when the screen enters composition, not on each
            // recomposition.
            listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }
}
