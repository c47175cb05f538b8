/*
 * Loads the diamonds whose ids are stored as compare entries in `PriceSettings` and exposes them
 * with a set of selected ids in one Compose state value. Construction starts `getDiamonds`, which
 * parses the stored ids and runs the search use case on the IO dispatcher. It then replaces the
 * list, and when fewer diamonds come back than ids were sent it toggles the missing ids out of
 * storage. Removal edits both storage and the current list. Each selection change builds a fresh
 * set and installs a new state copy.
 */
package com.zenvozo.diamonds.impl.compare

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import currency2.CurrencyConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.price.PriceSettings
import app.pricing.PriceFormatter
import app.pricing.PriceViewModel
import api.response.UiText
import app.diamonds.search2.SearchDiamondsUseCase3

/**
 * ViewModel for managing the diamonds shown on the compare screen.
 */
class CompareManagementViewModel(private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3, private val priceLocalDataSource: PriceSettings, priceProvider: CurrencyConverter, priceFormatter: PriceFormatter) : PriceViewModel(priceProvider, priceFormatter) {

    private val _uiState = mutableStateOf(
        CompareScreenState(
            diamonds = mutableStateListOf(),
            selectedDiamonds = hashSetOf(),
            isLoading = false,
            error = null
        )
    )

    val uiState: CompareScreenState
        get() = _uiState.value

    init {
        getDiamonds()
    }

    /**
     * The storage toggle and the list removal both happen here. The list is edited in place on the
     * current `SnapshotStateList`, so `uiState` itself is not replaced.
     */
    fun removeDiamond(diamondId: Int) {
        priceLocalDataSource.toggleCompareDiamond(diamondId.toString())
        val diamond = _uiState.value.diamonds.find { it.diamondID == diamondId }
        diamond?.let { _uiState.value.diamonds.remove(it) }
    }

    // Removes stored compare ids that no longer resolve to a returned diamond.
    private fun syncCompareIds(realDiamonds: List<Diamond>) {
        // Stored ids that are not numeric never enter `storedIds`, so they are left in storage.
        // For example, stored {1,2,3} and returned {1,3} give stale {2}, which is toggled once.
        val storedIds = priceLocalDataSource.compareDiamonds.mapNotNull { it.toIntOrNull() }.toSet()
        val realIds = realDiamonds.map { it.diamondID }.toSet()

        val staleIds = storedIds - realIds
        staleIds.forEach { priceLocalDataSource.toggleCompareDiamond(it.toString()) }
    }

    fun getDiamonds() {
        // The loading flag is set on the calling thread before the coroutine starts.
        _uiState.value = _uiState.value.copy(isLoading = true)
        val ids= priceLocalDataSource.compareDiamonds.mapNotNull { it.toIntOrNull() }

        val searchDiamonds = DiamondSearch()
        searchDiamonds.filter.diamondIDs = ids
        viewModelScope.launch(Dispatchers.IO) {
            if (ids.isNotEmpty()) {
                val diamonds = try {
                    // `blockingGet` blocks the coroutine's thread, which here is an IO dispatcher
                    // thread.
                    searchRegularDiamondsUseCase.fetch(searchDiamonds).blockingGet().data.diamonds
                } catch (e: Exception) {
                    // On failure only the loading flag is cleared. The previous diamonds stay and
                    // `error` is left unchanged.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    return@launch
                }
                // This compares counts only. For example, 3 ids sent and 2 diamonds returned
                // triggers the stale-id cleanup.
                if (diamonds.count() != ids.count()) syncCompareIds(diamonds)

                _uiState.value = _uiState.value.copy(
                    diamonds = mutableStateListOf(*diamonds.toTypedArray()),
                    isLoading = false
                )
            } else {
                _uiState.value = _uiState.value.copy(
                    diamonds = mutableStateListOf(),
                    isLoading = false
                )
            }
        }
    }

    fun toggleDiamondSelection(diamondId: Int) {
        // Copying into a new `HashSet` leaves the previous state's set untouched, so the `copy`
        // below yields a distinct state value.
        val currentSelection = _uiState.value.selectedDiamonds.toHashSet()

        if (currentSelection.contains(diamondId)) {
            currentSelection.remove(diamondId)
        } else {
            currentSelection.add(diamondId)
        }
        _uiState.value = _uiState.value.copy(
            selectedDiamonds = currentSelection
        )
    }

    /**
     * A new state is installed even when the id was not selected.
     */
    fun deselectDiamond(diamondId: Int) {
        val currentSelection = _uiState.value.selectedDiamonds.toHashSet()
        if (currentSelection.contains(diamondId)) {
            currentSelection.remove(diamondId)
        }
        _uiState.value = _uiState.value.copy(
            selectedDiamonds = currentSelection
        )
    }

    /**
     * Every call returns a new `CompareManagementViewModel` whatever `modelClass` is requested.
     */
    class CompareManagementViewModelFactory(private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3, private val priceLocalDataSource: PriceSettings, private val priceProvider: CurrencyConverter, private val priceFormatter: PriceFormatter): ViewModelProvider.NewInstanceFactory() {
        override fun <T:ViewModel> create(modelClass: Class<T>): T {
            return CompareManagementViewModel(searchRegularDiamondsUseCase, priceLocalDataSource, priceProvider, priceFormatter) as T
        }
    }

    data class CompareScreenState(
        val diamonds: SnapshotStateList<Diamond> = mutableStateListOf(),
        val selectedDiamonds: HashSet<Int> = hashSetOf(),
        val isLoading: Boolean = false,
        val error: UiText? = null
    )
}
