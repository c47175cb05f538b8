/*
 * Fetches similar diamonds from SimilarDiamondsFetcher on a background thread and publishes them
 * on the main thread through a read-only LiveData that the fragment observes. Tracking, price
 * formatting and currency come from BaseDiamondTrackViewModel, which receives the data source,
 * converter and formatter. The nested factory builds the view model with its four dependencies for
 * ViewModelProvider.
 */
package com.zenvozo.diamonds.impl.search.similar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.diamonds.api.data.models.Diamond
import currency2.CurrencyConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.pricing.PriceFormatter
import quicknav.handleHttpError
import app.diamonds.repository.DiamondsApi
import app.diamonds.search2.SimilarDiamondsFetcher
import app.diamonds.tracking.BaseDiamondTrackViewModel

class SimilarDiamondsViewModel(
    diamondsDataSource: DiamondsApi,
    private val similarDiamondsToSearchUseCase: SimilarDiamondsFetcher,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter
) : BaseDiamondTrackViewModel(diamondsDataSource, priceProvider, priceFormatter) {

    /**
     * Only this view model writes the list; the fragment sees it through the read-only diamonds
     * property.
     */
    private val mutableDiamonds: MutableLiveData<List<Diamond>> = MutableLiveData()

    val diamonds: LiveData<List<Diamond>> = mutableDiamonds

    /**
     * Loads once at construction; the fragment's onResume triggers further loads.
     */
    init {
        loadSimilarDiamonds()
    }

    /**
     * The fetch runs on the IO scheduler and results arrive on the main thread, where setting
     * LiveData.value is allowed. Each call adds a new subscription to disposables. A failure goes
     * to handleHttpError and leaves the last published list unchanged.
     */
    fun loadSimilarDiamonds() {
        disposables.add(
            similarDiamondsToSearchUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { objects ->
                        mutableDiamonds.value = objects
                    },
                    { handleHttpError(it) }
                )
        )
    }

    class SimilarDiamondsViewModelFactory(
        private val searchRemoteDataSource: DiamondsApi,
        private val similarDiamondsToSearchUseCase: SimilarDiamondsFetcher,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored: the factory always builds a SimilarDiamondsViewModel and casts it
         * to T, so it must only be asked for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = SimilarDiamondsViewModel(
            searchRemoteDataSource, similarDiamondsToSearchUseCase, priceProvider, priceFormatter
        ) as T
    }

}
