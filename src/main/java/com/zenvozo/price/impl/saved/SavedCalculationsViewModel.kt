/*
 * Loads the saved diamond calculations, prices each one, and publishes the result to the screen
 * together with price-step labels and a number format for the current currency. At creation the
 * view model reads the price steps, then the locally stored items, looks up a price for each item,
 * and wraps them with the currency symbol. This work runs on the io scheduler and lands on the
 * main thread. Loading success goes to savedStateLive; failures show the shared unknown-error
 * message. Deletion writes a set back through the same local store, and the factory builds the
 * view model from the five collaborators it is given.
 */
package com.zenvozo.price.impl.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.DiamondItem
import com.zenvozo.price.api.data.models.SavedCalculationItem
import com.zenvozo.price.api.data.models.SavedCalculations
import currency.CurrencyManager
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import app.data.price.PriceRepository
import price.cache.PriceSource
import app.price.PriceStepsAction
import app.core.startup.SingleTask

class SavedCalculationsViewModel(
    private val priceRepository: PriceSource,
    private val zenvoZoPercentageAction: PriceStepsAction,
    private val priceLocalDataSource: PriceRepository,
    private val loadSaveCurrentCurrencyAction: SingleTask<Currency2>,
    private val currenciesUseCase: CurrencyManager
) : ErrorHandlingViewModel() {

    /**
     * Set only on the main thread, after every stored item has been priced; it stays unset while
     * loading or after an error.
     */
    private val savedState = MutableLiveData<SavedCalculations>()
    val savedStateLive: LiveData<SavedCalculations> = savedState

    /**
     * Filled with postValue from the io thread as soon as the price steps arrive, so labels can
     * appear before the prices do.
     */
    private val labelsState = MutableLiveData<List<String>>()
    val labels: LiveData<List<String>> = labelsState

    init {
        loadSavedCalculations()
    }

    /**
     * Blocks the calling thread until the currency task emits, so a slow task stalls whoever calls
     * this.
     */
    fun currentRate(): Double = loadSaveCurrentCurrencyAction.execute().blockingGet().currentCalculationRate

    /**
     * Both branches drop fractions, so on the US branch 1234.6 prints as "1,235"; INR uses the
     * en-IN locale with an empty currency symbol.
     */
    fun createPriceFormat(): DecimalFormat {
        val priceFormat: DecimalFormat
        if(currenciesUseCase.currencyCode() == "INR"){
            priceFormat = NumberFormat.getInstance(Locale("en", "IN")) as DecimalFormat
            val decimalFormatSymbols = priceFormat.decimalFormatSymbols
            decimalFormatSymbols.currencySymbol = ""
            priceFormat.maximumFractionDigits = 0
            priceFormat.decimalFormatSymbols = decimalFormatSymbols
        }else{
            priceFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
            priceFormat.maximumFractionDigits = 0
        }
        return priceFormat
    }

    /**
     * Sets loadingState to true first; only the success path sets it back to false.
     */
    private fun loadSavedCalculations() {
        loadingState.value = true

        disposables.add(
            zenvoZoPercentageAction.fetch(1.0)
                .flatMap { rapPercentages ->
                    labelsState.postValue(rapPercentages.zenvoZoPercentage)
                    // Reads the stored items synchronously inside the stream; a null price from
                    // getPrice throws at the !! and ends the whole load in the error handler. The
                    // set built below keeps only one of any equal items.
                    Flowable.fromIterable(priceLocalDataSource.loadItems().blockingGet().toList()).flatMap { savedCalculation ->
                        Flowable.just(
                            SavedCalculationItem(
                                savedCalculation,
                                priceRepository.getPrice(
                                    savedCalculation.shape,
                                    savedCalculation.carat,
                                    savedCalculation.color,
                                    savedCalculation.clarity
                                )!!
                            )
                        )
                    }
                        .toList()
                }
                .flatMap { savedCalculationPrices ->
                    Single.just(SavedCalculations(currenciesUseCase.currencySymbol(), savedCalculationPrices.toMutableSet()))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        loadingState.value = false
                        savedState.value = data
                    },
                    { showUnknownError() }
                )
        )
    }

    /**
     * Writes the given set through saveItems; savedStateLive is not reloaded afterwards.
     */
    fun deleteCalculations(calculations: Set<DiamondItem>) {
        disposables.add(
            priceLocalDataSource
                .saveItems(HashSet(calculations))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { showUnknownError() })
        )
    }

    /**
     * Clearing the disposables stops any pending load or save once the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    class SavedCalculationsViewModelFactory(
        private val priceRepository: PriceSource,
        private val zenvoZoPercentageAction: PriceStepsAction,
        private val priceLocalDataSource: PriceRepository,
        private val loadSaveCurrentCurrencyAction: SingleTask<Currency2>,
        private val currenciesUseCase: CurrencyManager
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always returns a SavedCalculationsViewModel through an unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SavedCalculationsViewModel(
                priceRepository,
                zenvoZoPercentageAction,
                priceLocalDataSource,
                loadSaveCurrentCurrencyAction,
                currenciesUseCase
            ) as T
        }
    }
}
