/*
 * Runs a jewelry search through the use case each time the screen resumes and publishes the found
 * lots as LiveData. The shared search criteria are set to newest-first, descending, in the
 * constructor and reused by every fetch. Calls to onResume and onPause must be paired: each resume
 * adds one subscription to the shared disposables, and pause clears them so no stale result is
 * delivered. A failed fetch or missing data both publish an empty list, so the previous results
 * never stay on screen. The nested factory builds the view model from its four dependencies.
 */
package com.zenvozo.jewelry.impl.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import currency2.CurrencyConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.jewelry4.JewelrySearch
import app.jewelry4.LotDetails
import app.jewelry4.LotSortOrder
import logging.Logger
import app.pricing.PriceFormatter
import app.pricing.PriceViewModel
import jewelry2.JewelryItemsUseCase

class JewelrySearchViewModel(
    private val searchForJewelryUseCase: JewelryItemsUseCase,
    private val jewelrySearch: JewelrySearch,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter
) : PriceViewModel(priceProvider, priceFormatter) {

    private val mutableResults = MutableLiveData<List<LotDetails>>()
    val results: LiveData<List<LotDetails>> get() = mutableResults

    init {
        jewelrySearch.sort = JewelrySearch.Sort().apply {
            type = LotSortOrder.NEWEST.value
            asc = false
        }
        // The disposables property is not declared in this class, so it comes from the superclass;
        // it is given a fresh container here, and clear() in onPause leaves it usable for the next
        // resume.
        disposables = CompositeDisposable()
    }

    fun onPause() {
        disposables.clear()
    }

    fun onResume() {
        disposables.add(
            searchForJewelryUseCase.fetch(jewelrySearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Null data becomes an empty list, so observers always receive a non-null
                    // list.
                    mutableResults.value = it.data ?: arrayListOf()
                }, {
                    Logger.d(it)
                    mutableResults.value = arrayListOf()
                })
        )
    }

    class JewelrySearchViewModelFactory(
        private val searchForJewelryUseCase: JewelryItemsUseCase,
        private val jewelrySearch: JewelrySearch,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked, and every requested class gets this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return JewelrySearchViewModel(
                searchForJewelryUseCase,
                jewelrySearch,
                priceProvider,
                priceFormatter
            ) as T
        }
    }
}
