/*
 * Drives a paged list of jewelry lots shown by a JewelryView. It checks the maintenance state
 * once, then runs searches. A search replaces the list and, when it finds results, attaches an
 * auto-loader that appends later pages. It also loads the rupee rate, deletes lots, and re-fetches
 * the last opened lot when the list is shown again. Rx subscriptions live in one
 * CompositeDisposable that performSearch and onPause clear, so a new search cancels earlier page,
 * rate, delete and restore work.
 */
package app.jewelry3

import app.data.price.PriceRepository
import app.jewelry4.JewelrySearch
import app.jewelry4.LotDetails
import app.price.CurrencyRateUseCase
import app.pricing.DefaultTotalPriceFormatter
import app.pricing.PriceFormatter
import currency2.CurrencyConverter
import app.account.CurrentUserInformation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jewelry.DetailLevel
import jewelry.JewelryRepository
import jewelry2.JewelryItemsUseCase
import jewelry2.LayoutChangeLoadSaveUseCase
import jewelry2.LoadShortJewelryUseCase
import jewelry2.MaintenanceStateSupplier
import logging.Logger
import app.api2.NoConnectionException
import ui.widget.PagedLoaderBuilder
import app.paging2.PageLoader
import app.paging2.PageLoader2
import jewelrylist.JewelryView

class JewelryPresenter(
    private val jewelryView: JewelryView,
    private val layoutChangeLoadSaveUseCase: LayoutChangeLoadSaveUseCase,
    private val jewelryRepository: JewelryRepository,
    private val loadShortJewelryUseCase: LoadShortJewelryUseCase,
    private val searchForJewelryUseCase: JewelryItemsUseCase,
    private val loadMaintenanceStateUseCase: MaintenanceStateSupplier,
    private val loadCurrencyRupeeRateAction: CurrencyRateUseCase,
    private val currentUserInformation: CurrentUserInformation,
    private val priceCacheDatabaseDataSource: PriceRepository,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter,
    private var jewelrySearch: JewelrySearch
) : DefaultTotalPriceFormatter(priceProvider, priceFormatter),
    JewelryPresenterContract {

    /**
     * Set only by the first successful maintenance result; loadWithSearch chooses its branch from
     * these two flags.
     */
    private var maintenanceChecked: Boolean = false
    private var underMaintenance: Boolean = false

    /**
     * Kept outside disposables so performSearch can cancel the previous search on its own; nulled
     * when a search succeeds.
     */
    private var searchDisposable: Disposable? = null
    /**
     * True from the start of performSearch until its success or error handler runs; while true,
     * onJewelryItemSelected does not record a pending lot.
     */
    private var searchInProgress: Boolean = false

    private val disposables: CompositeDisposable = CompositeDisposable()

    /** Id of the last opened lot, reloaded when the list is shown again; -1 if none. */
    private var pendingLotId: Long = -1

    /**
     * The saved detail level is keyed by the view's simple class name, the same key saveLayout
     * writes, so each view class keeps its own layout.
     */
    init {
        val level = layoutChangeLoadSaveUseCase.load(jewelryView.javaClass.simpleName)
        if (level != null) {
            jewelryView.setListItemState(level)
        }
        jewelryView.setupAdapter()
        loadCurrencyRate()
    }

    /**
     * On success the view drops the ids and the search restarts from page 1 so counts and paging
     * match the server; on failure only the dialog is hidden and the list is left as it was.
     */
    fun deleteJewelry(jewelryIds: Set<Long>) {
        jewelryView.showLoadingDialog()

        jewelryRepository
            .deleteJewelry(jewelryIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                disposables.add(
                    subscribe({
                        jewelryView.onJewelryDeleted(jewelryIds)
                        jewelryView.hideLoadingDialog()
                        jewelryView.showProgress(false)
                        resetPageAndSearch()
                    }, {
                        Logger.error(it)
                        showError(it)
                        jewelryView.hideLoadingDialog()
                    })
                )
            }
    }

    /**
     * The loader's factory captures this search, so every page it requests reuses the same
     * filters; the page size comes from recordsPerPage. Pages the view's auto-loader emits are
     * appended with addItems. The subscription sits in disposables, so the next performSearch
     * drops it before a new loader is attached.
     */
    private fun setupPagination(jewelrySearch: JewelrySearch) {
        val loader = PagedLoaderBuilder<ArrayList<LotDetails>>().apply {
            layoutType = PageLoader.LayoutType { isViewActive() }
            factory = PageLoader2 { page -> loadPage(jewelrySearch, page) }
            rows = jewelrySearch.page.recordsPerPage
        }.build()

        jewelryView.setupAutoLoad(loader)
            .observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                disposables.add(
                    subscribe({
                        jewelryView.addItems(it)
                        jewelryView.showProgress(false)
                    }, {
                        Logger.error("enableAutoLoad: ", it)
                    })
                )
            }
    }

    /**
     * Writes the page number into the shared search object, so a later resetPageAndSearch must set
     * it back to 1. The view's loading flag is set from hasMore, and isViewActive reads that flag
     * back for the loader.
     */
    private fun loadPage(
        jewelrySearch: JewelrySearch,
        page: Int
    ): Observable<ArrayList<LotDetails>> {
        jewelrySearch.page.currentPage = page
        Logger.debugf("enableAutoLoad: page: %s", page)
        return searchForJewelryUseCase
            .fetch(jewelrySearch)
            .doOnSuccess { jewelryView.setLoading(it.pagination.hasMore()) }
            .map { it.data }
            .toObservable()
    }

    private fun showError(throwable: Throwable) {
        if (throwable is NoConnectionException) {
            jewelryView.showConnectionError()
        } else {
            jewelryView.showUnknownError()
        }
    }

    /**
     * Premium status is read when the request starts, not when the rate arrives.
     */
    fun loadCurrencyRate() {
        val isPremium = currentUserInformation.isPremium()
        loadCurrencyRupeeRateAction
            .loadRupeeRate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                disposables.add(
                    subscribe({
                        jewelryView.showCurrencyRate(it, isPremium)
                    }, {
                        Logger.error(it)
                        showError(it)
                    })
                )
            }
    }

    /**
     * Clearing disposables also cancels the previous pagination loader and any pending rate,
     * delete, maintenance or restore request, so only this search's results reach the view.
     */
    private fun performSearch(jewelrySearch: JewelrySearch) {
        searchInProgress = true
        jewelryView.showRefreshing()
        searchDisposable?.dispose()
        disposables.clear()
        Logger.debug("updateSearch: start")
        searchDisposable =
            searchForJewelryUseCase
                .fetch(jewelrySearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val jewelries = response.data
                    // showItems replaces the list; later pages come only from the loader set up
                    // below.
                    jewelryView.showItems(jewelries)
                    jewelryView.updateFilterButton(jewelrySearch)
                    jewelryView.showItemsCount(response.pagination.totalRecordsFound.toInt())
                    jewelryView.hideRefreshing()
                    // Pagination is attached only for a non-empty first page, so an empty result
                    // never triggers page loads.
                    if (jewelries.isEmpty()) {
                        jewelryView.showNoResults()
                    } else {
                        jewelryView.hideNoResults()
                        setupPagination(jewelrySearch)
                        jewelryView.setLoading(response.pagination.hasMore())
                    }
                    searchDisposable = null
                    searchInProgress = false
                    jewelryView.showProgress(false)
                    Logger.debug("updateSearch: end")
                }, {
                    Logger.error("JewelryPresenter: ", it)
                    jewelryView.hideRefreshing()
                    if (it is NoConnectionException) {
                        jewelryView.showConnectionError()
                    } else {
                        jewelryView.showUnknownError()
                    }
                    searchInProgress = false
                })
    }

    /**
     * The price cache is keyed by the default currency stored for the current user's id.
     */
    override fun getPriceCacheKey(): String {
        return priceCacheDatabaseDataSource.getDefaultCurrency(
            currentUserInformation.getUserId().toString()
        )
    }

    /**
     * Three states. Checked and not in maintenance: store the search and run it. Checked and in
     * maintenance: show the maintenance screen. Not checked: fetch the state first. Example: first
     * call, server reports no maintenance. The handler sets maintenanceChecked=true and
     * underMaintenance=false, then calls back in, and the first branch runs the search. The new
     * search is stored only when it actually runs.
     */
    override fun loadWithSearch(jewelrySearch: JewelrySearch) {
        if (maintenanceChecked && !underMaintenance) {
            this.jewelrySearch = jewelrySearch
            performSearch(jewelrySearch)
        } else if (maintenanceChecked && underMaintenance) {
            jewelryView.showMaintenance(true)
        } else {
            jewelryView.showProgress(true)
            loadMaintenanceStateUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    disposables.add(
                        subscribe({
                            // Guards against a second maintenance result, from overlapping first
                            // calls, recording the state and searching again.
                            if (!maintenanceChecked) {
                                jewelryView.showProgress(false)
                                maintenanceChecked = true
                                underMaintenance = it.showMaintenanceInProgress
                                jewelryView.showMaintenance(it.showMaintenanceInProgress)
                                loadWithSearch(jewelrySearch)
                            }
                            jewelryView.showProgress(false)
                        }, {
                            jewelryView.showProgress(false)
                            showError(it)
                            Logger.error(it)
                        })
                    )
                }
        }
    }

    /**
     * lotId must be non-null here. The id is remembered so restorePendingLot can refresh that lot
     * when the list comes back.
     */
    override fun onJewelryItemSelected(jewelryItem: LotDetails) {
        if (!searchInProgress) {
            pendingLotId = jewelryItem.lotId!!
        }
        jewelryView.onItemDetailsRequested(jewelryItem)
    }

    private fun resetPageAndSearch() {
        jewelrySearch.page.currentPage = 1
        performSearch(jewelrySearch)
    }

    /**
     * Pagination is re-attached first because onPause cleared the earlier loader subscription. If
     * the lot still exists, it is added to the view. If the server reports it not found, the whole
     * search restarts from page 1. If neither holds, nothing changes.
     */
    override fun restorePendingLot() {
        setupPagination(jewelrySearch)

        if (pendingLotId != -1L) {
            loadShortJewelryUseCase
                .load(pendingLotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    disposables.add(
                        subscribe({
                            val lotDetails = it.lotDetails
                            if (lotDetails != null) {
                                jewelryView.addItem(lotDetails)
                            } else {
                                if (it.isNotFound) {
                                    resetPageAndSearch()
                                }
                            }
                            jewelryView.showProgress(false)
                        }, {
                            showError(it)
                            Logger.error(it)
                        })
                    )
                }
            // Cleared right after subscribing, not when the result arrives, so a second call
            // before the response does not fetch the lot again.
            pendingLotId = -1
        }
    }

    override fun saveLayout(detailLevel: DetailLevel) {
        layoutChangeLoadSaveUseCase.save(detailLevel, jewelryView.javaClass.simpleName)
        jewelryView.onListItemStateChanged(detailLevel)
    }

    /**
     * clear(), unlike dispose(), leaves the container usable, so subscriptions added after
     * resuming are still tracked.
     */
    override fun onPause() {
        jewelryView.showProgress(false)
        disposables.clear()
        searchDisposable?.dispose()
    }

    /**
     * Returns the view's loading flag, which loadPage and performSearch set from hasMore; the page
     * loader uses it as its layout-type check.
     */
    private fun isViewActive(): Boolean {
        return jewelryView.isLoading()
    }

}
