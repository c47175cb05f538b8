/*
 * Shows the view model's paged matched diamond pairs in a list, with a toolbar, an icon bar for
 * search parameters and sorting, and error toasts. Pages flow from the view model's paging flow
 * through lazyPagingItems into a LazyColumn that draws each pair in a compact or full layout. A
 * sort result from the dialog, an applied search, and an OK result from the details screen each
 * end by refreshing lazyPagingItems so the list reloads. The layout flag, the current search and
 * the sort icon flag come from the view model's uiState; whether the search panel is shown and the
 * pending-refresh flag are local remembered state.
 */
package pairs.result.components

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.pairs.result.DiamondMatchedPairsResultViewModel
import com.zenvozo.diamonds.impl.search.regular.parameters.SavedSearchDetailsViewModel
import com.zenvozo.diamonds.impl.search.regular.parameters.SearchParametersScreen
import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment
import app.sdk.SdkConfig
import app.util.findActivity
import app.ui.observeEvents
import app.result.Holder
import app.util2.orZero
import app.ui.iconbar.IconBar
import app.ui.iconbar.IconBarItem
import app.ui.iconbar.IconBarSide
import compose.table.addErrorText as errorItem
import ui.toolbar.StandardToolbar
import loading.LoadingContainer as LoadingOverlay
import pairs.result.components.MatchedPairCompactItem
import pairs.result.components.MatchedPairItem
import androidx.compose.ui.graphics.Color

@Composable
fun MatchedPairsResult(
    viewModel: DiamondMatchedPairsResultViewModel,
    searchParametersViewModel: SavedSearchDetailsViewModel,
    onNavigateUp: () -> Unit
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    val uiState by viewModel.uiState
    val lazyPagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val isSelectedFilter = remember { uiState.isSelectedFilter }
    val isCompactHolder = uiState.isCompactHolder
    val diamondSearch = uiState.diamondSearch.collectAsState()
    // Recomputed whenever the current search's access code changes.
    val hasAccessCode = remember(diamondSearch.value.filter.accessCode) { mutableStateOf(diamondSearch.value.filter.accessCode.isNullOrEmpty().not()) }
    val isSearchVisible = remember { mutableStateOf(false) }
    val shouldRefreshResults = remember { mutableStateOf(false) }
    val errorText = uiState.uiText

    // Refreshes the paging data only when the details screen returns RESULT_OK; any other result
    // code leaves the loaded pages as they are.
    val detailsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            lazyPagingItems.refresh()
        }
    }
    // Sends the pair and the current search's access code, converted to an Int and passed through
    // orZero, to the navigation call. The launcher above receives the result.
    val openDetails: (DiamondPair) -> Unit = { diamond ->
        SdkConfig.appConfig.navigate(
            "DIAMOND_MATCHED_PAIR_DETAILS",
            detailsLauncher,
            context,
            Holder(diamond to diamondSearch.value.filter.accessCode?.toInt().orZero())
        )
    }
    // Both stones of the pair go to the view model in one call; the flag chooses whether tracking
    // is added or removed.
    val addToWishList: (DiamondPair, Boolean) -> Unit = { diamond, add ->
        viewModel.setDiamondsTracking(listOf(diamond.diamondA, diamond.diamondB), add)
    }

    // The toolbar icon follows the layout flag, and the toolbar button flips that flag.
    val compactHolder = if (isCompactHolder.value) R.drawable.ic_view_gallery_white_24dp else R.drawable.ic_view_image_list_white_24dp
    val sortIcon = if (isSelectedFilter.value) R.drawable.ic_selected_filter else R.drawable.ic_sort_filter

    // Keyed on the text, so a toast appears each time a new non-null message arrives. A null
    // message shows nothing.
    LaunchedEffect(errorText) {
        if (errorText != null) {
            Toast.makeText(context, errorText.getString(context), Toast.LENGTH_SHORT).show()
        }
    }
    // Registers the sort-result observer once, for as long as the composable stays in composition.
    // Each result updates the view model's sort options and then raises the refresh flag, so the
    // effect below performs the refresh.
    LaunchedEffect(Unit) {
        SortByDialogFragment.Companion.results.observeEvents(lifecycleOwner) {
            viewModel.updateSortOptions(it)
            shouldRefreshResults.value = true
        }
    }
    // Runs again whenever the flag changes. Trace: a sort event sets the flag to true, so this
    // refreshes and sets it back to false. That change reruns the effect, which does nothing
    // because the flag is false, and a later event can raise it again.
    LaunchedEffect(shouldRefreshResults.value) {
        if (shouldRefreshResults.value) {
            lazyPagingItems.refresh()
            shouldRefreshResults.value = false
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
    ) {
        // The button changes the shared layout flag in uiState, so every row switches between the
        // compact and full layouts on the next recomposition.
        StandardToolbar(
            title = stringResource(id = R.string.matched_pair_results),
            onBackClick = onNavigateUp,
            actions = {
                IconButton(onClick = {
                    isCompactHolder.value = !isCompactHolder.value
                }) {
                    Image(
                        painterResource(id = compactHolder),
                        contentDescription = "Compact Holder"
                    )
                }
            }
        )

        // The left item opens the search parameter panel below. The right item opens the general
        // sort dialog in the hosting activity's fragment manager, and its result arrives through
        // the observer registered above.
        IconBar(
            side = IconBarSide.LEFT,
            startContent = {
                IconBarItem(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_diamond_parameters),
                    label = stringResource(R.string.search_prmt),
                    onCheckedChange = {
                        isSearchVisible.value = true
                    }
                )
            },
            endContent = {
                IconBarItem(
                    checked = isSelectedFilter,
                    painter = painterResource(sortIcon),
                    tint = Color.Black,
                    label = stringResource(R.string.sort),
                    onCheckedChange = {
                        SortByDialogFragment.showGeneral((context.findActivity() as androidx.fragment.app.FragmentActivity).supportFragmentManager)
                    }
                )
            },
            count = 1
        )

        // Applying a search first hides the panel, then stores the new search in both uiState and
        // the search-parameters view model, and only then refreshes the paging data. If the new
        // search has a different access code, the hasAccessCode state above is recomputed.
        if (isSearchVisible.value) {
            SearchParametersScreen(
                viewModel = searchParametersViewModel,
                onDismiss = {
                    isSearchVisible.value = false
                },
                onApply = {
                    isSearchVisible.value = false
                    uiState.diamondSearch.value = it
                    searchParametersViewModel.setDiamondSearch(it)
                    lazyPagingItems.refresh()
                }
            )
        }

        val refreshResultState = lazyPagingItems.loadState.refresh
        val appendLoadingState = lazyPagingItems.loadState.append
        // The overlay shows while either the first load or the loading of a further page is in
        // progress.
        LoadingOverlay(
            modifier = Modifier
                .fillMaxWidth(),
            loading = (refreshResultState is LoadState.Loading || appendLoadingState is LoadState.Loading)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A failed initial load adds an error row above any items.
                val refreshState = lazyPagingItems.loadState.refresh
                if (refreshState is LoadState.NotLoading) {
                } else if (refreshState is LoadState.Error) {
                    errorItem(BaseR.string.something_went_wrong)
                }
                // Reading lazyPagingItems[index] is what lets Paging load further pages as the
                // user scrolls.
                items(count = lazyPagingItems.itemCount) { index ->
                    val item = lazyPagingItems[index]
                    // A null entry, which is a placeholder not yet loaded, draws nothing. The
                    // access-code flag decides whether the account id is shown in either layout.
                    item?.let { diamond ->
                        if (isCompactHolder.value) {
                            MatchedPairCompactItem(
                                matchedPair = diamond,
                                showAccountId = hasAccessCode.value,
                                onClick = openDetails,
                                onTracked = addToWishList
                            )
                        } else {
                            MatchedPairItem(
                                matchedPair = diamond,
                                isAccessCode = hasAccessCode.value,
                                onTracked = addToWishList,
                                onClick = openDetails
                            )
                        }
                    }
                }
                // A failed page append adds an error row after the loaded items.
                val appendState = lazyPagingItems.loadState.append
                if (appendState is LoadState.NotLoading) {
                } else if (appendState is LoadState.Error) {
                    errorItem(BaseR.string.something_went_wrong)
                }
            }
        }
    }
    // Runs once on entering composition and scrolls the list to the first visible index and offset
    // it already reports.
    LaunchedEffect(Unit) {
        listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
    }
}
