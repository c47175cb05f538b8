package com.zenvozo.diamonds.impl.tracked

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.api.network.request.PageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import quicknav.handleHttpError
import app.diamonds.repository.ExtendedDiamondsApi
import api.response.UiText
import app.diamonds.search2.DiamondSearchPagerFactory
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase

/**
 * Defines [TrackManagementViewModel].
 *
 *
 * Viewmodel realisation for Manage tracked diamond groups screen.
 *
 * @property diamondsRepository [ExtendedDiamondsApi] diamonds repository.
 * @property searchRegularDiamondsWithAggregationsUseCase Search regular diamonds with aggregates use case.
 */
class TrackManagementViewModel(
    private val diamondsRepository: ExtendedDiamondsApi,
    private val trackedDiamondsWithPaging: DiamondSearchPagerFactory,
    private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase
) : ErrorHandlingViewModel() {
    /**
     * Screen [state].
     */
    var state by mutableStateOf(TrackManagementScreenState())
        private set
    /**
     * Handed to the pager as a flow, so each new value sent here starts a new paged search.
     */
    private val pageRequest = MutableStateFlow(PageRequest())
    /**
     * Holds an empty page until the pager emits, so collectors always get a value right away.
     */
    private val trackedDiamondsState = MutableStateFlow<PagingData<DiamondSearch>>(PagingData.empty())

    init {
        // Paging collection starts when the view model is built, so the list loads before the
        // screen asks for it.
        getSearch()
    }

    /**
     * Creates tracked diamond group with provided [name].
     *
     * @param name New tracked diamonds group name.
     */
    fun createTrackedGroup(name: String) {
        // blockingGet blocks the calling thread until the request ends, so this work has to stay
        // off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                val filter = DiamondSelection()
                filter.selectionName = name
                // A failure here throws into the catch below, which only hides the loader and
                // shows no error.
                diamondsRepository.countDiamonds(DiamondSearch(filter)).blockingGet()

                // The flag is flipped rather than set to true, so each call yields a state that
                // differs from the last one and observers reload every time.
                state = state.copy(
                    reloadTrackedDiamonds = !state.reloadTrackedDiamonds
                )
                hideLoading()
            } catch (e: Throwable) {
                hideLoading()
            }
        }
    }

    /** Reloads the tracked groups (their counts change on the group's results screen). */
    fun refreshTracked() {
        state = state.copy(reloadTrackedDiamonds = !state.reloadTrackedDiamonds)
    }

    /**
     * Deletes diamond group with provided [id].
     *
     * @param id Group id.
     */
    fun deleteTrackedGroup(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                // The group is wrapped in a one-element list, so exactly one id goes out per call.
                diamondsRepository.restoreDiamonds(listOf(id)).blockingGet()

                state = state.copy(
                    reloadTrackedDiamonds = !state.reloadTrackedDiamonds
                )
                hideLoading()
            } catch (e: Throwable) {
                hideLoading()
            }
        }
    }

    private fun getSearch() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // cachedIn keeps the loaded pages in the view model scope, so new collectors reuse
                // them instead of loading again. collect suspends for as long as that scope lives.
                trackedDiamondsWithPaging
                    .searchDiamonds(pageRequest)
                    .cachedIn(viewModelScope)
                    .collect { trackedDiamondsState.value = it }
            } catch (ex: Throwable) {
                handleError(ex)
            }
        }
    }

    /**
     * Returned as a read-only Flow, so callers cannot push pages into the state.
     */
    fun trackedDiamondsFlow(): Flow<PagingData<DiamondSearch>> {
        return trackedDiamondsState
    }

    /**
     * Searches tracked group.
     *
     * @param diamondSearch Selected group.
     */
    fun onSearchGroup(diamondSearch: DiamondSearch) = viewModelScope.launch(Dispatchers.IO) {
        // Resets the offset so the search always starts from the first record, even if the group
        // was paged before.
        diamondSearch.start = 0
        // Recorded before the checks below, so the pressed group is set even when the no-results
        // dialog is shown.
        state.pressedTrackedGroup.value = diamondSearch
        try {
            // An empty id list returns before the loader is shown, so there is no loader to hide
            // on this path.
            if (diamondSearch.filter.diamondIDs.isEmpty()) {
                state.isNoTrackedResultsFoundDialogVisible.value = true
                return@launch
            }
            showLoading()
            val res = searchRegularDiamondsWithAggregationsUseCase.fetch(diamondSearch)
                .blockingGet()
                .diamondSearchAggregations
            // If data is not InventoryTotals, the cast throws, and the catch below handles it like
            // a request error.
            if ((res.data as InventoryTotals).totalRecordsFounds < 1) {
                state.isNoTrackedResultsFoundDialogVisible.value = true
                hideLoading()
            } else {
                // Only this branch leaves isLoading set, because hideLoading is not called here.
                state.onOpenTrackedResults.value = true
            }
        } catch (ex: Throwable) {
            handleHttpError(ex)
            // When the exception has no message, toString gives the text "null".
            state = state.copy(error = UiText.DynamicString(ex.message.toString()))
            hideLoading()
        }
    }

    /**
     * Renames tracked group.
     *
     * @param name New group name.
     * @param search Selected group.
     */
    fun renameTrackedGroup(name: String, search: DiamondSearch) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                // This changes the caller's DiamondSearch in place, so the new name stays on it
                // even if the request fails.
                search.filter.selectionName = name
                diamondsRepository.countDiamonds(search).blockingGet()

                state = state.copy(
                    reloadTrackedDiamonds = !state.reloadTrackedDiamonds
                )
                hideLoading()
            } catch (ex: Throwable) {
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        state = state.copy(isLoading = true)
    }

    /**
     * This is public, unlike showLoading, so the screen can also clear the loader.
     */
    fun hideLoading() {
        state = state.copy(isLoading = false)
    }

    /**
     * Defines single [TrackManagementScreenState].
     *
     * @property trackGroups Tracked groups list.
     * @property reloadTrackedDiamonds Reload tracked groups list.
     * @property trackedGroups Tracked groups number.
     * @property totalTracked Total diamonds tracked.
     * @property pressedTrackedGroup Pressed tracked group.
     * @property isLoading Manages screen loader.
     * @property onOpenTrackedResults Opens new screen with founded diamond based on current selected by filter.
     * @property isNoTrackedResultsFoundDialogVisible Manages no tracked results show dialog.
     * @property error Error message.
     */
    data class TrackManagementScreenState(
        val trackGroups: SnapshotStateList<DiamondSearch> = mutableStateListOf(),
        val reloadTrackedDiamonds: Boolean = true,
        val trackedGroups: Int = 0,
        val totalTracked: Int = 0,
        val isLoading: Boolean = false,
        val onOpenTrackedResults: MutableState<Boolean> = mutableStateOf(
            false
        ),
        val pressedTrackedGroup: MutableState<DiamondSearch?> = mutableStateOf(
            null
        ),
        val isNoTrackedResultsFoundDialogVisible : MutableState<Boolean> = mutableStateOf(
            false
        ),
        val error : UiText? = null
    )

    /**
     * Manages [TrackManagementViewModelFactory]
     *
     * @property diamondsRepository Diamonds repo.
     * @property searchRegularDiamondsWithAggregationsUseCase Search regular diamonds with aggregates use case.
     */
    class TrackManagementViewModelFactory(
        private val diamondsRepository: ExtendedDiamondsApi,
        private val trackedDiamondsUseCase : DiamondSearchPagerFactory,
        private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked: a TrackManagementViewModel is returned whatever modelClass asks
         * for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T = TrackManagementViewModel(
            diamondsRepository = diamondsRepository,
            trackedDiamondsWithPaging = trackedDiamondsUseCase,
            searchRegularDiamondsWithAggregationsUseCase = searchRegularDiamondsWithAggregationsUseCase
        ) as T
    }
}
