/*
 * Loads the jewelry filter options as soon as the view model is created and again on request,
 * publishing progress through loading22 and the outcome through filters. loadFilters builds a
 * request that carries only the isMyJewelry flag, runs it on the io scheduler and handles the
 * result on the main thread. On success, if the current currency code is INR, the price ranges are
 * replaced with fixed rupee bands before the state is posted. On failure an error state is posted,
 * and needsReload records whether a later reloadIfNeeded call should retry.
 */
package com.zenvozo.jewelry.impl.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import currency.CurrencyManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jewelry.JewelryRepository
import app.jewelry4.JewelryOptions
import app.jewelry4.JewelrySearch
import logging.Logger

/**
 * View model to load all filter options for jewelry
 */
class JewelryFiltersViewModel(
        jewelrySearch: JewelrySearch,
        val isMyJewelry: Boolean,
        private val jewelryRepository: JewelryRepository,
        private val currenciesUseCase: CurrencyManager
) : ErrorHandlingViewModel() {
    /**
     * Holds one of two outcomes: loaded options, or a failed load, which carries no options and
     * has showUnknownError set.
     */
    class FiltersState(
            val jewelryFilters: JewelryOptions? = null,
            val showUnknownError: Boolean = false
    )

    var jewelrySearch = jewelrySearch

    val loading22: LiveData<Boolean> = loadingState
    /**
     * This is the private writable source; filters exposes it read-only.
     */
    private val filtersState = MutableLiveData<FiltersState>()
    val filters: LiveData<FiltersState> = filtersState

    /**
     * Only the error handler writes this. A successful load leaves it unchanged, so it keeps the
     * value from the last failure.
     */
    private var needsReload = false

    /**
     * The first load starts when the factory builds the view model, before any observer is
     * attached.
     */
    init {
        loadFilters()
    }

    // Replaces the server price ranges with fixed INR ranges, keeping the ids and currency ids by position
    private fun buildPriceRanges(prices: List<JewelryOptions.PriceRange>): List<JewelryOptions.PriceRange> {
        // setOf keeps insertion order, so take(n) returns the lowest n bands. For example, three
        // server ranges produce (null,40000), (40000,80000) and (80000,160000). A null bound
        // leaves that side of the band open.
        val rates = setOf<Pair<Int?, Int?>>(
                Pair(null, 40000),
                Pair(40000, 80000),
                Pair(80000, 160000),
                Pair(160000, 250000),
                Pair(250000, 400000),
                Pair(400000, 800000),
                Pair(800000, 4000000),
                Pair(4000000, null)
        )
        // Entry i takes its id and currency id from prices[i], so only as many ranges as the
        // server list holds are built; an empty server list gives no ranges.
        return rates.take(prices.size).mapIndexed { i: Int, range: Pair<Int?, Int?> ->
            val priceRange = JewelryOptions.PriceRange()
            priceRange.currencyId =  prices[i].currencyId
            priceRange.id =  prices[i].id
            priceRange.from = range.first
            priceRange.to = range.second
            // The symbol is fixed because this path runs only when the currency is INR.
            priceRange.currencySymbol = "₹"
            priceRange
        }
    }

    fun isInrCurrency(): Boolean {
        // Exact string comparison, so the code must be upper-case "INR" to match.
        return currenciesUseCase.currentCurrencyCode() == "INR"
    }

    fun loadFilters() {
        loadingState.value = true

        // This is a new search object, not the jewelrySearch property, so only the my-listing flag
        // reaches the filter request.
        val jewelryOptionsRequest = JewelrySearch().apply { showMyListing = isMyJewelry }

        val jewelryOptionsResponseData =
                jewelryRepository.loadSearchFilters(jewelryOptionsRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

        disposables.add(jewelryOptionsResponseData.subscribe({ jewelryOptionsResponse ->
                    loadingState.value = false
                    val filters = jewelryOptionsResponse.data
                    if (isInrCurrency()) {
                        // A null price list becomes an empty list, which gives no ranges at all.
                        filters.jewelryPrices = buildPriceRanges(jewelryOptionsResponse.data.jewelryPrices ?: emptyList())
                    }
                    filtersState.value = FiltersState(filters)
                }, {
                    // This is set before the error state is posted, so an observer that reacts by
                    // calling reloadIfNeeded sees the current value.
                    needsReload = isNetworkError(it)
                    loadingState.value = false
                    filtersState.value = FiltersState(showUnknownError = true)
                    Logger.d(it)
                }))
    }

    fun reloadIfNeeded(reloadRequested: Boolean) {
        // A retry needs both the caller's request and a recorded network error; any other failure
        // is not retried here.
        if (reloadRequested && needsReload) {
            loadFilters()
        }
    }

    fun refresh() {
        // Unlike reloadIfNeeded, this always starts a new load.
        loadFilters()
    }

    class FiltersViewModelFactory(private val jewelrySearch: JewelrySearch,
                                         private val isMyJewelry: Boolean,
                                         private val jewelryRepository: JewelryRepository,
                                         private val currenciesUseCase: CurrencyManager) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and this class is always built, so the cast holds only when the
         * requested class is JewelryFiltersViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                JewelryFiltersViewModel(
                        jewelrySearch,
                        isMyJewelry,
                        jewelryRepository,
                        currenciesUseCase
                ) as T
    }
}
