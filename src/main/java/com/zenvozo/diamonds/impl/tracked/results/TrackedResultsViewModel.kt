/*
 * Backs a screen listing the diamonds of one tracked group: it pages them through a search use
 * case and lets the user check items, move them to another group or remove them from every group.
 * All state sits in one Compose holder whose data class mixes plain values, replaced through copy,
 * with nested MutableState fields that are written in place. Changes to media, sort or membership
 * end by calling initTrackedResults, which clears the checks, restarts at offset 0 and builds a
 * fresh paging flow. Network work runs in viewModelScope on Dispatchers.IO, and a failure stores
 * the throwable's message as a DynamicString error and clears isLoading.
 */
package com.zenvozo.diamonds.impl.tracked.results

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PageRequest
import currency2.CurrencyConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.pricing.PriceFormatter
import app.pricing.PriceViewModel
import quicknav.handleHttpError
import app.diamonds.repository.DiamondsApi
import api.response.UiText
import app.diamonds.search2.PaginatedAggregatedDiamondSearch

/**
 * The price arguments only go to PriceViewModel, and diamondSearch only seeds the initial state.
 */
class TrackedResultsViewModel(
    private val searchRegularDiamondsWithAggregationsWithPagingUseCase: PaginatedAggregatedDiamondSearch,
    private val diamondsDataSource: DiamondsApi,
    diamondSearch: DiamondSearch,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter,
) : PriceViewModel(priceProvider, priceFormatter) {

    /**
     * Plain fields change only through copy in setState. The MutableState and MutableStateFlow
     * fields are shared by every copy, so writing to their value is seen by all holders of the
     * state.
     */
    data class TrackedResultsState(
        val diamondSearch: MutableState<DiamondSearch> = mutableStateOf(DiamondSearch()),
        val diamonds: Flow<PagingData<Diamond>> = MutableStateFlow(PagingData.empty()),
        val aggregations: MutableStateFlow<InventoryTotals> = MutableStateFlow(InventoryTotals()),
        val trackedGroups: List<DiamondSearch> = emptyList(),
        val isWithImages: MutableState<Boolean> = mutableStateOf(false),
        val isRemoveButtonEnabled: Boolean = false,
        val isMoveButtonEnabled: Boolean = false,
        val areSortingOptionsSelected: MutableState<Boolean> = mutableStateOf(false),
        val isRemoveConfirmationDisplayed: MutableState<Boolean> = mutableStateOf(false),
        val isMovePopupDisplayed: MutableState<Boolean> = mutableStateOf(false),
        val checkedItems: MutableSet<Int> = mutableSetOf(),
        val onTrackedGroupItemsChanged: MutableState<Boolean> = mutableStateOf(false),
        val onTrackedGroupBecameEmpty: MutableState<Boolean> = mutableStateOf(false),
        val error: UiText? = null,
        val isLoading: Boolean = false,
    )

    /**
     * This is the single source of state: getState reads it and setState replaces it.
     */
    private val state: MutableState<TrackedResultsState> = mutableStateOf(TrackedResultsState())

    init {
        /**
         * This is seeded before the first load so initTrackedResults searches with the group
         * passed in, not with the default DiamondSearch.
         */
        getState().diamondSearch.value = diamondSearch

        initTrackedResults()
    }

    fun getState(): TrackedResultsState {
        return state.value
    }

    /**
     * Every reload drops the current selection and disables the remove and move buttons, because
     * the listed items are about to change.
     */
    fun initTrackedResults(): Job = viewModelScope.launch(Dispatchers.IO) {
        setState(getState().copy(checkedItems = mutableSetOf(), isLoading = true))
        setActionsEnabled(getState().checkedItems.isNotEmpty())
        // This writes into the shared DiamondSearch object so paging starts from the first record
        // again.
        getState().diamondSearch.value.start = 0

        try {
            // The aggregations flow is handed over with the search. The move and remove paths
            // later read totalRecordsFounds from it.
            val diamonds =
                searchRegularDiamondsWithAggregationsWithPagingUseCase.paginateDiamondsWithAggregations(
                    getState().diamondSearch.value,
                    getState().aggregations
                )

            // A null sortOptions list counts as no sorting selected.
            setState(
                getState().copy(
                    diamonds = diamonds,
                    areSortingOptionsSelected = mutableStateOf(
                        getState().diamondSearch.value.additionalFilter.sortOptions?.isNotEmpty()
                            ?: false
                    ),
                    isLoading = false
                )
            )
        } catch (throwable: Throwable) {
            // handleHttpError runs with this view model as receiver before the error is stored. A
            // null message is stored as the text "null".
            this@TrackedResultsViewModel.handleHttpError(throwable)

            setState(
                getState().copy(
                    error = UiText.DynamicString(throwable.message.toString()),
                    isLoading = false
                )
            )
        }
    }



    /**
     * This checks against a copy of the checked IDs, so reading it never changes the state.
     */
    fun isDiamondChecked(diamond: Diamond): Boolean {
        return getState().checkedItems.toMutableSet().contains(diamond.diamondID)
    }



    /**
     * A missing group ID on either side is sent as 0.
     */
    fun moveToTrackedGroup(toGroup: DiamondSearch): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val fromGroup = getState().diamondSearch.value.additionalFilter.trackDiamonds.trackDiamondsID ?: 0
            val toGroupID = toGroup.additionalFilter.trackDiamonds.trackDiamondsID ?: 0

            setState(getState().copy(isLoading = true))

            try {
                val diamondIDs = getState().checkedItems.toList()

                // The checked IDs are sent to the API as they were when the job started.
                diamondsDataSource.copyDiamondsToGroup(fromGroup.toLong(), toGroupID.toLong(), diamondIDs)

                setState(getState().copy(isLoading = false))

                getState().onTrackedGroupItemsChanged.value = true

                // The moved IDs are dropped from the search filter so the next load no longer
                // lists them.
                getState().diamondSearch.value.filter.diamondIDs = getState().diamondSearch.value.filter.diamondIDs.filter { it !in diamondIDs }

                // Reassign so observers see the changed filter
                getState().diamondSearch.value = getState().diamondSearch.value

            // If every record was moved, the group is flagged empty and not reloaded. For example,
            // with 3 records and 3 checked the flag is set, while with 2 checked
            // initTrackedResults runs.
            if (diamondIDs.size == getState().aggregations.value.totalRecordsFounds) {
                    getState().onTrackedGroupBecameEmpty.value = true
                } else {
                    initTrackedResults()
                }
            } catch (throwable: Throwable) {
                setState(
                    getState().copy(
                        error = UiText.DynamicString(throwable.message.toString()),
                        isLoading = false
                    )
                )
            }
        }



    /**
     * The set is copied, changed and stored back, so earlier states keep their own set. A diamond
     * with a null ID changes nothing.
     */
    fun setDiamondChecked(diamond: Diamond, isChecked: Boolean) {
        val checkedItems = getState().checkedItems.toMutableSet()

        diamond.diamondID?.let {
            if (isChecked) {
                checkedItems.add(it)
            } else {
                checkedItems.remove(it)
            }
            // The buttons are updated before storing the set. The copy below still keeps them
            // because it is taken from the state after this call.
            setActionsEnabled(checkedItems.isNotEmpty())

            setState(getState().copy(checkedItems = checkedItems))
        }

    }

    /**
     * The group list is fetched only while the cached list is empty; otherwise the popup opens at
     * once.
     */
    fun onMoveToAnotherTrackedGroups(): Job = viewModelScope.launch(Dispatchers.IO) {
        setState(getState().copy(isLoading = true))

        try {
            if (getState().trackedGroups.isEmpty()) {
                // blockingGet waits for the response on the IO thread.
                val response = diamondsDataSource.getTrackDiamond(PageRequest()).blockingGet()
                // The current group is left out by comparing selectionID, so it cannot be chosen
                // as the target.
                val trackedGroups = response.data.trackedDiamonds.filter {
                    it.filter.selectionID != getState().diamondSearch.value.filter.selectionID
                }

                setState(
                    getState().copy(
                        trackedGroups = trackedGroups,
                        isLoading = false
                    )
                )
            }
            // This also clears loading when the cached list was reused and no fetch happened.
            setState(getState().copy(isLoading = false))
            getState().isMovePopupDisplayed.value = true

        } catch (throwable: Throwable) {
            setState(
                getState().copy(
                    error = UiText.DynamicString(throwable.message.toString()),
                    isLoading = false
                )
            )
        }
    }

    /**
     * Replacing the whole object is what notifies observers of state.
     */
    fun setState(state: TrackedResultsState) {
        this.state.value = state
    }

    /**
     * The media flag is written into the shared filter in place, and then the list is reloaded.
     */
    fun setWithMedia(withMedia: Boolean) {
        getState().diamondSearch.value.filter.media.isWithMedia = withMedia
        getState().isWithImages.value = withMedia

        initTrackedResults()
    }

    /**
     * One flag drives both buttons, so they are always enabled or disabled together.
     */
    fun setActionsEnabled(actionsEnabled: Boolean) {
        setState(getState().copy(isRemoveButtonEnabled = actionsEnabled, isMoveButtonEnabled = actionsEnabled))
    }

    /**
     * Sort options are set on the shared search object, so the reload below picks them up.
     */
    fun setSortOptions(sortOptions: List<String>) {
        getState().diamondSearch.value.additionalFilter.sortOptions = sortOptions
        getState().areSortingOptionsSelected.value = sortOptions.isNotEmpty()

        initTrackedResults()
    }



    /**
     * This unsaves the checked diamonds through the API and then uses the same empty-group check
     * as the move path.
     */
    fun removeItemsFromAllTrackedGroups(): Job = viewModelScope.launch(Dispatchers.IO) {
        setState(getState().copy(isLoading = true))

        try {
            val diamondIDs = getState().checkedItems.toList()
            diamondsDataSource.unsaveDiamonds(diamondIDs)

            // The confirmation is closed only after the call succeeds. On failure it stays open
            // while the error is stored.
            getState().isRemoveConfirmationDisplayed.value = false

            getState().onTrackedGroupItemsChanged.value = true

            getState().diamondSearch.value.filter.diamondIDs =
                getState().diamondSearch.value.filter.diamondIDs.filter {
                    it !in diamondIDs
                }
            // Reassign so observers see the changed filter
            getState().diamondSearch.value = getState().diamondSearch.value ?: DiamondSearch()
            // When the group becomes empty, only onTrackedGroupBecameEmpty is set here. The
            // loading reset and reload happen only in the else branch.
            if (diamondIDs.size == getState().aggregations.value.totalRecordsFounds) {
                getState().onTrackedGroupBecameEmpty.value = true
            } else {
                setState(getState().copy(isLoading = false))

                initTrackedResults()
            }
        } catch (throwable: Throwable) {
            setState(
                getState().copy(
                    error = UiText.DynamicString(throwable.message.toString()),
                    isLoading = false
                )
            )
        }
    }

    /**
     * Every call to create builds a new view model from the stored arguments and ignores
     * modelClass. The unchecked cast assumes TrackedResultsViewModel was requested.
     */
    class TrackedResultsViewModelFactory(
        private val searchRegularDiamondsWithAggregationsWithPagingUseCase: PaginatedAggregatedDiamondSearch,
        private val diamondsDataSource: DiamondsApi,
        private val diamondSearch: DiamondSearch,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter,
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TrackedResultsViewModel(searchRegularDiamondsWithAggregationsWithPagingUseCase, diamondsDataSource, diamondSearch, priceProvider, priceFormatter) as T
        }
    }
}
