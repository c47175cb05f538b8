/*
 * Holds the state of a diamond price grid screen and loads its data. A search request is kept in
 * state; refresh fills in its size from a size table unless a custom size is chosen, then fetches
 * the grid. The additional-filter form and saved filters feed that request, and the currency list
 * feeds the tapped cell's price texts. Each load runs in viewModelScope on the IO dispatcher with
 * blockingGet and writes back to Compose state on the main thread. load wraps these steps with the
 * isLoading flag and turns any thrown error into errorMessage.
 */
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
import app.release.DiamondFormValues
import app.core.startup.SingleTask
import app.di2.Providers
import app.di4.SearchModule
import app.tradescreen.filter.SelectionField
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
    private val isIndia: Boolean,
    private val loadFormValues: SingleTask<DiamondFormValues>? = null,
    private val loadLocations: SingleTask<List<String>>? = null
) : ViewModel() {

    /**
     * The filter as the screen shows it. saveFormToFilter and applySavedFilter write these values
     * together with the matching fields of searchRequest's filter, and refresh reads isCustomSize
     * and size from here rather than from the request.
     */
    class FilterState {
        val shape = mutableStateOf(DiamondShape.ROUND.shape())
        val size = mutableStateOf("")
        val rapQualities = mutableStateOf<List<String>>(emptyList())
        val labs = mutableStateOf<List<String>>(emptyList())
        val locations = mutableStateOf<List<String>>(emptyList())
        val isCustomSize = mutableStateOf(false)
        val customSizeFrom = mutableStateOf("")
        val customSizeTo = mutableStateOf("")
        /**
         * How many additional-filter sections are non-empty, as counted by saveFormToFilter.
         */
        val filterCount = mutableStateOf(0)

        /** The Rap spec switch: on while the rap-spec qualities are chosen. */
        val hasAdditionalFilters: androidx.compose.runtime.State<Boolean> = derivedStateOf { rapQualities.value.isNotEmpty() }
    }

    /** The additional filters' form (AdditionalFilterScreen): what the member picks before Apply. */
    class AdditionalFilterState {
        val shape2 = mutableStateOf(DiamondShape.ROUND.shape())
        val size2 = mutableStateOf("1.00 - 1.49")
        val isSpecificSize = mutableStateOf(false)
        val sizeFrom2 = mutableStateOf("")
        val sizeTo2 = mutableStateOf("")
        val isSizeCorrect = mutableStateOf(true)
        val rapSpecGia = mutableStateOf<List<String>>(mutableListOf("A1", "A2", "A3"))
        val finish = mutableStateOf("")
        val cut = mutableStateOf<List<String>>(listOf())
        val polish = mutableStateOf<List<String>>(listOf())
        val symmetry = mutableStateOf<List<String>>(listOf())
        val eyeClean = mutableStateOf<List<String>>(listOf())
        val milky = mutableStateOf<List<String>>(listOf())
        val blackInclusions = mutableStateOf<List<String>>(listOf())
        val whiteInclusions = mutableStateOf<List<String>>(listOf())
        val openInclusions = mutableStateOf<List<String>>(listOf())
        val isShadeContains = mutableStateOf(false)
        val shades = mutableStateOf<List<String>>(listOf())
        val noBGM = mutableStateOf(false)
        val girdle = mutableStateOf<List<String>>(listOf())
        val culet = mutableStateOf<List<String>>(listOf())
        val intensity = mutableStateOf<List<String>>(listOf())
        val color = mutableStateOf<List<String>>(listOf())
        val locations = mutableStateOf<List<String>>(listOf())
        val gradingReport = mutableStateOf<List<String>>(listOf("GIA"))
        val roughSource = mutableStateOf<List<String>>(listOf())
        val roughSourceProvider = mutableStateOf<List<String>>(listOf())
        val isGreenStar = mutableStateOf(false)
        val depthFrom = mutableStateOf("")
        val depthTo = mutableStateOf("")
        val tableFrom = mutableStateOf("")
        val tableTo = mutableStateOf("")
        val isDepthCorrect = mutableStateOf(true)
        val isTableCorrect = mutableStateOf(true)
        val ratioFrom = mutableStateOf("")
        val ratioTo = mutableStateOf("")
        val selectedRatio = mutableStateOf("")
        val averagePriceType = mutableStateOf("Diamonds")
        val averagePrice = mutableStateOf("")
        val availability = mutableStateOf<List<String>>(listOf())
        val cashPriceOnly = mutableStateOf(false)
        val onlyAvailableDiamonds = mutableStateOf(false)
        val selectedFiltersCount = mutableStateOf(0)
    }

    /** Which of the additional filters' selection dialogs is open. */
    class DialogStates {
        val blackInclusions = mutableStateOf(false)
        val whiteInclusions = mutableStateOf(false)
        val openInclusions = mutableStateOf(false)
        val location = mutableStateOf(false)
        val roughSource = mutableStateOf(false)
        val averagePrice = mutableStateOf(false)
    }

    /**
     * All the state the screens read. priceGrid stays null until the first grid arrives, and
     * currencyRate stays 0.0 until a listed currency is selected.
     */
    class State {
        val additionalFilters = AdditionalFilterState()
        val dialogStates = DialogStates()
        /**
         * Null until loadFilterOptions finishes, and it stays null when no form-values loader was
         * given.
         */
        var formValues by mutableStateOf<DiamondFormValues?>(null)
        var locationOptions by mutableStateOf<List<String>>(emptyList())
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
        /**
         * The tapped cell. refresh clears it whenever a new grid is asked for.
         */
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
        // The request starts with the filter's default shape. It has to be stored before refresh,
        // which returns at once while searchRequest is null.
        val search = DiamondSearch()
        search.filter.shape.shapes = listOf(state.filterState.shape.value)
        state.searchRequest.value = search
        // The three loads start together and may finish in any order; each writes its own part of
        // the state, and any of them may set errorMessage.
        refresh()
        loadCurrencies()
        loadFilterOptions()
    }

    /** The additional filters' options: the diamond form values and the locations. */
    private fun loadFilterOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // blockingGet waits on this IO thread for the Single's value and throws its error.
                // A missing loader gives null form values and an empty location list instead.
                val values = loadFormValues?.execute()?.blockingGet()
                val locations = loadLocations?.execute()?.blockingGet().orEmpty()
                withContext(Dispatchers.Main) {
                    state.formValues = values
                    state.locationOptions = locations
                }
            } catch (e: Throwable) {
                // A failure of either load stores neither result.
                withContext(Dispatchers.Main) { state.errorMessage = UiText.DynamicString(e.message.orEmpty()) }
            }
        }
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
            // size is the request's own size object, so the assignments below change the request
            // that is sent afterwards.
            val size = request.filter.size
            // A custom size keeps the bounds that saveFormToFilter or the saved filter put in the
            // request; otherwise the bounds come from the shape's size table.
            if (!state.filterState.isCustomSize.value) {
                val sizes = loadSizes.fetch(DiamondShape.fromString(shape)).blockingGet()
                // A label the table lacks gives index -1, which is raised to 0. For example, a
                // chosen label missing from a new shape's table selects that table's first size
                // and its bounds.
                val index = sizes.sizesNames.indexOf(state.filterState.size.value).coerceAtLeast(0)
                // On an empty table both range and label are missing, so the bounds become null
                // and the grid label is empty.
                val range = sizes.sizes.getOrNull(index)
                val label = sizes.sizesNames.getOrNull(index).orEmpty()
                size.sizeFrom = range?.first
                size.sizeTo = range?.second
                size.sizeGrids = listOf(label)
                // Clears the flag saveFormToFilter sets for a specific size, since a grid size is
                // sent here.
                size.isSpecificSize = false
                // The screen shows the label actually sent, which may differ from the one that was
                // chosen.
                withContext(Dispatchers.Main) { state.filterState.size.value = label }
            }
            // The grid is fetched with the request as changed above. An error goes to load's
            // handler and leaves the old grid in place.
            val grid = loadGrid.fetch(request).blockingGet()
            withContext(Dispatchers.Main) { state.priceGrid.value = grid }
        }
    }

    /**
     * Restores the rap-spec qualities of the last applied saved filter (empty before any) in both
     * the screen's filter and the request. The grid is not asked for again here.
     */
    fun setDefaultRapQualities() {
        state.filterState.rapQualities.value = defaultRapQualities
        state.searchRequest.value?.filter?.rapQualities = defaultRapQualities
    }

    /**
     * Empties the rap-spec qualities in both places, which turns hasAdditionalFilters off. No new
     * grid is asked for.
     */
    fun clearRapQualities() {
        state.filterState.rapQualities.value = emptyList()
        state.searchRequest.value?.filter?.rapQualities = emptyList()
    }

    /**
     * Apply of the additional filters: the form goes into the screen's filter and its request, and
     * the grid is asked for again.
     */
    fun saveFormToFilter() {
        val form = state.additionalFilters
        val filterState = state.filterState
        // Without a request, nothing from the form is applied.
        val request = state.searchRequest.value ?: return
        val filter = request.filter
        filterState.shape.value = form.shape2.value
        filter.shape.shapes = listOf(form.shape2.value)
        filterState.isCustomSize.value = form.isSpecificSize.value
        // Unparsable bounds become null. The grid label is dropped so that only the bounds define
        // the size.
        if (form.isSpecificSize.value) {
            filterState.customSizeFrom.value = form.sizeFrom2.value
            filterState.customSizeTo.value = form.sizeTo2.value
            filter.size.sizeFrom = form.sizeFrom2.value.toDoubleOrNull()
            filter.size.sizeTo = form.sizeTo2.value.toDoubleOrNull()
            filter.size.sizeGrids = null
            filter.size.isSpecificSize = true
        } else {
            // For a grid size only the label is set here; refresh then fills in the bounds from
            // the size table and clears isSpecificSize.
            filterState.size.value = form.size2.value
            filter.size.sizeGrids = listOf(form.size2.value)
        }
        filterState.rapQualities.value = form.rapSpecGia.value
        filter.rapQualities = form.rapSpecGia.value
        filterState.labs.value = form.gradingReport.value
        filter.labs = form.gradingReport.value
        filterState.locations.value = form.locations.value
        filter.location.locations = form.locations.value
        // An empty finish is sent as null rather than as an empty string.
        filter.finish.finishGroup = form.finish.value.ifEmpty { null }
        filter.inclusions.eyeCleans = form.eyeClean.value
        filter.inclusions.blackInclusions = form.blackInclusions.value
        filter.inclusions.whiteInclusions = form.whiteInclusions.value
        filter.inclusions.openInclusions = form.openInclusions.value
        filter.shade.shades = form.shades.value.toMutableList()
        filter.shade.isNoBGM = form.noBGM.value
        filter.fluorescence.fluorescenceIntensities = form.intensity.value.toMutableList()
        filter.fluorescence.fluorescenceColors = form.color.value.toMutableList()
        filter.source = form.roughSource.value
        filter.sourceProvider = form.roughSourceProvider.value
        filter.depth.depthPercentFrom = form.depthFrom.value.toDoubleOrNull()
        filter.depth.depthPercentTo = form.depthTo.value.toDoubleOrNull()
        filter.table.tablePercentFrom = form.tableFrom.value.toDoubleOrNull()
        filter.table.tablePercentTo = form.tableTo.value.toDoubleOrNull()
        filter.ratio.ratioFrom = form.ratioFrom.value.toDoubleOrNull()
        filter.ratio.ratioTo = form.ratioTo.value.toDoubleOrNull()
        // Counts the non-empty sections, with each from/to range counting once. For example, an
        // eye-clean choice plus only depthTo gives 2. Shape, size, rap-spec and grading-report
        // choices are not counted.
        val changed = listOf(
            form.finish.value.isNotEmpty(), form.eyeClean.value.isNotEmpty(), form.blackInclusions.value.isNotEmpty(),
            form.whiteInclusions.value.isNotEmpty(), form.openInclusions.value.isNotEmpty(), form.shades.value.isNotEmpty(),
            form.girdle.value.isNotEmpty(), form.culet.value.isNotEmpty(), form.intensity.value.isNotEmpty(),
            form.color.value.isNotEmpty(), form.locations.value.isNotEmpty(), form.roughSource.value.isNotEmpty(),
            form.depthFrom.value.isNotEmpty() || form.depthTo.value.isNotEmpty(),
            form.tableFrom.value.isNotEmpty() || form.tableTo.value.isNotEmpty(),
            form.ratioFrom.value.isNotEmpty() || form.ratioTo.value.isNotEmpty(), form.availability.value.isNotEmpty()
        ).count { it }
        form.selectedFiltersCount.value = changed
        filterState.filterCount.value = changed
        // refresh runs after all the writes, so the grid is asked for with the whole form applied.
        refresh()
    }

    /** Clear of the additional filters: every section's reset runs. */
    fun invokeActions(fields: List<SelectionField>) {
        fields.forEach { it.onReset() }
    }

    /** The member's saved trade-screen filters, for the load dialog. */
    fun loadSavedFilters() {
        load {
            // The dialog opens only once the list has arrived; on a failure it stays closed and
            // errorMessage is set.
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
            // The loaded search replaces the current request as a whole, so form choices that are
            // not in it are dropped from the next grid.
            val search = filters.getPriceSheet(saveId).blockingGet().data.loadedFilter
            val filter = search.filter
            val sizeLabel = filter.size.sizeGrids?.firstOrNull()
            withContext(Dispatchers.Main) {
                val filterState = state.filterState
                // If the saved search has no shape, the current shape stays.
                filterState.shape.value = filter.shape.shapes.firstOrNull() ?: filterState.shape.value
                // A custom size means bounds without a grid label. For example, no sizeGrids and a
                // sizeFrom of 1.5 shows customSizeFrom "1.5"; a label instead keeps the grid size,
                // and refresh recomputes its bounds.
                filterState.isCustomSize.value = sizeLabel == null && filter.size.sizeFrom != null
                filterState.customSizeFrom.value = filter.size.sizeFrom?.toString().orEmpty()
                filterState.customSizeTo.value = filter.size.sizeTo?.toString().orEmpty()
                if (sizeLabel != null) filterState.size.value = sizeLabel
                filterState.rapQualities.value = filter.rapQualities
                // Kept so that setDefaultRapQualities can bring these qualities back after they
                // are cleared.
                defaultRapQualities = filter.rapQualities
                filterState.labs.value = filter.labs.orEmpty()
                // Set before refresh, which reads the request from state.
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
        // The code is kept even when no listed currency matches it; in that case the rate and
        // texts stay as they were.
        state.selectedCurrency = currencyCode
        val currency = state.currencies.firstOrNull { it.currencyShortTitle == currencyCode } ?: return
        state.currencyRate = currency.currentCalculationRate
        // rateText holds the currency's last update as a month-day-year date, or is empty when
        // there is none.
        state.rateText = currency.lastUpdate?.let {
            DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, it)
        }.orEmpty()
        updateCurrencyTexts()
    }

    private fun updateCurrencyTexts() {
        // Nothing changes until both a listed currency and a cell are chosen, so the texts fill in
        // whichever of the two is selected last.
        val currency = state.currencies.firstOrNull { it.currencyShortTitle == state.selectedCurrency } ?: return
        val price = state.selectedPrice.value ?: return
        val rate = currency.currentCalculationRate
        // Converts a dollar amount by multiplying it by the rate. For example, 1,200 at rate 83 is
        // formatted from 99,600 with US number format and prefixed with the symbol; a null amount
        // passes null to the formatter.
        fun inCurrency(usd: Double?): String =
            currency.currencySymbol + NumberUtils.formatWholeNumberWith(usd?.times(rate), NumberUtils.getUsNumberFormat())
        state.priceText = inCurrency(price.averagePrice)
        state.totalText = inCurrency(price.bestPrice)
        // caratText stays null when the cell has no diamondsValue.
        state.caratText = price.diamondsValue?.let { inCurrency(it) }
    }

    /** The calculator opens on the cell's shape, lower size bound, colour and clarity. */
    fun openCalculator(shape: String, sizeFrom: Double, color: String, clarity: String) {
        // The lower size bound fills both size arguments, and the remaining numbers start at zero.
        state.calculatorPrice.value = DiamondPrice(null, shape, sizeFrom, sizeFrom, color, clarity, 0, 0f, 0f, 0, 0)
    }

    private fun loadCurrencies() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = loadCurrencyList.execute(false, isIndia).blockingGet()
                withContext(Dispatchers.Main) {
                    // Clearing before adding keeps a repeated load from duplicating currencies.
                    state.currencies.clear()
                    state.currencies.addAll(list)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { state.errorMessage = UiText.DynamicString(e.message.orEmpty()) }
            }
        }
    }

    private fun load(block: suspend () -> Unit) {
        // Set on the calling thread before the coroutine starts, so the screen shows loading at
        // once.
        state.isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                // Any error ends the block early and becomes errorMessage; isLoading is cleared
                // below in either case.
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
        /**
         * The cast holds because create returns a TradeScreenViewModel whatever modelClass asks
         * for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TradeScreenViewModel(
            PriceServiceModule.provideShapesAction(context),
            PriceServiceModule.provideRateMapper(context),
            PriceServiceModule.provideRatesRepository(context),
            PriceServiceModule.provideCurrencyAction(context),
            isIndia,
            SearchModule.provideDiamondsFormValuesUseCase(context),
            Providers.processCurrencyCodes(context)
        ) as T
    }
}
