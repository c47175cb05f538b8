/*
 * Runs the search-results screen. It starts a new search either with promoted items or with
 * aggregation totals, loads further pages, and publishes the results through LiveData and one
 * Compose state. Both start methods set the search's start and the local offset to zero and store
 * the returned totals. loadNextPage then adds one page size to that offset and uses the stored
 * totals for hasMore, so aggregations must be set first, either by a start method or through the
 * constructor. The class also keeps the compare list in PriceSettings, switches the item layout,
 * reports promoted-item impressions and views, and loads a rupee rate when it is built.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import analytics.DiamondSellerEvent
import analytics.SwitchResultsViewEvent
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import currency2.CurrencyConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.diamond.list.ItemLayoutStyle
import logging.Logger
import app.mylist.data.MyListRepository
import app.data.price.PriceRepository
import app.data.price.PriceSettings
import app.pricing.PriceFormatter
import quicknav.handleHttpError
import app.price.CurrencyRateUseCase
import report.ExtendedReport
import app.diamonds.repository.DiamondsApi
import api.response.ApiErrors
import api.response.ErrorResponse
import api.response.SingleResponse
import app.diamonds.search2.DiamondSearchWithPromotedUseCase
import app.diamonds.search2.SearchDiamondsUseCase3
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase
import app.storage.StorageFactory
import app.analytics4.Analytics
import app.diamonds.tracking.BaseDiamondTrackViewModel
import app.ui.SingleEventLiveData
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider

/**
 * searchResponse and aggregations are used only to seed the first hasMore value. diamondSearch is
 * replaced by whichever search a start method receives, and later pages mutate that same object.
 */
class DiamondSearchResultsViewModel(
    private val diamondsDataSource: DiamondsApi,
    private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3,
    private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
    private val searchDiamondsWithPromotedDiamondsUseCase: DiamondSearchWithPromotedUseCase,
    private val searchResponse: SingleResponse<DiamondPage>?,
    private var aggregations: InventoryTotals?,
    private val analyticsExecutor: Analytics,
    private val currentUserInformation: CurrentUserInformation,
    private var diamondSearch: DiamondSearch,
    private val loadCurrencyRupeeRateAction: CurrencyRateUseCase,
    private val priceCacheDatabaseDataSource: PriceRepository,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter,
    private val priceLocalDataSource: PriceSettings,
    private val listsDataSource: MyListRepository
) : BaseDiamondTrackViewModel(
    diamondsDataSource,
    priceProvider,
    priceFormatter
) {

    companion object {
        /**
         * A search error with this code is not shown as a failure: handleSearchError reads it as
         * the end of the results and turns hasMore off.
         */
        private const val NO_DATA = 2040
    }

    /**
     * Start index of the last page requested. Both start methods reset it to 0, and loadNextPage
     * adds diamondSearch.size to it first. With size 20 the requests use 0, 20, 40 and so on.
     */
    private var offset = 0

    private val _summaryText = SingleEventLiveData<String>()
    val summaryText: LiveData<String> = _summaryText

    private val _addedToCompare = SingleEventLiveData<Boolean>()
    val addedToCompare: LiveData<Boolean> = _addedToCompare

    private val _loading = MutableLiveData<Boolean>()
    /**
     * Only the start methods set this to true. Error paths and successful first pages clear it,
     * and loadNextPage never sets it.
     */
    override val loading: LiveData<Boolean> = _loading
    /**
     * Starts false and changes only when updateCompareState runs, so the screen must call that
     * method once to show a compare list that is already stored.
     */
    val compareNotEmpty: MutableState<Boolean> = mutableStateOf(false)

    private val _hasMore = MutableLiveData<Boolean>().apply {
        // Seeded only when both the constructor response and the aggregations are non-null;
        // otherwise hasMore has no value until a search completes.
        searchResponse?.let { response ->
            aggregations?.let { aggregation ->
                value = response.data.hasMore(
                    totalDiamondsCount = aggregation.totalRecordsFounds,
                    startIndex = diamondSearch.start,
                    pageSize = diamondSearch.size
                )
            }
        }
    }
    val hasMore: LiveData<Boolean> = _hasMore

    /**
     * Holds only the latest page from loadNextPage, not a running list, so an observer has to
     * append each value itself.
     */
    private val _diamonds = MutableLiveData<List<Diamond>?>()
    val diamonds: LiveData<List<Diamond>?> = _diamonds

    /**
     * One-shot delivery of a whole first page from startAggregatedSearch, including its
     * aggregations.
     */
    private val _searchPage = SingleEventLiveData<DiamondSearchResults>()
    val searchPage: LiveData<DiamondSearchResults> = _searchPage

    /**
     * One-shot delivery of a first page from startPromotedSearch, with its promoted items.
     */
    private val _promotedPage = SingleEventLiveData<DiamondsWithPromotions>()
    val promotedPage: LiveData<DiamondsWithPromotions> = _promotedPage

    private val _rupeeRate = MutableLiveData<String?>()
    val rupeeRate: LiveData<String?> = _rupeeRate

    /**
     * The pair holds the layout and a flag. The flag is true only after updateViewMode (a user
     * switch) and false for the initial value and for setGalleryMode.
     */
    private val _viewMode = MutableLiveData<Pair<ItemLayoutStyle, Boolean>>()
        .apply { value = ItemLayoutStyle.DEFAULT to false }
    val viewMode: LiveData<Pair<ItemLayoutStyle, Boolean>> = _viewMode

    /**
     * Ids already reported by trackPromotedImpressions during this ViewModel's life, so each
     * promoted item is reported at most once.
     */
    private val promotedDiamondIds = HashSet<Int>()

    /**
     * Read again on every access, keyed by the current user's id as a string.
     */
    val priceRateLabel: String
        get() = priceCacheDatabaseDataSource.getDefaultCurrency(currentUserInformation.userId().toString())

    init {
        loadRupeeRate()
    }

    /**
     * errorAction is really the success-or-other-error path. It runs whenever errors is null or
     * carries any code except NO_DATA, so callers put their normal result handling in it.
     */
    private fun handleSearchError(errors: ApiErrors?, errorAction: Runnable) {
        if (errors != null && errors.errorCode == NO_DATA) {
            // stop Loading!
            _hasMore.value = false
        } else {
            // handle normal errors
            errorAction.run()
        }
    }

    /**
     * toggleCompare calls this itself; call it directly after the compare list changes anywhere
     * else.
     */
    fun updateCompareState() {
        compareNotEmpty.value = priceLocalDataSource.compareDiamonds.isNotEmpty()
    }

    /**
     * This returns true once 10 or more ids are stored. For example, 9 stored gives false and
     * 10 gives true.
     */
    fun isCompareFull(): Boolean {
        // The limit of 10 is checked here only; toggleCompare does not enforce it.
        return priceLocalDataSource.compareDiamonds.size >= 10
    }

    /**
     * Sets start to 0 on the caller's own DiamondSearch object. Unlike startAggregatedSearch, it
     * does not clear disposables or hasMore before the request.
     */
    fun startPromotedSearch(diamondSearch: DiamondSearch) {
        this.diamondSearch = diamondSearch
        diamondSearch.start = 0
        val start = 0
        offset = start
        _loading.value = true
        disposables.add(
            searchDiamondsWithPromotedDiamondsUseCase.fetch(diamondSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ diamondsWithPromotions: DiamondsWithPromotions ->
                    val searchDiamondResponse = diamondsWithPromotions.diamondsWithAggregations.searchDiamondResponse
                    // The !! reads below need this to be non-null whenever handleSearchError runs
                    // the action.
                    aggregations = diamondsWithPromotions.diamondsWithAggregations.diamondSearchAggregations.data as InventoryTotals?
                    handleSearchError(searchDiamondResponse.errors) {
                        // A page is published only with data and at least one record. A total of 0
                        // takes the else branch even when data is present.
                        if (searchDiamondResponse.data != null && aggregations!!.totalRecordsFounds >= 1) {
                            _promotedPage.setValue(diamondsWithPromotions)
                            _hasMore.value = searchDiamondResponse.data.hasMore(
                                totalDiamondsCount = aggregations!!.totalRecordsFounds,
                                startIndex = diamondSearch.start,
                                pageSize = diamondSearch.size
                            )
                            _loading.value = false
                        } else {
                            // When data is null, hasMore falls back to false.
                            _hasMore.value = searchDiamondResponse.data?.hasMore(
                                totalDiamondsCount = aggregations!!.totalRecordsFounds,
                                startIndex = diamondSearch.start,
                                pageSize = diamondSearch.size
                            ) ?: false
                            _addedToCompare.value = true
                            _loading.value = false
                        }
                    }
                }, { throwable: Throwable ->
                    _loading.value = false
                    // Any thrown failure ends both loading and paging before the shared HTTP
                    // handler and the log see it.
                    _hasMore.value = false
                    handleHttpError(throwable)
                    Logger.error(throwable)
                })
        )
    }

    fun trackPromotedView(diamond: Diamond, context: Context) {
        if (diamond.isPromotedDiamond) {
            // The cast depends on isPromotedDiamond being true only for PromotedDiamond instances.
            val impressionId = (diamond as PromotedDiamond).impressionId
            // The server click impression is sent without waiting for it, and the local report
            // below goes out whether or not it succeeds.
            disposables.add(
                diamondsDataSource.sendClickImpression(impressionId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ errorResponse: ErrorResponse ->
                        if (errorResponse.errorCode == null || errorResponse.errorCode != 0) {
                            Logger.warn(errorResponse.errorMessage)
                        }
                    }) { throwable: Throwable ->
                        Logger.error(throwable)
                    }
            )
            // The context supplies both the storage session and the user info for this report.
            StorageFactory.openSession(context).reportEvent(
                ExtendedReport(
                    DiamondSellerEvent(
                        eventName = "Promoted Item View",
                        diamond = diamond
                    ),
                    UserInfoProvider.getUserInfo(context)
                )
            )
        }
    }

    fun updateViewMode() {
        // The switch stays within a family: DEFAULT and COMPACT swap, and GALLERY and IMAGE_LIST
        // swap. Starting from DEFAULT gives COMPACT with the flag true.
        when (viewMode.value?.first) {
            ItemLayoutStyle.DEFAULT -> {
                _viewMode.value = ItemLayoutStyle.COMPACT to true
            }
            ItemLayoutStyle.COMPACT -> {
                _viewMode.value = ItemLayoutStyle.DEFAULT to true
            }
            ItemLayoutStyle.GALLERY -> {
                _viewMode.value = ItemLayoutStyle.IMAGE_LIST to true
            }
            ItemLayoutStyle.IMAGE_LIST -> {
                _viewMode.value = ItemLayoutStyle.GALLERY to true
            }
            null -> {}
        }
        // Reports the layout after the switch. The !! holds because _viewMode starts with a value
        // and no branch sets it to null.
        analyticsExecutor.reportEvent(
            SwitchResultsViewEvent(viewMode.value!!.first, currentUserInformation)
        )
    }

    fun setGalleryMode(galleryMode: Boolean) {
        // Resets to the base layout of the chosen family with the flag false, so observers can
        // tell it apart from a user switch.
        _viewMode.value =
            (if (galleryMode) ItemLayoutStyle.GALLERY else ItemLayoutStyle.DEFAULT) to false
    }

    /**
     * The request runs on the IO scheduler and the caller does not wait for it; a failure goes
     * through the shared HTTP error handler.
     */
    fun fetchDiamondDetails(diamondId: Int) {
        // The endpoint (MyLists/diamond/{id}) takes the diamond off the member's lists
        disposables.add(
            listsDataSource.deleteList( listId = diamondId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { throwable: Throwable ->
                    handleHttpError(throwable)
                    Logger.error(throwable)
                })
        )
    }

    fun trackPromotedImpressions(promotedDiamonds: List<PromotedDiamond>) {
        // The id is added right after its report, so the same id appearing twice in one list is
        // also reported once.
        for (promotedDiamond in promotedDiamonds) {
            if (!promotedDiamondIds.contains(promotedDiamond.diamondID)) {
                analyticsExecutor.reportEvent(
                    ExtendedReport(
                        DiamondSellerEvent(
                            eventName = "Promoted Item Impression",
                            diamond = promotedDiamond
                        ),
                        currentUserInformation
                    )
                )
                // diamondID must be non-null here, or this throws after the event is already sent.
                promotedDiamondIds.add(promotedDiamond.diamondID!!)
            }
        }
    }

    fun startAggregatedSearch(diamondSearch: DiamondSearch) {
        this.diamondSearch = diamondSearch
        diamondSearch.start = 0
        val start = 0
        offset = start
        _loading.value = true
        _hasMore.value = false
        // Clearing cancels every pending subscription from this ViewModel, including earlier
        // searches, page loads and impression sends, so results from an older search cannot
        // overwrite this one.
        disposables.clear()
        disposables.add(
            searchRegularDiamondsWithAggregationsUseCase.fetch(diamondSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ diamondSearchResults: DiamondSearchResults ->
                    val searchDiamondResponse = diamondSearchResults.searchDiamondResponse
                    // The !! reads below need this to be non-null whenever handleSearchError runs
                    // the action.
                    aggregations = diamondSearchResults.diamondSearchAggregations.data as InventoryTotals?
                    handleSearchError(searchDiamondResponse.errors) {
                        if (searchDiamondResponse.data != null && aggregations!!.totalRecordsFounds >= 1) {
                            _hasMore.value = searchDiamondResponse.data.hasMore(
                                totalDiamondsCount = aggregations!!.totalRecordsFounds,
                                startIndex = diamondSearch.start,
                                pageSize = diamondSearch.size
                            )
                            _searchPage.value = diamondSearchResults
                            _loading.value = false
                        } else {
                            _hasMore.value = searchDiamondResponse.data?.hasMore(
                                totalDiamondsCount = aggregations!!.totalRecordsFounds,
                                startIndex = diamondSearch.start,
                                pageSize = diamondSearch.size
                            ) ?: false
                            _addedToCompare.value = true
                            _loading.value = false
                        }
                    }
                }, { throwable: Throwable ->
                    _loading.value = false
                    _hasMore.value = false
                    handleHttpError(throwable)
                    Logger.error(throwable)
                })
        )
    }

    fun loadRupeeRate() {
        // The work runs on the IO dispatcher, so blockingGet does not block the main thread, and
        // postValue is needed because this is off the main thread. On failure the error is logged
        // and rupeeRate keeps its old value.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                _rupeeRate.postValue(loadCurrencyRupeeRateAction.loadRupeeRate().blockingGet())
            }.exceptionOrNull()?.let {
                Logger.error(it)
            }
        }
    }

    fun toggleCompare(diamondId: Int) {
        // Ids are stored as strings, so isInCompare must convert the same way for lookups to
        // match.
        priceLocalDataSource.toggleCompareDiamond(diamondId.toString())
        updateCompareState()
    }

    fun isInCompare(diamondId: Int): Boolean {
        return priceLocalDataSource.compareDiamonds.contains(diamondId.toString())
    }

    /**
     * Requires aggregations to be non-null, from the constructor or a start method. Right after a
     * start with size 20, the first call requests start 20.
     */
    fun loadNextPage() {
        // The offset is moved before the request and is not moved back if the request fails.
        offset += diamondSearch.size
        diamondSearch.start = offset
        disposables.add(
            searchRegularDiamondsUseCase.fetch(diamondSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: SingleResponse<DiamondPage> ->
                    handleSearchError(response.errors) {
                        // Inside the action, response.data is used without a null check.
                        val pageDiamonds = response.data.diamonds
                        _hasMore.value = response.data.hasMore(
                            totalDiamondsCount = this.aggregations!!.totalRecordsFounds,
                            startIndex = this.diamondSearch.start,
                            pageSize = this.diamondSearch.size
                        )
                        // Replaces the previous page rather than adding to it.
                        _diamonds.value = pageDiamonds
                    }
                }, { throwable: Throwable ->
                    _loading.value = false
                    _hasMore.value = false
                    handleHttpError(throwable)
                    Logger.error(throwable)
                })
        )
    }

    /**
     * Hands every dependency to the ViewModel unchanged. It ignores modelClass and casts the
     * result to T without a check.
     */
    class Factory(
        private val searchRemoteDataSource: DiamondsApi,
        private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3,
        private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
        private val searchDiamondsWithPromotedDiamondsUseCase: DiamondSearchWithPromotedUseCase,
        private val searchResponse: SingleResponse<DiamondPage>?,
        private val aggregations: InventoryTotals?,
        private val analyticsExecutor: Analytics,
        private val currentUserInformation: CurrentUserInformation,
        private val diamondSearch: DiamondSearch,
        private val loadCurrencyRupeeRateAction: CurrencyRateUseCase,
        private val priceCacheDatabaseDataSource: PriceRepository,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter,
        private val priceLocalDataSource: PriceSettings,
        private val listsDataSource: MyListRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiamondSearchResultsViewModel(
                diamondsDataSource = searchRemoteDataSource,
                searchRegularDiamondsUseCase = searchRegularDiamondsUseCase,
                searchRegularDiamondsWithAggregationsUseCase = searchRegularDiamondsWithAggregationsUseCase,
                searchDiamondsWithPromotedDiamondsUseCase = searchDiamondsWithPromotedDiamondsUseCase,
                searchResponse = searchResponse,
                aggregations = aggregations,
                analyticsExecutor = analyticsExecutor,
                currentUserInformation = currentUserInformation,
                diamondSearch = diamondSearch,
                loadCurrencyRupeeRateAction = loadCurrencyRupeeRateAction,
                priceCacheDatabaseDataSource = priceCacheDatabaseDataSource,
                priceProvider = priceProvider,
                priceFormatter = priceFormatter,
                priceLocalDataSource = priceLocalDataSource,
                listsDataSource = listsDataSource
            ) as T
        }
    }
}
