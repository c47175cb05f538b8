/*
 * Drives a parcel search screen. Construction starts an Rx load of form option values, and search
 * runs the search use case in a coroutine. Loading, error and empty states are published through
 * LiveData. Results are emitted on a SharedFlow, so a collector must be active when a search
 * finishes or that result is lost. loadingState and disposables are inherited from
 * ErrorHandlingViewModel.
 */
package app.parcels.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.ParcelsResponse
import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import app.diamonds.repository.DiamondFormOptions as NumberParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import api.response.SingleResponse
import api.response.UiResult
import app.core.startup.SingleTask
import app.diamonds.search2.SearchParcelsUseCase

class FindParcelsViewModel(
    private val loadParcelFormValuesAction: SingleTask<NumberParser>,
    private val searchParcelsUseCaseV2: SearchParcelsUseCase
) : ErrorHandlingViewModel() {

    val parcelFormValues: LiveData<NumberParser>
        get() = parcelFormValuesMutable

    private val isLoading = MutableLiveData<Boolean>()
    private val isEmptyMutable = MutableLiveData<Boolean>()

    private val hasErrorMutable = MutableLiveData<Boolean>()
    private val parcelFormValuesMutable = MutableLiveData<NumberParser>()

    /**
     * With no replay or buffer, emit waits for current collectors and drops the value when there
     * are none.
     */
    private val searchResultsMutable = MutableSharedFlow<ParcelsResponse>()
    val searchResults: SharedFlow<ParcelsResponse> get() = searchResultsMutable

    val hasError: LiveData<Boolean>
        get() = hasErrorMutable

    val isEmpty: LiveData<Boolean>
        get() = isEmptyMutable

    init {
        loadParcelFormValues()
    }

    fun loadParcelFormValues() {
        loadingState.value = true

        // The task runs on the IO scheduler and delivers on the main thread because LiveData.value
        // may only be set there; the subscription is kept in the inherited disposables.
        disposables.add(
            loadParcelFormValuesAction.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        parcelFormValuesMutable.value = result
                        loadingState.value = false
                    },
                    { exception ->
                        loadingState.value = false
                        // On failure only hasError and the log change, and parcelFormValues keeps
                        // any earlier value.
                        hasErrorMutable.value = true
                        AppLogger.d(exception)
                    }
                )
        )
    }

    fun search(request: DiamondSearchRequest) {
        loadingState.value = true // Show loading state

        // This overwrites the caller's own request object, so every call is a fresh first-page
        // search rather than a page step.
        request.additionalFilter.pageNumber = 1

        // viewModelScope runs on the main dispatcher, so the LiveData writes below are on the main
        // thread.
        viewModelScope.launch {
            when (val response = searchParcelsUseCaseV2.searchParcels(request)) {
                is UiResult.WithData -> {
                    loadingState.value = false
                    // Generics are erased, so this cast checks only that data is a SingleResponse,
                    // not its type argument.
                    val baseResponse = response.data as SingleResponse<ParcelSearchResult>
                    // Elvis binds tighter than !=, so this reads (count ?: 1) != 0. A null count
                    // becomes 1 and results are emitted, 0 marks the search empty, and 5 emits.
                    if (baseResponse.data.totalParcelsCount ?: 1 != 0) {
                        isEmptyMutable.value = false
                        searchResultsMutable.emit(
                            ParcelsResponse(
                                parcels = baseResponse.data.parcels,
                                pagination = baseResponse.pagination
                            )
                        )
                    } else {
                        // isEmpty is set to true here and reset by a later successful
                        // search.
                        isEmptyMutable.value = true
                    }
                }

                is UiResult.WithText -> {
                    // A text result ends loading and flags an error but leaves isEmpty and earlier
                    // results as they were.
                    loadingState.value = false
                    hasErrorMutable.value = true
                }
            }
        }
    }

    class FindParcelsViewModelFactory(
        private val loadParcelFormValuesAction: SingleTask<NumberParser>,
        private val searchParcelsUseCaseV2: SearchParcelsUseCase
    ) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a FindParcelsViewModel whatever modelClass is requested, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FindParcelsViewModel(
                loadParcelFormValuesAction,
                searchParcelsUseCaseV2
            ) as T
        }
    }
}
