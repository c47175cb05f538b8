/*
 * Keeps a parcel search for a results screen. getSearch stores the request in searchRequestState,
 * then asks the use case for a paged Parcel2 flow built from that state and pageNumberState,
 * cached in viewModelScope. Failures while building the flow go to messageText, and the nested
 * factory builds the view model from the use case.
 */
package com.zenvozo.diamonds.impl.parcels.results_new

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.diamonds.search2.ParcelsSearchUseCase
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ParcelResultsViewModel(
    private val loadParcelsWithPagingUseCase: ParcelsSearchUseCase
) : ErrorHandlingViewModel() {
    /**
     * Stays unset until the coroutine in getSearch assigns it, so reading parcels before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _parcels: Flow<PagingData<Parcel2>>

    val parcels: Flow<PagingData<Parcel2>>
        get() = _parcels

    private val pageNumberState = MutableStateFlow<Int>(0)

    val pageNumber: StateFlow<Int> = pageNumberState

    val searchRequestState = MutableStateFlow(DiamondSearchRequest())

    init {
        // Applies only to the default request, because getSearch replaces the whole value.
        searchRequestState.value.additionalFilter.recordsPerPage = 50
    }

    fun getSearch(searchRequest: DiamondSearchRequest) {
        searchRequestState.value = searchRequest
        viewModelScope.launch {
            try {
                // cachedIn shares the loaded pages between collectors until viewModelScope is
                // cancelled.
                _parcels = loadParcelsWithPagingUseCase
                    .searchParcelsPaged(searchRequestState, pageNumberState).cachedIn(viewModelScope)
            } catch (e: Exception) {
                messageText.postValue(e.message)
            }
        }

    }

    fun resetPageNumber() {
        // Changes the current request in place, so the StateFlow emits no new value and
        // pageNumberState stays the same.
        searchRequestState.value.additionalFilter.pageNumber = 1
    }

    class ParcelsResultViewModelFactory (
        private val loadParcelsWithPagingUseCase: ParcelsSearchUseCase
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model whatever modelClass is asked for.
            return ParcelResultsViewModel(loadParcelsWithPagingUseCase) as T
        }
    }
}
