/*
 * Backs a screen for viewing and editing one saved diamond search. It keeps two versions of the
 * search: the original as last saved and a modified working version. Filter edits change only the
 * modified version, while the visible filter list is always rebuilt from the original filter plus
 * a list of removed keys. Button flags come from comparing the two versions. Network calls run on
 * Dispatchers.IO in viewModelScope and put their results back into a state object held in Compose
 * state, and any failure ends up in its error field.
 */
package com.zenvozo.diamonds.impl.search.saved.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.NotificationSettings
import com.zenvozo.diamonds.api.data.models.SavedSearchSummary
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.SearchRequest
import app.search.filter.FilterBuilder
import app.search.filter.SearchFilterClearer
import app.search.filter.SearchFilterCopier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import app.diamonds.repository.ExtendedDiamondsApi
import search.filters.DiamondSearchFilter
import search.filters.SearchFilterType
import api.response.UiText

class SavedSearchDetailsViewModel(
    private val diamondsRepository: ExtendedDiamondsApi,
    private val removeDiamondSearchFilterAction: SearchFilterClearer,
    private val undoRemovedDiamondSearchFilterAction: SearchFilterCopier,
    savedSearch: DiamondSearch,
    val isMaxNotificationsAmountReached: Boolean
) : ErrorHandlingViewModel() {

    /**
     * Compose state holder for the whole state object. Most fields inside it are MutableState
     * holders changed in place, and only error, isLoading and the two search holders are replaced
     * through setState.
     */
    private val _state = mutableStateOf(SavedSearchDetailsState())

    init {
        getState().apply {
            // Each of the two lines makes its own DiamondSearch(savedSearch) call, so original and
            // modified start as distinct instances that later checks compare with !=.
            originalSavedSearch.value = DiamondSearch(savedSearch)
            modifiedSavedSearch.value = DiamondSearch(savedSearch)
            // removedSavedSearchFilters is still the default empty list here, so the filter list
            // is built with no keys removed.
            savedSearchFilters.value =
                FilterBuilder.buildSearchFilters(
                    savedSearch.filter,
                    getState().removedSavedSearchFilters
                )
        }
    }

    /**
     * Reads the original search, not the modified one, so the request does not carry unsaved
     * filter edits. If the response data is not a SavedSearchSummary, the cast throws inside
     * runCatching and is reported like a network error.
     */
    fun onNotificationEnabledSwitchChanged(isActive: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val updatedSearch = getState().originalSavedSearch.value.copy()
        updatedSearch.additionalFilter.notification.sendNotifications = isActive
        runCatching {
            val result = diamondsRepository.searchDiamonds(updatedSearch)
            val savedSearchSummary = result.data as SavedSearchSummary
            applyNotificationChange(savedSearchSummary.savedSearch.additionalFilter.notification)
            updateButtonStates()
        }.onFailure { e ->
            setState(getState().copy(error = UiText.DynamicString(e.message.toString())))
            Logger.d(e)
        }
    }

    // Puts the returned notification settings into both the original and the modified search.
    private fun applyNotificationChange(notification: NotificationSettings) {
        // The same server-returned settings go into both versions, so a notification toggle does
        // not by itself count as an unsaved change when updateButtonStates compares them. Each
        // version gets its own new SearchRequest and NotificationSettings, so the two do not share
        // those objects afterwards.
        val state = getState()

        val original = state.originalSavedSearch.value
        val modifiedOriginal = original.copy(
            additionalFilter = SearchRequest(original.additionalFilter).apply {
                this.notification = NotificationSettings(notification)
            }
        )

        val edited = state.modifiedSavedSearch.value
        val modifiedEdited = edited.copy(
            additionalFilter = SearchRequest(edited.additionalFilter).apply {
                this.notification = NotificationSettings(notification)
            }
        )

        // copy() keeps every other MutableState holder in the state, so flags set in place on them
        // survive this replacement.
        setState(
            state.copy(
                originalSavedSearch = mutableStateOf(modifiedOriginal),
                modifiedSavedSearch = mutableStateOf(modifiedEdited)
            )
        )
    }


    /**
     * The two delivery flags are always set to opposite values: isActive true gives immediate
     * delivery and false gives daily.
     */
    fun onNotificationsTypeSwitchChanged(isActive: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val updatedSearch = getState().originalSavedSearch.value.copy()
        updatedSearch.additionalFilter.notification.apply {
            isSendDaily = !isActive
            isSendImmediate = isActive
        }
        runCatching {
            val result = diamondsRepository.searchDiamonds(updatedSearch)
            val savedSearchSummary = result.data as SavedSearchSummary
            applyNotificationChange(savedSearchSummary.savedSearch.additionalFilter.notification)
            updateButtonStates()
        }.onFailure { e ->
            setState(getState().copy(error = UiText.DynamicString(e.message.toString())))
            Logger.d(e)
        }
    }

    /**
     * isLoading is raised first so the screen can show progress while the request runs.
     */
    fun deleteSavedSearch() = viewModelScope.launch(Dispatchers.IO) {
        setState(getState().copy(isLoading = true))
        runCatching {
            // When savedID is null, no request is sent, but the deleted flag below is still set.
            getState().originalSavedSearch.value.additionalFilter.savedSearch.savedID?.let {
                diamondsRepository.removeSavedSearches(arrayListOf(it))
            }
            getState().onSavedSearchDeleted.value = true
            setState(getState().copy(isLoading = false))
        }.onFailure { e ->
            Logger.d(e)
            setState(
                getState().copy(
                    error = UiText.DynamicString(e.message.toString()),
                    isLoading = false
                )
            )
        }
    }

    /**
     * Clears the filter for this key from a new copy of the modified search and records the key as
     * removed. Because the list is rebuilt from the original filter, it keeps showing every filter
     * while the removed list marks which ones are off. Adding the same key twice puts it in the
     * list twice, and one removeSavedSearchFilter call then takes out only one entry.
     */
    fun addSavedSearchFilter(savedSearchFilterKey: SearchFilterType) {
        val savedSearch = DiamondSearch(getState().modifiedSavedSearch.value)
        savedSearch.filter = removeDiamondSearchFilterAction.clearFilter(
            getState().modifiedSavedSearch.value.filter,
            savedSearchFilterKey
        )
        getState().modifiedSavedSearch.value = savedSearch
        getState().removedSavedSearchFilters.add(savedSearchFilterKey)
        getState().savedSearchFilters.value = FilterBuilder.buildSearchFilters(
            getState().originalSavedSearch.value.filter,
            getState().removedSavedSearchFilters
        )
        updateButtonStates()
        updateSearchButtonEnabled()
    }

    /**
     * Reverses addSavedSearchFilter for one key: the copier takes that filter's values from the
     * original and places them into a copy of the modified search.
     */
    fun removeSavedSearchFilter(savedSearchFilterKey: SearchFilterType) {
        getState().removedSavedSearchFilters.remove(savedSearchFilterKey)

        val originalSavedSearch = getState().originalSavedSearch.value
        val modifiedSavedSearchCurrent = getState().modifiedSavedSearch.value

        val modifiedSavedSearchCopy = DiamondSearch(modifiedSavedSearchCurrent)
        modifiedSavedSearchCopy.filter = undoRemovedDiamondSearchFilterAction.copyFilter(
            originalDiamondSelection = originalSavedSearch.filter,
            modifiedDiamondSelection = modifiedSavedSearchCurrent.filter,
            savedSearchFilterOptions = savedSearchFilterKey
        )

        getState().modifiedSavedSearch.value = modifiedSavedSearchCopy
        getState().savedSearchFilters.value = FilterBuilder.buildSearchFilters(
            originalSavedSearch.filter,
            getState().removedSavedSearchFilters
        )
        updateButtonStates()
        updateSearchButtonEnabled()
    }

    /**
     * Reset and save start from the same test: any difference between the original and modified
     * searches.
     */
    private fun updateButtonStates() {
        val hasChanges = getState().originalSavedSearch.value != getState().modifiedSavedSearch.value
        getState().resetButtonEnabled.value = hasChanges
        getState().saveButtonEnabled.value = hasChanges

        // If every listed filter is removed, save is turned off even with changes pending. For
        // example, with 3 filters built and 3 keys removed, reset stays on but save goes off.
        if (getState().savedSearchFilters.value.size == getState().removedSavedSearchFilters.size) {
            getState().saveButtonEnabled.value = false
        }
    }

    /**
     * Uses the same count comparison as the save check: with 4 filters built and 4 removed, search
     * is turned off, and with 4 built and 2 removed it stays on.
     */
    fun updateSearchButtonEnabled() {
        getState().searchButtonEnabled.value =
            getState().savedSearchFilters.value.size !=
            getState().removedSavedSearchFilters.size
    }

    /**
     * The server's returned search replaces only the modified version. The original stays as it
     * was, so the button flags then compare the server's copy with the original.
     */
    fun createOrUpdateSavedSearches(savedSearch: DiamondSearch) =
        viewModelScope.launch(Dispatchers.IO) {
            setState(getState().copy(isLoading = true))
            runCatching {
                val result = diamondsRepository.searchDiamonds(savedSearch)
                val savedSearchResult = result.data as SavedSearchSummary
                getState().modifiedSavedSearch.value = savedSearchResult.savedSearch
                updateButtonStates()
                setState(getState().copy(isLoading = false))
                // Set after isLoading is cleared, so an observer of this flag sees loading already
                // finished.
                getState().isSavedSearchUpdated.value = true
            }.onFailure { e ->
                setState(
                    getState().copy(
                        error = UiText.DynamicString(e.message.toString()),
                        isLoading = false
                    )
                )
                Logger.d(e)
            }
        }

    /**
     * Discards all edits. A fresh removed list is assigned, the modified version is rebuilt from
     * the original, and the filter list is rebuilt with nothing removed.
     */
    fun resetFilters() {
        with(DiamondSearch(getState().originalSavedSearch.value)) {
            getState().removedSavedSearchFilters = mutableListOf()
            getState().modifiedSavedSearch.value = this
            getState().savedSearchFilters.value =
                FilterBuilder.buildSearchFilters(
                    this.filter,
                    getState().removedSavedSearchFilters
                )
            // Raised so the screen can reload its inputs from the restored search.
            getState().isSavedSearchReloaded.value = true
            updateButtonStates()
            updateSearchButtonEnabled()
        }
    }

    /**
     * Reads through the Compose state holder, so composables that call this are recomposed when
     * setState swaps the object.
     */
    fun getState(): SavedSearchDetailsState = _state.value

    private fun setState(newState: SavedSearchDetailsState) {
        _state.value = newState
    }

    /**
     * removedSavedSearchFilters is a plain list, not observable. The screen sees changes to it
     * only through the rebuilt savedSearchFilters and the button flags.
     */
    data class SavedSearchDetailsState(
        val originalSavedSearch: MutableState<DiamondSearch> = mutableStateOf(DiamondSearch()),
        val modifiedSavedSearch: MutableState<DiamondSearch> = mutableStateOf(DiamondSearch()),
        val maxActiveNotificationsReachedDialogDisplayed: MutableState<Boolean> = mutableStateOf(false),
        val savedSearchFilters: MutableState<List<DiamondSearchFilter>> = mutableStateOf(emptyList()),
        var removedSavedSearchFilters: MutableList<SearchFilterType> = mutableListOf(),
        val notificationsOnCount: MutableStateFlow<Int> = MutableStateFlow(0),
        val maxNotificationsAllowed: MutableStateFlow<Int> = MutableStateFlow(0),
        val searchButtonEnabled: MutableState<Boolean> = mutableStateOf(true),
        val saveButtonEnabled: MutableState<Boolean> = mutableStateOf(false),
        val resetButtonEnabled: MutableState<Boolean> = mutableStateOf(false),
        val onSavedSearchDeleted: MutableState<Boolean> = mutableStateOf(false),
        val isDeleteConfirmationDialogOpened: MutableState<Boolean> = mutableStateOf(false),
        val isActiveNotification: MutableState<Boolean> = mutableStateOf(false),
        val isSavedSearchReloaded: MutableState<Boolean> = mutableStateOf(false),
        val isSavedSearchUpdated: MutableState<Boolean> = mutableStateOf(false),
        val error: UiText? = null,
        val isLoading: Boolean = false
    )

    /**
     * Lets the ViewModel be built with a saved search and dependencies that the default
     * no-argument factory cannot supply.
     */
    class SavedSearchDetailsViewModelFactory(
        private val diamondsRepository: ExtendedDiamondsApi,
        private val removeSavedSearchFilterAction: SearchFilterClearer,
        private val undoRemovedSavedSearchFilterAction: SearchFilterCopier,
        private val savedSearch: DiamondSearch,
        private val isMaxNotificationsAmountReached: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        // Passes the constructor arguments through unchanged and casts the result to T without
        // checking modelClass.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SavedSearchDetailsViewModel(
                diamondsRepository,
                removeSavedSearchFilterAction,
                undoRemovedSavedSearchFilterAction,
                savedSearch,
                isMaxNotificationsAmountReached
            ) as T
        }
    }
}
