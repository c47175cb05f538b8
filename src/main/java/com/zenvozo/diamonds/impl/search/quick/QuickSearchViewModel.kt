/*
 * Looks up diamonds by a single lab report number as soon as the view model is created. The
 * Factory passes its constructor arguments straight through. The init block starts the request and
 * adds its Disposable to the base class's `disposables`. The response arrives on the main thread,
 * is published through `results`, and clears the inherited `loadingState`; on failure the flag is
 * cleared and the error goes to the inherited `handleError`.
 */
package com.zenvozo.diamonds.impl.search.quick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.diamonds.api.data.models.DiamondSearchMatches
import currency2.CurrencyConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.pricing.PriceFormatter
import app.diamonds.repository.DiamondsApi
import app.diamonds.search.SearchProvider
import app.diamonds.tracking.BaseDiamondTrackViewModel
import usecase.QuickSearchUseCase

class QuickSearchViewModel(
    diamondsDataSource: DiamondsApi,
    private val quickSearchUseCase: QuickSearchUseCase,
    private val diamondSearchProvider: SearchProvider,
    val labNumber: String,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter
) : BaseDiamondTrackViewModel(diamondsDataSource, priceProvider, priceFormatter){

    /**
     * The getter is read only on access, and `mutableResults` is initialized before the init block
     * because property initializers run in declaration order.
     */
    val results: LiveData<DiamondSearchMatches> get() = mutableResults
    private val mutableResults = MutableLiveData<DiamondSearchMatches>()

    class Factory(
        private val diamondsDataSource: DiamondsApi,
        private val quickSearchUseCase: QuickSearchUseCase,
        private val diamondSearchProvider: SearchProvider,
        private val labNumber: String,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter
    ) :
        ViewModelProvider.NewInstanceFactory() {
        // Always builds a QuickSearchViewModel whatever `modelClass` is, and returns it through an
        // unchecked cast.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return QuickSearchViewModel(
                diamondsDataSource,
                quickSearchUseCase,
                diamondSearchProvider,
                labNumber,
                priceProvider,
                priceFormatter
            ) as T
        }
    }

    init {
        disposables.add(loadQuickSearch(labNumber))
    }

    private fun loadQuickSearch(id: String): Disposable {
        // LiveData.value must be set on the main thread, and this assignment runs synchronously
        // from init, so the view model has to be constructed on the main thread.
        loadingState.value = true
        // Starts from an empty search and restricts it to this one number, for example "123" gives
        // labReportNumbers = ["123"].
        val diamondSearch = diamondSearchProvider.emptySearch()
        diamondSearch.filter.labReportNumbers = listOf(id)
        return quickSearchUseCase.execute(diamondSearch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Only the first element of the returned matches is published.
                mutableResults.value = it[0]
                loadingState.value = false
            }, {
                loadingState.value = false
                handleError(it)
            })
    }
}
