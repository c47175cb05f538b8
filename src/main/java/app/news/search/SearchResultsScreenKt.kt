/*
 * Composes the search results screen: a toolbar with back and sort controls above a loading view,
 * an empty view or a grid of paged articles. Paged results from viewModel.searchResults feed the
 * grid through GridItemContent, while searchRequest state selects the sort icon. Sorting runs
 * through SortToggleAction, and back resets the view model's results before invoking onBack.
 */
package app.news.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import banner.BannerIdProvider
import ar.EmptyScreen
import app.news.compose.LoadingScreen
import ui.toolbar.StandardToolbar
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.news.R
import com.zenvozo.news.presentation.search_results.SearchResultsViewModel

@Composable fun SearchResultsScreen(viewModel: SearchResultsViewModel,
    onBack: () -> Unit = NoOpAction.instance,
    title: String = stringResource(id = R.string.result),
    hideSort: Boolean,
    bannerIdProvider: BannerIdProvider) {
    // Collecting as LazyPagingItems lets the grid read items by index and observe loadState.
    val list = viewModel.searchResults().collectAsLazyPagingItems()
    val state = rememberLazyGridState()
    val context = LocalContext.current
    // Read as state so that the sort icon reflects the request's orderDesc at recomposition.
    val sort = viewModel.searchRequest().collectAsState().value
    val isOrderDesc = sort.orderDesc

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ZenvoZoTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back clears the view model's results first, then runs onBack, which does nothing by
        // default.
        StandardToolbar(
            title = title,
            onBackClick = { viewModel.resetResults(); onBack() },
            actions = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Sort is offered only when it is not hidden and at least one result exists.
                    // Otherwise a fixed-width Spacer takes the icon's place in the action row.
                    if (!hideSort && list.itemCount != 0) {
                        Image(
                            painter = painterResource(if (isOrderDesc) R.drawable.ic_sort_white_32dp else R.drawable.ic_sort_white_up_32dp),
                            contentDescription = stringResource(R.string.diamond_list_sort_by),
                            modifier = Modifier.clickable(onClick = SortToggleAction(viewModel)).padding(ZenvoZoTheme.dimensions.sortIconPadding)
                        )
                    } else {
                        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.sortIconPlaceholderWidth))
                    }
                }
            }
        )
        // Refresh loading is tested first, so a load in progress shows LoadingScreen even when
        // itemCount is zero. Any other refresh state with no items, an error included, shows
        // EmptyScreen.
        when {
            list.loadState.refresh is LoadState.Loading -> LoadingScreen()
            list.itemCount == 0 -> EmptyScreen()
            else -> Column(modifier = Modifier.fillMaxSize()) {
                // There are two fixed columns, but every span is 2, so each cell takes a full row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    state = state,
                    contentPadding = PaddingValues(top = ZenvoZoTheme.dimensions.gridTopPadding)
                ) {
                    items(
                        count = list.itemCount,
                        span = { index -> GridSpanProvider.instance.itemSpan(this, index) }
                    ) { index ->
                        val content = GridItemContent(list, context)
                        // A GridItemContent is created per cell on each composition and draws the
                        // article for this index.
                        content.GridItem(this, index)
                    }
                }
            }
        }
    }
}
