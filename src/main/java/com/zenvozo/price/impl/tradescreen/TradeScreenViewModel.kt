package com.zenvozo.price.impl.tradescreen

import android.content.Context

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.UiText
import app.core.startup.ValueToSingle
import app.price.CurrencyListLoader
import app.price.di.PriceServiceModule
import app.util.DateUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.PriceGrid
import com.zenvozo.price.api.data.models.SizeTable
import com.zenvozo.price.api.data.models.TradeScreenFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import price.api.PriceApiClient

/**
 * The trade screen's market grid (TradeScreen): the best and average discount and price of the
 * listed stones per colour and clarity for a shape and size, the filter that asks for it, saved
 * filters, and a cell's prices in an additional currency. Written from the screen's calls.
 */
class TradeScreenViewModel(
    private val loadGrid: ValueToSingle<PriceGrid, DiamondSearch>,
    private val loadSizes: ValueToSingle<SizeTable, DiamondShape>,
    private val filters: PriceApiClient,
    private val loadCurrencyList: CurrencyListLoader,
    private val isIndia: Boolean
) : ViewModel() {

    class FilterState {
        val shape = mutableStateOf(DiamondShape.ROUND.shape())
        val size = mutableStateOf("")
        val rapQualities = mutableStateOf<List<String>>(emptyList())
        val labs = mutableStateOf<List<String>>(emptyList())
        val locations = mutableStateOf<List<String>>(emptyList())
        val isCustomSize = mutableStateOf(false)
        val customSizeFrom = mutableStateOf("")
        val customSizeTo = mutableStateOf("")
        val filterCount = mutableStateOf(0)

        /** The Rap spec switch: on while the rap-spec qualities are chosen. */
        val hasAdditionalFilters: androidx.compose.runtime.State<Boolean> = derivedStateOf { rapQualities.value.isNotEmpty() }
    }

    class State {
        var isLoading by mutableStateOf(true)
        var errorMessage by mutableStateOf<UiText?>(null)
        val priceGrid = mutableStateOf<PriceGrid?>(null)
        val searchRequest = mutableStateOf<DiamondSearch?>(null)
        val filterState = FilterState()
        val isFilterExpanded = mutableStateOf(false)
        val isMenuVisible = mutableStateOf(false)
        val isAdditionalCurrencyVisible = mutableStateOf(false)
        val isCurrencyExpanded = mutableStateOf(false)
        val isSavedFiltersDialogVisible = mutableStateOf(false)
        var savedFilters by mutableStateOf<List<TradeScreenFilter>?>(null)
        val calculatorPrice = mutableStateOf<DiamondPrice?>(null)
        val selectedPrice = mutableStateOf<PriceGrid.PriceSummary?>(null)
        val currencies = mutableStateListOf<Currency2>()
        var selectedCurrency by mutableStateOf<String?>(null)
        var currencyRate by mutableStateOf(0.0)
        var rateText by mutableStateOf("")
        var priceText by mutableStateOf("")
        var totalText by mutableStateOf("")
        var caratText by mutableStateOf<String?>(null)
    }

    val state = State()

    /** The rap-spec qualities the loaded filter had, which a rap-spec shape gets back. */
    private var defaultRapQualities: List<String> = emptyList()

    init {
        val search = DiamondSearch()
        search.filter.shape.shapes = listOf(state.filterState.shape.value)
        state.searchRequest.value = search
        refresh()
        loadCurrencies()
    }

    /**
     * Asks for the grid of the current request. A size grid is sent with its bounds, so a shape
     * whose grid lacks the chosen size gets its first one.
     */
    fun refresh() {
        val request = state.searchRequest.value ?: return
        state.selectedPrice.value = null
        load {
            val shape = request.filter.shape.shapes.firstOrNull() ?: DiamondShape.ROUND.shape()
            val size = request.filter.size
            if (!state.filterState.isCustomSize.value) {
                val sizes = loadSizes.fetch(DiamondShape.fromString(shape)).blockingGet()
                val index = sizes.sizesNames.indexOf(state.filterState.size.value).coerceAtLeast(0)
                val range = sizes.sizes.getOrNull(index)
                val label = sizes.sizesNames.getOrNull(index).orEmpty()
                size.sizeFrom = range?.first
                size.sizeTo = range?.second
                size.sizeGrids = listOf(label)
                size.isSpecificSize = false
                withContext(Dispatchers.Main) { state.filterState.size.value = label }
            }
            val grid = loadGrid.fetch(request).blockingGet()
            withContext(Dispatchers.Main) { state.priceGrid.value = grid }
        }
    }

    fun setDefaultRapQualities() {
        state.filterState.rapQualities.value = defaultRapQualities
        state.searchRequest.value?.filter?.rapQualities = defaultRapQualities
    }

    fun clearRapQualities() {
        state.filterState.rapQualities.value = emptyList()
        state.searchRequest.value?.filter?.rapQualities = emptyList()
    }

    /** The member's saved trade-screen filters, for the load dialog. */
    fun loadSavedFilters() {
        load {
            val list = filters.fetchSettings().blockingGet().data.savedFilterNames
            withContext(Dispatchers.Main) {
                state.savedFilters = list
                state.isSavedFiltersDialogVisible.value = true
            }
        }
    }

    /** A saved filter's search becomes the screen's filter, with its grid. */
    fun applySavedFilter(saveId: Int) {
        load {
            val search = filters.getPriceSheet(saveId).blockingGet().data.loadedFilter
            val filter = search.filter
            val sizeLabel = filter.size.sizeGrids?.firstOrNull()
            withContext(Dispatchers.Main) {
                val filterState = state.filterState
                filterState.shape.value = filter.shape.shapes.firstOrNull() ?: filterState.shape.value
                filterState.isCustomSize.value = sizeLabel == null && filter.size.sizeFrom != null
                filterState.customSizeFrom.value = filter.size.sizeFrom?.toString().orEmpty()
                filterState.customSizeTo.value = filter.size.sizeTo?.toString().orEmpty()
                if (sizeLabel != null) filterState.size.value = sizeLabel
                filterState.rapQualities.value = filter.rapQualities
                defaultRapQualities = filter.rapQualities
                filterState.labs.value = filter.labs.orEmpty()
                state.searchRequest.value = search
                refresh()
            }
        }
    }

    /** The tapped cell's prices in the chosen currency. */
    fun onPriceSelected(price: PriceGrid.PriceSummary) {
        state.selectedPrice.value = price
        updateCurrencyTexts()
    }

    fun onCurrencySelected(currencyCode: String) {
        state.selectedCurrency = currencyCode
        val currency = state.currencies.firstOrNull { it.currencyShortTitle == currencyCode } ?: return
        state.currencyRate = currency.currentCalculationRate
        state.rateText = currency.lastUpdate?.let {
            DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, it)
        }.orEmpty()
        updateCurrencyTexts()
    }

    private fun updateCurrencyTexts() {
        val currency = state.currencies.firstOrNull { it.currencyShortTitle == state.selectedCurrency } ?: return
        val price = state.selectedPrice.value ?: return
        val rate = currency.currentCalculationRate
        fun inCurrency(usd: Double?): String =
            currency.currencySymbol + NumberUtils.formatWholeNumberWith(usd?.times(rate), NumberUtils.getUsNumberFormat())
        state.priceText = inCurrency(price.averagePrice)
        state.totalText = inCurrency(price.bestPrice)
        state.caratText = price.diamondsValue?.let { inCurrency(it) }
    }

    /** The calculator opens on the cell's shape, lower size bound, colour and clarity. */
    fun openCalculator(shape: String, sizeFrom: Double, color: String, clarity: String) {
        state.calculatorPrice.value = DiamondPrice(null, shape, sizeFrom, sizeFrom, color, clarity, 0, 0f, 0f, 0, 0)
    }

    private fun loadCurrencies() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = loadCurrencyList.execute(false, isIndia).blockingGet()
                withContext(Dispatchers.Main) {
                    state.currencies.clear()
                    state.currencies.addAll(list)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { state.errorMessage = UiText.DynamicString(e.message.orEmpty()) }
            }
        }
    }

    private fun load(block: suspend () -> Unit) {
        state.isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { state.errorMessage = UiText.DynamicString(e.message.orEmpty()) }
            }
            withContext(Dispatchers.Main) { state.isLoading = false }
        }
    }

    companion object {
        /** The shapes the Rap spec qualities apply to. */
        val rapQualities = listOf(DiamondShape.ROUND.shape())
    }

    class Factory(private val context: Context, private val isIndia: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TradeScreenViewModel(
            PriceServiceModule.provideShapesAction(context),
            PriceServiceModule.provideRateMapper(context),
            PriceServiceModule.provideRatesRepository(context),
            PriceServiceModule.provideCurrencyAction(context),
            isIndia
        ) as T
    }
}
