/*
 * Drives a diamond search screen: construction starts five independent loads (form values,
 * filters, locations, saved searches and notification counts), and startSearch later runs one
 * search and reports its outcome. RxJava work subscribes on io, delivers on the main thread and
 * goes into the inherited disposables, while repository calls that suspend run in viewModelScope
 * and publish with postValue. Each search sets the inherited loadingState to true, and every
 * finished path sets it back to false. A nested factory hands the five dependencies to the
 * constructor.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.DiamondSearchResult
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.data.models.SavedSearchList
import com.zenvozo.diamonds.api.data.models.ShowInfo
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import quicknav.handleHttpError
import app.release.DiamondFormValues
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.SingleEventLiveData
import app.ui.appendAll
import ui.widget.AutoLoadResponse
import ui.widget.Resource
import logging.Logger
import app.quicknav.QuickNavModel
import app.diamonds.repository.ExtendedDiamondsApi
import api.response.SingleResponse
import app.core.startup.SingleTask
import app.diamonds.search2.DiamondSearchLoader
import app.diamonds.search2.FilterAttributeSource
import app.diamonds.search2.SearchDiamondsUseCase2

internal class SearchViewModel(
    private val diamondsRepository: ExtendedDiamondsApi,
    private val searchMatchedPairsUseCase: DiamondSearchLoader,
    private val initLoadingDiamondsForCacheUseCase: SearchDiamondsUseCase2,
    private val diamondsFormValuesUseCase: FilterAttributeSource,
    private val loadLocationsWithUserPreferenceUseCase: SingleTask<List<String>>
) : ErrorHandlingViewModel() {

    /**
     * The state object is changed in place by loadSavedSearches, which never calls setValue, so
     * observers are not notified of that change and only see it when they next read the object.
     */
    val quickNavState: MutableLiveData<QuickNavigationState> =
        MutableLiveData(QuickNavigationState())

    /**
     * Shared by loadSavedSearches so every saved-search load asks for the same page of up to 50
     * records.
     */
    private val pageRequest = PagedNotificationRequest(recordsPerPage = 50)

    private val _savedSearchLoading = MutableLiveData<Boolean>()
    val savedSearchLoading: LiveData<Boolean>
        get() = _savedSearchLoading

    /**
     * noResults, searchResults and matchedPairsFound are the outcomes a successful search response
     * can post; a failed search posts none of them and only clears loading.
     */
    val noResults: MutableLiveData<Boolean> = SingleEventLiveData()

    val searchResults: MutableLiveData<DiamondsWithPromotions> = SingleEventLiveData()

    val matchedPairsFound: MutableLiveData<Boolean> = SingleEventLiveData()

    val formValues = MutableLiveData<DiamondFormValues>()

    val activeNotifications = MutableLiveData<ShowInfo>()

    val savedSearches = MutableLiveData<ArrayList<DiamondSearch>>()

    /**
     * Held apart from disposables so observeAutoLoad can dispose the previous subscription before
     * replacing it.
     */
    var autoLoadDisposable: Disposable? = null
    val autoLoadResponses: MutableLiveData<Resource<SingleResponse<SavedSearchList>>> = SingleEventLiveData()

    val searchAllowed = MutableLiveData<Boolean>()

    val hasMorePages = MutableLiveData<Boolean>()

    private val _locations = MutableLiveData<List<String>>()
    val locations: LiveData<List<String>>
        get() = _locations

    val selectedSearch = MutableLiveData<DiamondSearch?>()

    /**
     * First is notificationsOnCount and second is maxNotificationsAllowed; both saveSearch and
     * loadActiveNotificationsCount post it.
     */
    val notificationCounts = MutableLiveData<Pair<Int, Int>>()

    val refreshTrigger = MutableLiveData<Unit>()

    /**
     * loadFormValues uses setValue, so the ViewModel must be constructed on the main thread; it
     * also turns loadingState on before the other loads start.
     */
    init {
        loadFormValues()
        loadNotificationCounts()
        loadSearchLocations()
        loadSavedSearches()
        loadActiveNotificationsCount()
    }

    private fun loadNotificationCounts() {
        disposables.add(
            diamondsRepository.getFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        activeNotifications.value = it.data
                    },
                    { Logger.d(it) }
                )
        )
    }

    private fun loadSearchLocations() {
        disposables.add(
            loadLocationsWithUserPreferenceUseCase
                .execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A failure is reported through handleError and logged.
                        _locations.value = it
                    },
                    {
                        handleError(it)
                        Logger.d(it)
                    }
                )
        )
    }

    private fun handleMatchedPairsResponse(matchedPairsResponse: SingleResponse<DiamondSearchResult>) {
        val result = matchedPairsResponse.data

        // For example, a count of 3 posts matchedPairsFound, while a count of 0 or a response with
        // null data posts noResults.
        if (result != null && result.totalDiamondCount.toInt() >= 1) {
            matchedPairsFound.value = true

        } else {
            noResults.value = true
        }
        // Cleared after either branch so the spinner stops whatever the outcome.
        loadingState.value = false
    }

    private fun handleDiamondSearchResponse(diamondsWithPromotedDiamonds: DiamondsWithPromotions) {
        val searchResponse = diamondsWithPromotedDiamonds.diamondsWithAggregations.searchDiamondResponse
        val statsResponse = diamondsWithPromotedDiamonds.diamondsWithAggregations.diamondSearchAggregations
        val stats = statsResponse.data
        // Both the diamond list and the aggregation stats must be present; with both present but
        // totalRecordsFounds equal to 0, noResults is posted instead of results.
        if (searchResponse.data != null && stats != null) {
            if (stats.totalRecordsFounds >= 1) {
                searchResults.value = diamondsWithPromotedDiamonds
            } else {
                noResults.value = true
            }
        } else {
            noResults.value = true
        }
        loadingState.value = false
    }

    /**
     * Runs on the IO dispatcher, hence postValue throughout. A null argument makes !! throw inside
     * the try, so it ends in the catch path: loading is cleared, handleError runs and the
     * throwable is logged. The response's counts refresh notificationCounts.
     */
    fun saveSearch(diamondSearch: DiamondSearch?) = viewModelScope.launch(Dispatchers.IO) {
        _savedSearchLoading.postValue(true)
        try {
            val response = diamondsRepository.searchDiamonds(diamondSearch!!)
            response.data.let {
                notificationCounts.postValue(
                    it.notificationsOnCount to it.maxNotificationsAllowed
                )
            }
            _savedSearchLoading.postValue(false)
        } catch (throwable: Throwable) {
            _savedSearchLoading.postValue(false)
            handleError(throwable)
            Logger.d(throwable)
        }
    }

    /**
     * Loading is set before subscribing so it is already true when either handler clears it;
     * adding the disposable ties the request to the ViewModel's lifetime.
     */
    fun startSearch(diamondSearch: DiamondSearch) {
        loadingState.value = true
        disposables.add(loadSearch(diamondSearch))
    }

    /**
     * Each emitted page is appended to savedSearches, and hasMorePages follows the page's
     * pagination; an error sets hasMorePages to false before reporting.
     */
    fun observeAutoLoad(autoLoadResponse: AutoLoadResponse<SingleResponse<SavedSearchList>>) {
        autoLoadDisposable?.dispose()
        autoLoadDisposable =
            autoLoadResponse.observeItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ savedSearchesResponse ->
                    savedSearches.appendAll(savedSearchesResponse.data.diamondSearches)
                    hasMorePages.value = savedSearchesResponse.pagination.hasMore()
                }, {
                    hasMorePages.value = false
                    handleError(it)
                    Logger.d(it)
                })
        // Also registered with disposables so clearing the ViewModel ends the auto-load stream
        // too.
        autoLoadDisposable?.let(disposables::add)
    }

    // Matched-pair searches go through their own use case.
    private fun loadSearch(diamondSearch: DiamondSearch): Disposable {

        // The showOnly flag on the filter picks the path; both branches return a Disposable that
        // startSearch registers.
        return if (diamondSearch.filter.showOnly.isMatchedPairs) {
            getSearchMatchedPairs(diamondSearch)
        } else {
            initLoadingDiamondsForCacheUseCase.fetch(diamondSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ diamondsWithPromotedDiamonds ->
                    handleDiamondSearchResponse(diamondsWithPromotedDiamonds)
                }, {
                    loadingState.value = false
                    // Errors from the regular search go through handleHttpError, while the
                    // matched-pair path uses handleError.
                    handleHttpError(it)
                    Logger.d(it)
                })
        }
    }

    private fun getSearchMatchedPairs(diamondSearch: DiamondSearch): Disposable {
        return searchMatchedPairsUseCase.fetch(diamondSearch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { matchedPairsResponse ->
                    handleMatchedPairsResponse(matchedPairsResponse)
                },
                {
                    loadingState.value = false
                    handleError(it)
                    Logger.d(it)
                }
            )
    }

    /**
     * postValue lets callers on any thread request a refresh; observers receive Unit on the main
     * thread.
     */
    fun triggerRefresh() {
        refreshTrigger.postValue(Unit)
    }

    private fun loadFormValues() {
        loadingState.value = true
        disposables.add(
            diamondsFormValuesUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { formValues ->
                        this.formValues.value = formValues
                        this.loadingState.value = false
                    },
                    {
                        loadingState.value = false
                        handleError(it)
                        Logger.d(it)
                    }
                )
        )
    }

    /**
     * Fetches one record filtered by the given saved-search id and posts the first match, or null
     * when the list is empty; failures are only logged and leave selectedSearch unchanged.
     */
    fun loadDiamondSearch(id: Int) {
        viewModelScope.launch {
            try {
                selectedSearch.postValue(
                    diamondsRepository.getTrackedDiamonds(
                        PagedNotificationRequest(
                            savedSearchIDs = listOf(
                                id
                            ), recordsPerPage = 1
                        )
                    ).data.diamondSearches.firstOrNull()
                )
            } catch (throwable: Throwable) {
                Logger.d(throwable)
            }
        }
    }

    /**
     * If quickNavState holds no value, the call is skipped and nothing is loaded; failures are
     * only logged.
     */
    fun loadSavedSearches() = viewModelScope.launch(Dispatchers.IO) {
        try {
            quickNavState.value?.let {
                it.savedSearches = diamondsRepository.getTrackedDiamonds(pageRequest)
                    .data.diamondSearches
            }
        } catch (throwable: Throwable) {
            Logger.d(throwable)
        }
    }

    fun loadActiveNotificationsCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Asks for zero records because only the notification counts in the response are
                // read.
                val response =
                    diamondsRepository.getTrackedDiamonds(PagedNotificationRequest(recordsPerPage = 0))
                response.data.let {
                    notificationCounts.postValue(
                        it.notificationsOnCount to it.maxNotificationsAllowed
                    )
                }
            } catch (throwable: Throwable) {
                Logger.d(throwable)
            }
        }
    }

    /**
     * A data class holding mutable fields and state holders, so copy() shares the same list and
     * flow instances with the original.
     */
    data class QuickNavigationState(
        var quickNavSections: SnapshotStateList<QuickNavModel> = mutableStateListOf(),
        var savedSearches: List<DiamondSearch> = emptyList(),
        var isLoadSavedSearches: Boolean = false,
        val isSaveSavedSearchEnable: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val isResetQuickNav: MutableStateFlow<Boolean> = MutableStateFlow(false)
    )

    /**
     * Passes its five dependencies to SearchViewModel in constructor order.
     */
    internal class SearchViewModelFactory(
        private val diamondsRepository: ExtendedDiamondsApi,
        private val searchMatchedPairsUseCase: DiamondSearchLoader,
        private val initLoadingDiamondsForCacheUseCase: SearchDiamondsUseCase2,
        private val diamondsFormValuesUseCase: FilterAttributeSource,
        private val loadLocationsWithUserPreferenceUseCase: SingleTask<List<String>>
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a SearchViewModel whatever modelClass is requested; the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) = SearchViewModel(
            diamondsRepository,
            searchMatchedPairsUseCase,
            initLoadingDiamondsForCacheUseCase,
            diamondsFormValuesUseCase,
            loadLocationsWithUserPreferenceUseCase
        ) as T
    }
}
