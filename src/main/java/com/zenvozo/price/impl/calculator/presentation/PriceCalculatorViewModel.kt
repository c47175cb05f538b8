/*
 * Backs a diamond price calculator screen. It first loads the filter choices (colors, clarities,
 * shapes, price-step percentages) together with price sheet and currency setup, then serves size
 * bucket, per-carat price and price statistics lookups for a chosen shape, color, clarity and
 * carat. Each request runs an Rx chain on the io scheduler and writes its result to a LiveData on
 * the main thread. Price statistics and currency loads also keep their own handle, so a new call
 * or cancelRequests can dispose the previous one. The currency manager's code, rate and symbol
 * drive both the conversion shown to Indian users and the number formatting.
 */
package com.zenvozo.price.impl.calculator.presentation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calculator.CalculatorState
import app.core.startup.SingleTask
import app.data.filters.ClarityLoader
import app.data.filters.ColorLoader
import app.data.price.PriceRepository
import app.diamonds.format.DiamondFormatter
import app.price.CaratPriceAction
import app.price.DiamondPriceLoader
import app.price.DiamondPriceQuery
import app.price.DiamondPricesLoader
import app.price.InitPriceSheetUseCase
import app.price.PriceStatistics
import app.price.PriceStepsAction
import app.pricing.PriceFormatter
import app.pricing.PriceViewModel
import app.storage.StorageFactory
import app.ui.SingleEventLiveData
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.DiamondAttributes
import com.zenvozo.price.api.data.models.DiamondItem
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.FilterOptions
import com.zenvozo.price.api.data.models.PercentageSettings
import tracking.CalculatorCalculationDataEvent
import currency.CurrencyManager
import currency2.CurrencyConverter
import app.account.CurrentUserInformation
import diamond.pricing.SizeBucket
import userinfo.UserInfoProvider
import logging.AppLogger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Built only through ViewModelFactory; the converter and formatter go straight to the
 * PriceViewModel base.
 */
class PriceCalculatorViewModel private constructor(
    private val colorsAction: ColorLoader,
    private val claritiesAction: ClarityLoader,
    private val shapesAction: SingleTask<List<String>>,
    private val zenvoZoPercentageAction: PriceStepsAction,
    private val initPriceSheetAction: InitPriceSheetUseCase,
    private val loadCaratPriceAction: CaratPriceAction,
    private val loadDiamondsPricesAction: DiamondPricesLoader,
    private val loadDiamondsCountAction: DiamondPriceLoader,
    private val priceCacheDatabaseDataSource: PriceRepository,
    private val currenciesUseCase: CurrencyManager,
    private val currentUserInformation: CurrentUserInformation,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter
) : PriceViewModel(priceProvider, priceFormatter) {

    /**
     * One snapshot per price statistics request. fetchDiamondsPrices always builds a fresh
     * instance and leaves the other fields at their defaults, so loading, results and error never
     * appear together.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val showUnknownError: Boolean = false,
        val diamondsPrices: PriceStatistics? = null
    )

    private val _filterOptions = MutableLiveData<FilterOptions>()
    val filterOptions: LiveData<FilterOptions> get() = _filterOptions

    private val _percentages = MutableLiveData<PercentageSettings>()
    val percentages: LiveData<PercentageSettings> = _percentages

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private val _loadingStatus = MutableLiveData<Boolean>()
    val loadingStatus: LiveData<Boolean> = _loadingStatus

    private val _sizeBucket = MutableLiveData<SizeBucket>()
    val sizeBucket: LiveData<SizeBucket> = _sizeBucket

    private val _unknownErrorEvent = MutableLiveData<Unit>()
    val unknownErrorEvent: LiveData<Unit> = _unknownErrorEvent

    private val _currencies = MutableLiveData<List<Currency2>>()
    val currencies: LiveData<List<Currency2>> = _currencies

    /**
     * Exposed as MutableLiveData so fetchCaratPrice can write through the public getter and return
     * this same instance to its caller.
     */
    private val _caratPriceResult: MutableLiveData<DiamondPrice> = SingleEventLiveData<DiamondPrice>()
    val caratPriceResult: MutableLiveData<DiamondPrice> get() = _caratPriceResult

    /**
     * The percentage used to build price steps. Filter options are loaded with the value current
     * at that time, and toggleZenvoZoPercentage switches it.
     */
    var zenvoZoPercentage: Double = 1.0

    /**
     * These currency getters read the currency manager on each call and cache nothing here.
     */
    fun getCurrencyCode(): String = currenciesUseCase.currencyCode()

    fun getCurrencyName(): String = currenciesUseCase.currencyName()

    fun getUserRate(): Double = currenciesUseCase.userRate()

    fun getSymbol(): String = currenciesUseCase.currencySymbol()

    fun hasUserRate(): Boolean = currenciesUseCase.hasUserRate()

    /**
     * zip emits only once all six sources have produced an item. The price sheet flag and the
     * currency list are thrown away, so they act purely as steps that must succeed first; a
     * failure in any source goes to the error branch. The percentage passed in is the value of
     * zenvoZoPercentage at the moment this method is called.
     */
    private fun fetchFilterOptions(): Disposable = Flowable.zip(
        initPriceSheetAction.initPriceSheet(),
        currenciesUseCase.loadCurrencies().toFlowable(),
        colorsAction.execute().toFlowable(),
        claritiesAction.execute().toFlowable(),
        shapesAction.execute().toFlowable(),
        zenvoZoPercentageAction.fetch(zenvoZoPercentage).toFlowable(),
        Function6 { _: Boolean, _: List<Currency2>, colors: List<String>, clarities: List<String>, shapes: List<String>, percentages: PercentageSettings ->
            FilterOptions(
                colors = colors,
                clarities = clarities,
                shapes = shapes,
                zenvoZoPercentage = percentages
            )
        }
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                // Clearing the flag on success keeps retryIfNeeded from reloading options that are
                // already shown.
                needsRetry = false
                _filterOptions.value = it
            },
            {
                // Marks the load for retryIfNeeded and shows the error text through the inherited
                // messageText.
                needsRetry = true
                messageText.value = it.message
                AppLogger.d(it)
            }
        )

    /**
     * Written only by fetchFilterOptions' callbacks; it starts false, so nothing is retried before
     * a first failure.
     */
    private var needsRetry: Boolean = false

    /**
     * Handles to the latest requests, kept so they can be replaced or cancelled one by one. The
     * price handle is also held in disposables.
     */
    private var diamondsPricesDisposable: Disposable? = null
    private var currenciesDisposable: Disposable? = null

    fun loadFilterOptions() {
        disposables.add(fetchFilterOptions())
    }

    /**
     * The shape is normalized by DiamondFormatter before the request; note that clarity is passed
     * before color here. loadingStatus stays true until the request succeeds or fails.
     */
    fun fetchDiamondsCount(carat: Double, shape: String, color: String, clarity: String) {
        _loadingStatus.value = true
        val countDisposable = loadDiamondsCountAction.loadDiamondPrice(
            DiamondFormatter.formatDefaultDiamondShape(shape),
            clarity,
            color,
            carat
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    _loadingStatus.value = false
                    // The size bucket is the data payload of the loaded response.
                    _sizeBucket.value = it.data
                },
                {
                    _loadingStatus.value = false
                    // On failure, both the one-off unknownErrorEvent and the inherited
                    // showUnknownError are raised.
                    _unknownErrorEvent.value = Unit
                    showUnknownError()
                }
            )
        disposables.add(countDisposable)
    }

    fun fetchDiamondsPrices(
        carat: Double,
        shape: String,
        color: String,
        clarity: String,
        yourPricePerCarat: Double
    ) {
        // Shows loading at once, which also clears any earlier statistics or error from the view
        // state.
        _viewState.value = ViewState(isLoading = true)
        val args = DiamondPriceQuery(
            carat,
            DiamondFormatter.formatDefaultDiamondShape(shape),
            color,
            clarity,
            yourPricePerCarat
        )
        // Disposing the previous request stops a slower, older response from overwriting the state
        // for this newer query.
        diamondsPricesDisposable?.dispose()
        val pricesDisposable = loadDiamondsPricesAction.loadPrices(args)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _viewState.value = ViewState(diamondsPrices = it) },
                {
                    _viewState.value = ViewState(showUnknownError = true)
                    AppLogger.d(it)
                }
            )
        disposables.add(pricesDisposable)
        // Remembered so that the next call and cancelRequests can dispose it.
        diamondsPricesDisposable = pricesDisposable
    }

    private var calculationDisposable: Disposable? = null

    // Replaces any pending carat price request; the result is delivered through caratPriceResult.
    fun fetchCaratPrice(shape: String?, color: String?, clarity: String?, carat: Double?): MutableLiveData<DiamondPrice> {
        // Removes the previous carat request's handle from disposables before a new one is
        // created.
        calculationDisposable?.let { disposables.remove(it) }
        // All four arguments must be non-null; the !! operators throw NullPointerException
        // otherwise. Failures are only logged, so caratPriceResult gets no value when a request
        // fails.
        calculationDisposable = loadCaratPriceAction.fetch(DiamondAttributes(shape!!, carat!!, color!!, clarity!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ caratPriceResult.value = it }, { AppLogger.d(it) })

        disposables.add(calculationDisposable!!)
        // Returns the same LiveData that caratPriceResult exposes, so callers can observe the
        // result directly.
        return _caratPriceResult
    }


    /**
     * Cancels only the price statistics and currency loads; size bucket, carat price, filter and
     * save requests keep running.
     */
    fun cancelRequests() {
        diamondsPricesDisposable?.dispose()
        diamondsPricesDisposable = null

        currenciesDisposable?.dispose()
        currenciesDisposable = null
    }

    /**
     * Reloads filter options only after a failed load and only while the screen is visible.
     */
    fun retryIfNeeded(visible: Boolean) {
        if (needsRetry && visible) {
            fetchFilterOptions()
        }
    }

    /**
     * Flips between 1.0 and 0.5; any other value goes back to 1.0.
     */
    fun toggleZenvoZoPercentage() {
        zenvoZoPercentage = if (zenvoZoPercentage == 1.0) 0.5 else 1.0
        // blockingGet holds the calling thread until the steps are fetched and rethrows any
        // failure to the caller.
        val rapPercents = zenvoZoPercentageAction.fetch(zenvoZoPercentage).blockingGet()
        _percentages.value = rapPercents
        // Changes the current FilterOptions object in place without setting the LiveData again, so
        // filterOptions observers are not notified; the new steps are delivered through
        // percentages.
        filterOptions.value?.zenvoZoPercentage = rapPercents
    }

    /**
     * Last state reported to analytics, used to skip reporting an equal state again.
     */
    private var calculatorState: CalculatorState? = null

    fun setCalculatorState(calculatorState: CalculatorState?, context: Context) {
        // A null state is ignored and leaves the stored state as it was. Only a state not equal to
        // the last one is reported and stored.
        if (calculatorState != null && calculatorState != this.calculatorState) {
            StorageFactory.openSession(context).reportEvent(
                CalculatorCalculationDataEvent(
                    calculatorState,
                    UserInfoProvider.provideCurrentUserInformation(context)
                )
            )

            this.calculatorState = calculatorState
        }
    }

    fun setCurrency(currency: Currency2) {
        currenciesUseCase.saveCurrency(currency)
    }

    fun setCurrencyCode(code: String) {
        currenciesUseCase.saveCurrencyCode(code)
    }

    /**
     * Success is ignored and failures are only logged, so the caller gets no feedback on whether
     * the save worked.
     */
    fun saveCalculation(savedCalculation: DiamondItem) {
        disposables.add(priceCacheDatabaseDataSource.addCalculation(savedCalculation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AppLogger.d(it) }))
    }

    /**
     * Converts only when the user is in India and the currency code is INR. For example, a price
     * of 100 with a user rate of 2.0 gives 200; in every other case the price comes back
     * unchanged.
     */
    fun convertForCurrency(price: Double): Double =
        if (currentUserInformation.isIndia() && currenciesUseCase.currencyCode() == "INR") {
            price * getUserRate()
        } else {
            price
        }

    /**
     * Disposes any earlier currency load before starting a new one; this handle is not added to
     * disposables, and errors go to the inherited handleError.
     */
    fun loadCurrencies() {
        currenciesDisposable?.dispose()
        currenciesDisposable = currenciesUseCase.loadCurrencies()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _currencies.value = it },
                { handleError(it) }
            )
    }

    /**
     * Ignores modelClass and always builds a PriceCalculatorViewModel, which the unchecked cast
     * returns as T.
     */
    class ViewModelFactory(
        private val colorsAction: ColorLoader,
        private val claritiesAction: ClarityLoader,
        private val shapesAction: SingleTask<List<String>>,
        private val zenvoZoPercentageAction: PriceStepsAction,
        private val initPriceSheetAction: InitPriceSheetUseCase,
        private val loadCaratPriceAction: CaratPriceAction,
        private val loadDiamondsPricesAction: DiamondPricesLoader,
        private val loadDiamondsCountAction: DiamondPriceLoader,
        private val priceCacheDatabaseDataSource: PriceRepository,
        private val currenciesUseCase: CurrencyManager,
        private val currentUserInformation: CurrentUserInformation,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PriceCalculatorViewModel(
            colorsAction = colorsAction,
            claritiesAction = claritiesAction,
            shapesAction = shapesAction,
            zenvoZoPercentageAction = zenvoZoPercentageAction,
            initPriceSheetAction = initPriceSheetAction,
            loadCaratPriceAction = loadCaratPriceAction,
            loadDiamondsPricesAction = loadDiamondsPricesAction,
            loadDiamondsCountAction = loadDiamondsCountAction,
            priceCacheDatabaseDataSource = priceCacheDatabaseDataSource,
            currenciesUseCase = currenciesUseCase,
            currentUserInformation = currentUserInformation,
            priceProvider = priceProvider,
            priceFormatter = priceFormatter
        ) as T
    }

    /**
     * INR uses Indian-locale grouping and allows up to 20 fraction digits, or 0 when isInGraph is
     * true. Other currencies use US grouping with no fraction digits, so 1234.6 formats as
     * "1,235".
     */
    fun createDecimalFormat(isInGraph: Boolean = false): DecimalFormat =
        if (getCurrencyCode() == "INR") {
            (NumberFormat.getInstance(Locale("en", "IN")) as DecimalFormat).apply {
                maximumFractionDigits = if (!isInGraph) 20 else 0
                // getDecimalFormatSymbols returns a copy, so the blanked symbol takes effect only
                // after it is set back on the format.
                val decimalFormatSymbols = decimalFormatSymbols
                decimalFormatSymbols.currencySymbol = ""
                setDecimalFormatSymbols(decimalFormatSymbols)
            }
        } else {
            (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
                maximumFractionDigits = 0
            }
        }

    /**
     * Users in India get currencySymbol; everyone else gets currentSymbol.
     */
    fun displaySymbol(): String = if (currentUserInformation.isIndia())
        currenciesUseCase.currencySymbol() else currenciesUseCase.currentSymbol()

    /**
     * Compares case-insensitively, so "round" and "ROUND" both match the ROUND shape name.
     */
    fun isRoundShape(shape: String) =
        DiamondShape.ROUND.shape().equals(shape, ignoreCase = true)
}
