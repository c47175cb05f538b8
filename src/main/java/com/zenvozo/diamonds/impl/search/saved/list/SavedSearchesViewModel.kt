/*
 * Holds the state of a Compose screen listing saved diamond searches page by page. On creation it
 * asks the paging use case for a flow of pages, handing over the current request and three shared
 * counters, and puts the returned flow into the state. Most state fields are mutable holders that
 * are written in place, while the flow, loading and error change by replacing the whole state.
 * Changing the notification option edits the request and raises a refresh flag, but nothing in
 * this class reloads because of it.
 */
package com.zenvozo.diamonds.impl.search.saved.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import api.response.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.diamonds.repository.ExtendedDiamondsApi
import timber.log.Timber
import app.diamonds.search2.PaginatedDiamondSearch

class SavedSearchesViewModel(
    private val loadSavedSearchesWithPagingUseCase:PaginatedDiamondSearch,
    private val diamondsRepository: ExtendedDiamondsApi
): ErrorHandlingViewModel() {

    /**
     * copy() shares these holder objects with the new instance, so a write to any holder is seen
     * through every copy; only savedSearches, error and isLoading differ between copies.
     */
    data class SavedSearchesState(
        val savedSearches: Flow<PagingData<DiamondSearch>> = MutableStateFlow(PagingData.empty()),
        val currentSavedSearch: MutableState<DiamondSearch?> = mutableStateOf(null),
        val notificationsOnCount: MutableStateFlow<Int> = MutableStateFlow(0),
        val maxNotificationsAllowed: MutableStateFlow<Int> = MutableStateFlow(0),
        val isFilterDialogDisplayed: MutableState<Boolean> = mutableStateOf(false),
        val isSelectActiveNotificationDialogDisplayed: MutableState<Boolean> = mutableStateOf(false),
        val isActiveNotification: MutableState<Boolean> = mutableStateOf(false),
        val totalRecordsFound: MutableStateFlow<Int> = MutableStateFlow(0),
        val isRefreshNeeded: MutableState<Boolean> = mutableStateOf(false),
        val savedSearchRequest: MutableStateFlow<PagedNotificationRequest> = MutableStateFlow(PagedNotificationRequest()),
        val isDefaultFilterChanged: MutableState<Boolean> = mutableStateOf(false),
        val maxActiveNotificationsReachedDialogDisplayed: MutableState<Boolean> = mutableStateOf(false),
        val error: UiText? = null,
        val isLoading: Boolean = false,
    )

    /**
     * Kept in Compose state so that replacing the whole object through setState recomposes readers
     * of state.
     */
    private val _state = mutableStateOf(SavedSearchesState())

    val state: SavedSearchesState
        get() = _state.value

    init {
        loadSavedSearches()
    }


    /**
     * Runs the search through searchDiamonds and copies the notification counts it returns into
     * the shared counters. On failure it only records the exception message as the error.
     */
    fun createOrUpdateSavedSearches(savedSearch: DiamondSearch) {
        viewModelScope.launch {
            kotlin.runCatching {
                val response = diamondsRepository.searchDiamonds(savedSearch)
                response.data.run {
                    state.notificationsOnCount.value = notificationsOnCount
                    state.maxNotificationsAllowed.value = maxNotificationsAllowed
                }
            }.onFailure {
                setState(state.copy(
                    error = UiText.DynamicString(it.message.toString())
                ))
                Timber.d(it)
            }
        }
    }



    /**
     * Runs on the IO dispatcher and sets isLoading before starting. Each setState copies whatever
     * state holds at that moment, so an error set in between is kept.
     */
    fun loadSavedSearches() = viewModelScope.launch(Dispatchers.IO) {
        setState(state.copy(isLoading = true))
        kotlin.runCatching {
            // The counters are passed as the holders themselves, not their values, so the use case
            // can write into them.
            val savedSearches = loadSavedSearchesWithPagingUseCase.paginateDiamonds(
            pagedNotificationRequest = state.savedSearchRequest.value,
            notificationsOnCount = state.notificationsOnCount,
            maxNotificationsAllowed = state.maxNotificationsAllowed,
            totalRecordsFound = state.totalRecordsFound
            )
            setState(state.copy(
                savedSearches = savedSearches,
                isLoading = false
            ))
        }.onFailure {
            setState(state.copy(
                error = UiText.DynamicString(it.message.toString()),
                isLoading = false
            ))
            Timber.d(it)
        }
    }

    /**
     * Nothing in this class resets the flag to false.
     */
    fun requestRefresh(){
        state.isRefreshNeeded.value = true
    }

    /**
     * Assigning a field of the current request keeps the same instance in savedSearchRequest, so
     * collectors of that flow are not notified; the refresh flag carries the change instead.
     */
    fun updateNotificationOption(notificationOption: String){
        state.savedSearchRequest.value.notificationTypeOption = notificationOption
        // The filter counts as changed when the option differs from a fresh request's default
        state.isDefaultFilterChanged.value = notificationOption != PagedNotificationRequest().notificationTypeOption
        requestRefresh()
    }

    private fun setState(value: SavedSearchesState) {
        _state.value = value
    }

    /**
     * Builds the view model from its two dependencies, whatever modelClass is requested.
     */
    class SavedSearchesViewModelFactory(
        private val loadSavedSearchesWithPagingUseCase:PaginatedDiamondSearch,
        private val diamondsRepository: ExtendedDiamondsApi
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SavedSearchesViewModel(
                loadSavedSearchesWithPagingUseCase,
                diamondsRepository
                ) as T
        }
    }

}
