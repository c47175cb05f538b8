/*
 * Holds the state for a paged list of matched diamond pairs. getSearch stores the incoming
 * DiamondSearch in uiState and passes the diamondSearch and isSelectedFilter holders themselves to
 * MatchedPairSearchPagerFactory. It then publishes the resulting pager, cached in viewModelScope,
 * through pagingDataFlow. updateSortOptions and resetStart change the DiamondSearch object already
 * held by the flow rather than replacing it. ViewModelFactory builds the view model from the four
 * collaborators it is given.
 */
package com.zenvozo.diamonds.impl.pairs.result

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.diamonds.search2.MatchedPairSearchPagerFactory
import app.diamonds.repository.DiamondsApi as MediaService
import currency2.CurrencyConverter as PriceProvider
import app.pricing.PriceFormatter as RequestHandler
import app.diamonds.tracking.BaseDiamondTrackViewModel
import api.response.UiText
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.api.data.models.DiamondSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class DiamondMatchedPairsResultViewModel(
    private val loadMatchPairsWithPagingUseCase: MatchedPairSearchPagerFactory,
    diamondsDataSource: MediaService,
    priceProvider: PriceProvider,
    priceFormatter: RequestHandler
) : BaseDiamondTrackViewModel(diamondsDataSource, priceProvider, priceFormatter) {

    /**
     * Callers change the values inside each holder; uiState itself is never reassigned in this
     * class. uiText is a plain var, so setting it does not by itself notify Compose or any flow
     * collector.
     */
    data class SearchResultState(
        val matchedPairsResult: MutableStateFlow<DiamondSearchResult?> = MutableStateFlow(null),
        val diamondSearch: MutableStateFlow<DiamondSearch> = MutableStateFlow(DiamondSearch()),
        val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val isSelectedFilter: MutableState<Boolean> = mutableStateOf(false),
        val isCompactHolder: MutableState<Boolean> = mutableStateOf(false),
        val isSearchParamsSelect: MutableStateFlow<Boolean> = MutableStateFlow(false),
        var uiText: UiText? = null
    )

    val uiState = mutableStateOf(SearchResultState())
    private val pageNumber: MutableStateFlow<Int> = MutableStateFlow(0)
    val readOnlyPageNumber: StateFlow<Int> = pageNumber
    /**
     * Starts as a flow holding one empty PagingData, so the screen can collect before any search,
     * and is replaced by the cached pager in getSearch.
     */
    var pagingDataFlow: Flow<PagingData<DiamondPair>> = MutableStateFlow(PagingData.empty())
        private set

    // Unconfined runs the block at once in the caller, so the pager stands before the screen first
    // reads pagingDataFlow.
    fun getSearch(diamondSearch: DiamondSearch) =
        viewModelScope.launch(Dispatchers.Unconfined) {
            // This changes the passed object itself, not a copy.
            diamondSearch.start = 0
            uiState.value.diamondSearch.value = diamondSearch
            try {
                uiState.value.isLoading.value = true
                // The holders are passed, not their current values, so the factory gets live
                // references to the search and the filter flag.
                val pager = loadMatchPairsWithPagingUseCase.createPager(uiState.value.diamondSearch, uiState.value.isSelectedFilter)
                // cachedIn keeps loaded pages in viewModelScope, so collecting again after a
                // configuration change reuses them instead of reloading.
                pagingDataFlow = pager.cachedIn(viewModelScope)
                uiState.value.isLoading.value = false
            } catch (exception: Throwable) {
                // The loading flag is cleared first, so a failed pager creation does not leave it
                // set.
                uiState.value.isLoading.value = false
                uiState.value.uiText = UiText.DynamicString(exception.localizedMessage ?: "")
                Timber.d(exception)
            }
        }

    fun resetStart() {
        // Only a field of the object already held by the StateFlow changes; the reference stays
        // the same, so the flow emits nothing for this.
        uiState.value.diamondSearch.value.start = 1
    }

    fun updateSortOptions(sortOptions: List<String>?) {
        // toList copies the list, so later changes to the caller's list do not reach the search;
        // null stays null.
        uiState.value.diamondSearch.value.additionalFilter.sortOptions = sortOptions?.let { it.toList() }
        // True only for a non-empty list: null or an empty list gives false, and a list with one
        // option gives true.
        uiState.value.isSelectedFilter.value = !sortOptions.isNullOrEmpty()
        resetStart()
    }

    class ViewModelFactory(
        private val loadMatchPairsWithPagingUseCase: MatchedPairSearchPagerFactory,
        private val diamondsDataSource: MediaService,
        private val priceProvider: PriceProvider,
        private val priceFormatter: RequestHandler
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked, so the cast is unchecked and any requested class receives
         * this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiamondMatchedPairsResultViewModel(
                loadMatchPairsWithPagingUseCase, diamondsDataSource, priceProvider, priceFormatter
            )
                    as T
        }
    }

}
