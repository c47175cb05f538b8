/*
 * Holds all screen state in one State made of Compose snapshot state and fills it from the
 * injected loaders. load() runs work on Dispatchers.IO, blocks on each fetch with blockingGet and
 * switches to Main for every write. It turns errors into errorHolder text and clears isLoading at
 * the end. The chain is shape, then its sizes with the first one chosen, then prices; init runs it
 * for ROUND. calculateCurrencyPrice relies on loadCurrencies and onCurrencySelected having filled
 * currencies and selectedCurrency.
 */
package com.zenvozo.price.impl.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.util.Pair
import api.response.UiText
import app.core.startup.ValueToSingle
import app.price.CurrencyListLoader
import app.price.DiamondGraphLoader
import app.price.ValraRelUseCase
import app.price.di.PriceServiceModule
import app.util.DateUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.Graph
import com.zenvozo.price.api.data.models.PriceList
import com.zenvozo.price.api.data.models.ShapeSize
import com.zenvozo.price.api.data.models.SizeTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The price list of PriceListScreen: a shape's and size range's prices per colour and clarity from
 * the cached price lists, the price changes, the cell's price history (graph) and the price in an
 * additional currency. Written from the screen's calls.
 */
class PriceListViewModel(
    private val loadPriceList: ValueToSingle<PriceList, ShapeSize>,
    private val loadSizes: ValueToSingle<SizeTable, DiamondShape>,
    private val loadCurrencyList: CurrencyListLoader,
    private val graphLoader: DiamondGraphLoader,
    private val marketGraphLoader: ValraRelUseCase,
    private val isIndia: Boolean
) : ViewModel() {

    /**
     * Delegated vars expose plain values; the MutableState vals can be handed to composables that
     * write them directly.
     */
    class State {
        var isLoading by mutableStateOf(true)
        var errorHolder by mutableStateOf<UiText?>(null)
        var lastPriceListDate by mutableStateOf<Date?>(null)
        val isNoPriceChangesDialogShown = mutableStateOf(false)
        val isAdditionalCurrencySectionShown = mutableStateOf(false)
        val isCurrentChangesSectionShown = mutableStateOf(false)
        val isCurrenciesSectionExpanded = mutableStateOf(false)
        val isShapesSectionExpanded = mutableStateOf(false)
        val isGraphSectionShown = mutableStateOf(false)
        val isMarketGraphLoading = mutableStateOf(false)
        val isGraphButtonShown = mutableStateOf(false)
        val isShowPriceChanges = mutableStateOf(false)
        val graphValue = mutableStateOf<Graph?>(null)
        val marketGraphValue = mutableStateOf<Graph?>(null)
        /**
         * Initial shape that init loads.
         */
        val selectedShape = mutableStateOf(DiamondShape.ROUND)
        /**
         * Empty until sizes load; loadPrices finds no index for it and returns.
         */
        val selectedSize = mutableStateOf("")
        var sizes by mutableStateOf(SizeTable(emptyList(), emptyList()))
        /**
         * Alias: returns the current sizes on every read.
         */
        val sizedCategories: SizeTable get() = sizes
        val selectedPrice = mutableStateOf<DiamondPrice?>(null)
        /**
         * The same MutableState as selectedPrice, not a copy.
         */
        val selectedCell: MutableState<DiamondPrice?> get() = selectedPrice
        val currencies = mutableStateListOf<Currency2>()
        var selectedCurrency by mutableStateOf<String?>(null)
        var calculatedPrice by mutableStateOf("")
        var convertedPrice by mutableStateOf("")
        var conversionRate by mutableStateOf(0.0)
        var lastRateUpdateDate by mutableStateOf("")
        /**
         * Null when there is no change or no currency, true for a rise, false for a fall.
         */
        var isRateUpdated by mutableStateOf<Boolean?>(null)
        var rowHeaders by mutableStateOf<List<String>?>(null)
        var columnHeaders by mutableStateOf<List<String>?>(null)
        val prices = mutableStateOf<Map<String, Map<String, DiamondPrice>>>(emptyMap())
    }

    val state = State()

    /**
     * Loading begins as soon as the view model is built, and isLoading already starts true.
     */
    init {
        onShapeChanged()
    }

    /** A new shape: its size ranges are loaded, the first one chosen, and its prices shown. */
    fun onShapeChanged() {
        // Cleared first because the old cell belongs to the previous shape.
        state.selectedPrice.value = null
        load {
            val sizes = loadSizes.fetch(state.selectedShape.value).blockingGet()
            withContext(Dispatchers.Main) {
                state.sizes = sizes
                // A shape with no sizes leaves an empty name: indexOf gives -1, getOrNull(-1)
                // gives null, and loadPrices returns without fetching.
                state.selectedSize.value = sizes.sizesNames.firstOrNull().orEmpty()
            }
            // Called after the Main block, so it reads the sizes and selection just written.
            loadPrices()
        }
    }

    fun onSizeChanged() {
        state.selectedPrice.value = null
        load { loadPrices() }
    }

    private suspend fun loadPrices() {
        // The name's index picks the range: a name at index 2 selects sizes[2], whose first and
        // second become the android.util.Pair below.
        val index = state.sizes.sizesNames.indexOf(state.selectedSize.value)
        val size = state.sizes.sizes.getOrNull(index) ?: return
        val priceList = loadPriceList.fetch(ShapeSize(state.selectedShape.value.shape(), Pair(size.first, size.second))).blockingGet()
        withContext(Dispatchers.Main) {
            state.rowHeaders = priceList.colors
            state.columnHeaders = priceList.clarities
            // A null map becomes empty, which onShowPriceChanges then treats as no changes.
            state.prices.value = priceList.colorClarityPrice.orEmpty()
            state.lastPriceListDate = priceList.lastPriceListDate
        }
    }

    /**
     * isLoading is set on the caller's thread before the coroutine starts, so the screen shows
     * loading at once.
     */
    private fun load(block: suspend () -> Unit) {
        state.isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                // An exception without a message becomes an empty DynamicString.
                withContext(Dispatchers.Main) { state.errorHolder = UiText.DynamicString(e.message.orEmpty()) }
            }
            // Reached after both success and a caught failure.
            withContext(Dispatchers.Main) { state.isLoading = false }
        }
    }

    /** The changes section opens only when the shown prices have changed since the last list. */
    fun onShowPriceChanges(show: Boolean) {
        // all() is true on an empty map, so no prices also opens the dialog; if every cell's
        // changeDollar is 0f, the dialog opens and both section flags stay unchanged. show=false
        // always hides.
        if (show && state.prices.value.values.all { row -> row.values.all { it.changeDollar == 0f } }) {
            state.isNoPriceChangesDialogShown.value = true
            return
        }
        state.isCurrentChangesSectionShown.value = show
        state.isShowPriceChanges.value = show
    }

    fun loadCurrencies() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = loadCurrencyList.execute(false, isIndia).blockingGet()
                withContext(Dispatchers.Main) {
                    // Replaced whole on Main, so the list is never seen half-filled.
                    state.currencies.clear()
                    state.currencies.addAll(list)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { state.errorHolder = UiText.DynamicString(e.message.orEmpty()) }
            }
        }
    }

    /**
     * The code is stored even when no loaded currency matches; rate and date then keep their
     * previous values.
     */
    fun onCurrencySelected(currencyCode: String) {
        state.selectedCurrency = currencyCode
        val currency = state.currencies.firstOrNull { it.currencyShortTitle == currencyCode } ?: return
        state.conversionRate = currency.currentCalculationRate
        // A null lastUpdate gives an empty date string.
        state.lastRateUpdateDate = currency.lastUpdate?.let {
            DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, it)
        }.orEmpty()
    }

    /** The selected cell's price per carat and its change, in the chosen currency. */
    fun calculateCurrencyPrice(price: DiamondPrice, none: String) {
        // Looked up on every call; with no selection or no loaded currencies, both prices show
        // none and the rise/fall mark is cleared.
        val currency = state.currencies.firstOrNull { it.currencyShortTitle == state.selectedCurrency }
        if (currency == null) {
            state.calculatedPrice = none
            state.convertedPrice = none
            state.isRateUpdated = null
            return
        }
        val rate = currency.currentCalculationRate
        state.calculatedPrice =
            currency.currencySymbol + NumberUtils.formatUpToTwoDecimals(price.getCurrentCurrencyPrice(rate))
        // The change is converted on its own: changeDollar 2.5f at rate 80.0 gives 200.0,
        // formatted up to two decimals and prefixed with the symbol.
        state.convertedPrice =
            currency.currencySymbol + NumberUtils.formatUpToTwoDecimals(price.changeDollar * rate)
        // 0f gives null, a positive change true, a negative one false.
        state.isRateUpdated = if (price.changeDollar == 0f) null else price.changeDollar > 0
    }

    /** The cell's price history and the market's, for the graph section. */
    fun loadGraph(price: DiamondPrice) {
        // Set before launch so the screen shows loading immediately.
        state.isMarketGraphLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The two calls run one after the other; if the first throws, the second is
                // skipped and neither graph value changes.
                val graph = graphLoader.loadGraph(price.clarity, price.color, price.shape, price.sizeMin, price.sizeMax)
                val market = marketGraphLoader.fetchValraRel(price.clarity, price.color, price.sizeMin, price.sizeMax)
                withContext(Dispatchers.Main) {
                    state.graphValue.value = graph
                    state.marketGraphValue.value = market
                    // The graph button appears only after both graphs load.
                    state.isGraphButtonShown.value = true
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { state.errorHolder = UiText.DynamicString(e.message.orEmpty()) }
            }
            // Cleared on success and on failure.
            withContext(Dispatchers.Main) { state.isMarketGraphLoading.value = false }
        }
    }

    /**
     * Ignores modelClass and always builds PriceListViewModel. The arguments are positional:
     * search action to loadPriceList, rate mapper to loadSizes, currency action to
     * loadCurrencyList, update action to graphLoader, list action to marketGraphLoader.
     */
    class Factory(private val context: Context, private val isIndia: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PriceListViewModel(
            PriceServiceModule.provideSearchAction(context),
            PriceServiceModule.provideRateMapper(context),
            PriceServiceModule.provideCurrencyAction(context),
            PriceServiceModule.provideUpdateAction(context),
            PriceServiceModule.provideListAction(context),
            isIndia
        ) as T
    }
}
