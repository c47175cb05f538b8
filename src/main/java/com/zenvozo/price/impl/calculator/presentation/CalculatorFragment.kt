/*
 * Diamond price calculator screen: the user picks shape, color, clarity and a discount percent on
 * wheels, types a carat size on an on-screen keypad, and sees the list price and the discounted
 * price, per carat and in total. Every wheel or keypad change calls refreshPrices, which copies
 * the selections into the carat, shape, color and clarity fields, looks up the per-carat list
 * price and rewrites the four price fields; typing into a price field instead works the percent
 * back out. Size and wheel changes also schedule a diamond-count request after a 500 ms delay, and
 * its result enables search and a price graph shown on a second, horizontally scrolled page.
 * Nothing is computed or saved until filter options have filled the wheels and set formLoaded, and
 * the entered values are mirrored into the process-wide StateHolder session so a new instance can
 * restore them.
 */
package com.zenvozo.price.impl.calculator.presentation

import tracking.CalculationSavedEvent
import tracking.ClickEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import app.calculator.di.PriceCalculatorViewModelProvider
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.base.presentation.widget.SaveEditDialog
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.DiamondItem
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.FilterOptions
import com.zenvozo.price.api.data.models.PercentageSettings
import com.zenvozo.price.api.data.models.PriceConstants.rapPercentSum
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.currency.CurrencyRateActivity
import com.zenvozo.price.impl.saved.SavedCalculationsActivity
import pricing.PriceCompareListener
import app.binding2.CalculatorBinding2
import app.data.filters.ShapeAbbreviations
import app.diamonds.format.DiamondFormatter
import io.intercom.android.sdk.Intercom
import app.util2.numberOr
import app.price.di.PriceServiceModule
import app.calculator.CalculatorState
import app.diamonds.search.DefaultSearchProvider
import app.diamonds.search.IndiaSearchProvider
import app.state.StateHolder
import app.storage.StorageFactory
import app.ui.NetworkStatusLiveData
import app.ui.addAutoSizeTextWatcher
import app.ui.setButtonEnabledWithAlpha
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import ui.widget.TextDrawable
import logging.AppLogger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Acts as its own focus, click and value-change listener: one handler serves all editable price
 * fields, one serves every keypad key and one serves all four wheels, telling them apart by view
 * identity or view id.
 */
class CalculatorFragment : BaseViewModelFragment<ErrorHandlingViewModel>(),
    View.OnFocusChangeListener,
    View.OnClickListener,
    NumberPicker.OnValueChangeListener {

    /**
     * Classifies keypad buttons by their view tag so onClick can dispatch to the digit, separator
     * or delete handler.
     */
    enum class KeyType {
        NUMBER, DECIMAL_SEPARATOR, BACK;

        companion object {
            /**
             * Any tag other than "." or "back" counts as a digit; the digit itself is later read
             * from the button text, not from the tag.
             */
            fun fromTag(tag: Any): KeyType {
                val identifier = tag.toString()
                return when (identifier) {
                    "." -> DECIMAL_SEPARATOR
                    "back" -> BACK
                    else -> NUMBER
                }
            }
        }
    }

    companion object Factory {

        /**
         * The arguments hold only the back-navigation flag under ENABLE_BACK_NAVIGATION_ARG.
         */
        fun newInstance(backNavigationEnabled: Boolean = false): CalculatorFragment {
            val fragment = CalculatorFragment()

            val bundle = Bundle()
            bundle.putBoolean("ENABLE_BACK_NAVIGATION_ARG", backNavigationEnabled)
            fragment.arguments = bundle

            return fragment
        }

        fun createWithFilters(
            shape: String?,
            carat: Double,
            color: String?,
            clarity: String?,
            listDiscount: Double?,
            backNavigationEnabled: Boolean
        ): CalculatorFragment {
            // Starts from newInstance but then replaces its argument bundle, which is why the
            // back-navigation flag is written again below.
            val fragment = newInstance()

            val bundle = Bundle()
            bundle.putString("shape", shape)
            // Carat is always stored, so a caller without a size passes 0.0, which the rest of the
            // class treats like no carat.
            bundle.putDouble("carat", carat)
            bundle.putString("color", color)
            bundle.putString("clarity", clarity)
            // putSerializable lets a null discount be stored, which putDouble could not; onCreate
            // reads it back with a nullable cast.
            bundle.putSerializable("list discount tag", listDiscount)
            bundle.putBoolean("ENABLE_BACK_NAVIGATION_ARG", backNavigationEnabled)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * US-locale format with no fraction digits, assigned in onCreateView; its separators drive the
     * decimal key label, grouping removal and size formatting, and the graph button parses the
     * per-carat price with it.
     */
    lateinit var decimalFormat: DecimalFormat
    /**
     * Latest price lookup result for the current selection; its getCurrentCurrencyPrice gives the
     * per-carat list price in the chosen currency that all four price fields scale.
     */
    var currentPrice: DiamondPrice? = null

    /**
     * These selection fields are seeded from the saved session and the arguments, then overwritten
     * by refreshPrices from the wheels and size field; the graph request and the count request
     * read them, not the views.
     */
    private var color: String? = null
    private var shape: String? = null
    private var carat: Double? = null
    private var clarity: String? = null
    private var listDiscount: Double? = null
    /**
     * Becomes true when filter options have filled the wheels; until then refreshPrices,
     * saveState, saving and comparing do nothing, and showMessage sets it back to false.
     */
    private var formLoaded = false
    /**
     * True while filter options are loading; the connectivity receiver does not start another load
     * while it is set.
     */
    private var updatingPriceList = false
    var screenWidth = 0
    /**
     * Set when the graph page has been scrolled in; resetScrollPosition only scrolls back and
     * cancels requests while it is set.
     */
    private var graphScrollPending = false
    /**
     * Exact discount in percent units, for example -20.5, which may lie between wheel steps;
     * getRapPercentFraction uses it when the wheel sits on the inserted custom entry.
     */
    var rapPercent = 0.0
    /**
     * Index of the single extra label inserted into rapPercentages for an off-step percent, or -1
     * when the list holds only regular steps.
     */
    private var pendingPercentIndex = -1
    /**
     * Wheel index last chosen, kept so setupRapPercentPicker can restore it after the percent list
     * is reloaded.
     */
    private var selectedPercentIndex = -1
    /**
     * Set by the connectivity receiver when the connection drops, so that the next reconnect
     * triggers exactly one reload.
     */
    private var networkLost = false
    /**
     * Wheel labels such as "-20%"; mirrors the percent wheel's displayed values, including any
     * inserted custom label.
     */
    private var rapPercentages: MutableList<String> = LinkedList()
    /**
     * Host activity callbacks, set in onAttach and cleared in onDetach; the compare button
     * dereferences compareListener with !!.
     */
    private var listener: CalculatorFragmentListener? = null
    private var currentUser: CurrentUserInformation? = null
    private var tooltipVisible = false
    private var compareListener: PriceCompareListener? = null
    /**
     * Non-null only between onCreateView and onDestroy; binding() asserts this.
     */
    private var binding: CalculatorBinding2? = null

    private var pendingCalculation: DiamondItem? = null
    private var connectivityReceiver: BroadcastReceiver? = null

    /**
     * Main-thread handler for the debounced count request and the reload after reconnection; both
     * runnables are fixed instances so removeCallbacks can cancel an earlier post of the same one.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val valraRelRunnable = Runnable { requestValraRel() }
    private val priceListRunnable = Runnable { refreshPriceList() }

    /**
     * Created on first use because it needs the activity context, so the first access must come
     * after the fragment is attached.
     */
    private val viewModel: PriceCalculatorViewModel by lazy {
        PriceCalculatorViewModelProvider.createCalculatorViewModel(
            this,
            requireActivity().applicationContext
        )
    }

    /**
     * Registered as a property initializer, before the fragment is created, as the Activity Result
     * API requires. A confirmed currency change relabels the price headings and recomputes the
     * prices in the new currency.
     */
    private val currencyLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshCurrencySymbols()
                refreshPrices()
            }
        }
    /**
     * Restores a calculation picked from the saved list: its stored DiamondPrice becomes
     * currentPrice, each wheel jumps to the index of the saved label, and size and percent are
     * applied before prices and counts refresh.
     */
    private val savedCalculationsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val calculation = result.data?.getSerializableExtra("calculation_extra_key") as? DiamondItem
                val diamondPrice = result.data?.getSerializableExtra("diamond_price_extra_key") as? DiamondPrice
                if (calculation != null && diamondPrice != null) {
                    currentPrice = diamondPrice
                    // indexOf gives -1 for a label missing from the wheel; with wrapping off,
                    // NumberPicker clamps that to 0, so the first entry is selected.
                    binding().npShape.value = binding().npShape.displayedValues.indexOf(calculation.shape)
                    binding().npColor.value = binding().npColor.displayedValues.indexOf(calculation.color)
                    binding().npClarity.value = binding().npClarity.displayedValues.indexOf(calculation.clarity)
                    binding().etSize.setText(NumberUtils.formatUpToTwoDecimals(calculation.carat))
                    // Applied before refreshPrices so the recomputed prices already use the saved
                    // percent.
                    setRapPercentSelection(calculation.rapPer)
                    refreshPrices()
                    refreshPriceListIfNeeded()
                }
            }
        }

    /**
     * Throws when called outside the view's lifetime, because binding is null before onCreateView
     * and after onDestroy.
     */
    private fun binding(): CalculatorBinding2 = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both listener interfaces; otherwise these casts throw
        // ClassCastException.
        listener = context as CalculatorFragmentListener
        compareListener = context as PriceCompareListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Session values are loaded first so that arguments, when present, override them.
        loadSavedState()
        if (arguments != null) {
            clarity = arguments?.getString("clarity")
            color = arguments?.getString("color")
            shape = arguments?.getString("shape")
            // getDouble returns 0.0 for a missing key, which applyFormValues and requestValraRel
            // treat like no carat.
            carat = arguments?.getDouble("carat")
            listDiscount = arguments?.getSerializable("list discount tag") as Double?
        }
        currentUser = UserInfoProvider.provideCurrentUserInformation(
            requireContext()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CalculatorBinding2.inflate(inflater, container, false)
        // Seeds the size from a restored price's minimum size, or leaves the field empty.
        if (currentPrice != null) {
            binding().etSize.setText(currentPrice!!.sizeMin.toString())
        } else binding().etSize.setText("")

        // Price fields start at "0"; onFocusChange clears that placeholder when a field gains
        // focus and puts it back when the field is left empty.
        binding().etYourPerCaratPrice.setText("0")
        binding().etListPerCaratPrice.setText("0")
        binding().etYourTotalPrice.setText("0")
        binding().etListTotalPrice.setText("0")

        // Users for whom isIndia() is true get the rupee variant of the currency button icon.
        binding().btnChangeCurrency.setImageResource(
            if (currentUser?.isIndia() == true) {
                R.drawable.ic_change_currency_rupee
            } else {
                R.drawable.ic_change_currency
            }
        )

        // Only the three editable fields get the focus listener; the two list price fields are
        // output only.
        binding().etSize.onFocusChangeListener = this
        binding().etYourPerCaratPrice.onFocusChangeListener = this
        binding().etYourTotalPrice.onFocusChangeListener = this

        // The system keyboard is suppressed because the on-screen keypad edits these fields.
        binding().etSize.showSoftInputOnFocus = false
        binding().etYourPerCaratPrice.showSoftInputOnFocus = false
        binding().etYourTotalPrice.showSoftInputOnFocus = false

        // Each price field gets a copy of its own paint, restyled to the default typeface, a
        // smaller size and a fixed color, and drawn as a right-hand suffix label; the your-price
        // fields use eclipse and the list fields mischka.
        val paint = Paint(binding().etYourPerCaratPrice.paint)
        paint.typeface = Typeface.DEFAULT
        paint.textSize =
            resources.getDimension(R.dimen.xsmall_text_size)
        paint.color = ResourcesCompat.getColor(
            resources,
            R.color.eclipse,
            requireContext().theme
        )
        val yourPPCCompoundDrawable =
            TextDrawable(
                paint,
                getString(R.string.calculator_per_carat)
            )
        binding().etYourPerCaratPrice.setCompoundDrawables(
            null,
            null,
            yourPPCCompoundDrawable,
            null
        )

        val listPaint = Paint(binding().etListPerCaratPrice.getPaint())
        listPaint.typeface = Typeface.DEFAULT
        listPaint.textSize =
            resources.getDimension(R.dimen.xsmall_text_size)
        listPaint.color =
            ResourcesCompat.getColor(
                resources,
                R.color.mischka,
                requireContext().theme
            )
        val listPricePerCaratDrawable =
            TextDrawable(
                listPaint,
                getString(R.string.calculator_per_carat)
            )
        binding().etListPerCaratPrice.setCompoundDrawables(
            null,
            null,
            listPricePerCaratDrawable,
            null
        )

        val yourTotalPaint = Paint(binding().etYourTotalPrice.getPaint())
        yourTotalPaint.typeface = Typeface.DEFAULT
        yourTotalPaint.textSize =
            resources.getDimension(R.dimen.xsmall_text_size)
        yourTotalPaint.color = ResourcesCompat.getColor(
            resources,
            R.color.eclipse,
            requireContext().theme
        )
        val yourTotalPriceDrawable =
            TextDrawable(
                yourTotalPaint,
                getString(R.string.ttl)
            )
        binding().etYourTotalPrice.setCompoundDrawables(
            null,
            null,
            yourTotalPriceDrawable,
            null
        )

        val listTotalPaint =
            Paint(binding().etListTotalPrice.paint)
        listTotalPaint.typeface = Typeface.DEFAULT
        listTotalPaint.textSize =
            resources.getDimension(R.dimen.xsmall_text_size)
        listTotalPaint.color =
            ResourcesCompat.getColor(
                resources,
                R.color.mischka,
                requireContext().theme
            )
        val listPriceTotalDrawable =
            TextDrawable(
                listTotalPaint,
                getString(R.string.ttl)
            )
        binding().etListTotalPrice.setCompoundDrawables(
            null,
            null,
            listPriceTotalDrawable,
            null
        )

        // The calculator panel and the graph panel are each sized to one screen width inside the
        // horizontal scroll view, so scrolling by widthPixels switches from one panel to the
        // other.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        binding().clTopContainer.layoutParams.width = screenWidth
        binding().clBottomContainer.layoutParams.width = screenWidth
        // the calculator/graph pager is scrolled only from code
        binding().keyboardScrollView.setOnTouchListener { _, _ ->
            true
        }

        // Every digit key and the delete key share onClick, which tells them apart by their tag.
        binding().key1.setOnClickListener(this)
        binding().key2.setOnClickListener(this)
        binding().key3.setOnClickListener(this)
        binding().key4.setOnClickListener(this)
        binding().key5.setOnClickListener(this)
        binding().key6.setOnClickListener(this)
        binding().key7.setOnClickListener(this)
        binding().key8.setOnClickListener(this)
        binding().key9.setOnClickListener(this)
        binding().key0.setOnClickListener(this)
        binding().ivKeyDel.setOnClickListener(this)

        binding().rlSave.setOnDebouncedClickListener {
            showSaveDialog()
            trackEvent("Save")
        }

        // Scrolls to the graph page and requests price statistics for the values last copied by
        // refreshPrices; missing selections are sent as empty strings and a missing carat or price
        // as 0.0.
        binding().rlGraph.setOnDebouncedClickListener {
            binding().keyboardScrollView.smoothScrollTo(displayMetrics.widthPixels, 0)
            graphScrollPending = true
            // Focus is cleared so no price field stays active while the graph page is shown.
            clearInputFocus()
            trackEvent("Graph")
            val currentCarat = carat.numberOr(0.0)
            val s = shape ?: ""
            val c = color ?: ""
            val clarity = clarity ?: ""
            // Parsed with the US format, so grouping commas in the displayed price are accepted.
            val price = decimalFormat.parse(binding().etYourPerCaratPrice.text.toString())?.toDouble()
            viewModel.fetchDiamondsPrices(currentCarat, s, c, clarity, price.numberOr(0.0))

            binding().graphTitle.text = resources.getString(R.string.diamond_prices_graph)
            binding().svStatistics.scrollTo(0, 0)

            viewModel.setCalculatorState(StateHolder.currentSession, requireContext())
        }

        // Sends the size, the three wheel labels and the discount in percent units: a fraction of
        // -0.2 is passed as -20.
        binding().btnCompare.setOnDebouncedClickListener {
            if (formLoaded) {
                compareListener!!.openCompareRecut(
                    NumberUtils.parseDoubleOrZero(binding().etSize.text.toString()),
                    binding().npShape.displayedValues[binding().npShape.value],
                    binding().npColor.displayedValues[binding().npColor.value],
                    binding().npClarity.displayedValues[binding().npClarity.value],
                    getRapPercentFraction() * 100
                )
            }
            trackEvent("Compare")
        }

        binding().clChangeCurrency.setOnDebouncedClickListener {
            currencyLauncher.launch(CurrencyRateActivity.createIntent(requireContext()))
            trackEvent("Change Currency")
        }

        // The resulting percent list comes back through the percentages observer, which reselects
        // the nearest value and switches this button between its two step labels.
        binding().btnRapPercentHandle.setOnDebouncedClickListener {
            viewModel.toggleZenvoZoPercentage()
            trackEvent("Percentage Change")
        }
        binding().keyDec.setOnClickListener(this)

        // Must be assigned before any keypad press or focus change, since those read it; the
        // decimal key shows this format's separator.
        decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        decimalFormat.setMaximumFractionDigits(0)
        binding().keyDec.text = decimalFormat.decimalFormatSymbols.decimalSeparator.toString()

        binding().etYourPerCaratPrice.addAutoSizeTextWatcher(0)
        binding().etYourTotalPrice.addAutoSizeTextWatcher(0)
        binding().etListTotalPrice.addAutoSizeTextWatcher(0)
        binding().etListPerCaratPrice.addAutoSizeTextWatcher(0)

        // Builds a search filter from the wheels and the current size bucket and hands it to the
        // host through onSearchFilter.
        binding().rlSearchDiamonds.setOnDebouncedClickListener {
            val filter = buildSearchFilter()

            onSearchFilter(filter)

            trackEvent("Search")
            viewModel.setCalculatorState(StateHolder.currentSession, requireContext())
        }
        // Tapping the background, the graph area or the tooltip itself hides an open tooltip.
        binding().clRoot.setOnDebouncedClickListener {
            hideTooltip()
        }

        binding().ivGraphTooltip.setOnDebouncedClickListener {
            tooltipVisible = true
            binding().clTooltipInfo.setVisibleOrGone(true)
        }
        binding().llGraphScrollView.setOnDebouncedClickListener {
            hideTooltip()
        }
        binding().clTooltipInfo.setOnDebouncedClickListener {
            hideTooltip()
        }
        // Clears any inserted percent and starts loading filter options; the LiveData observers
        // registered below receive the result once the view is started.
        pendingPercentIndex = -1
        refreshPriceList()
        binding().ivGraphBack.setOnDebouncedClickListener {
            resetScrollPosition()
        }
        setupChart()

        // Runs for every new set of filter options: labels refresh, the wheels are rebuilt, and
        // the clear button is bound again so it resets the percent wheel to this set's default
        // index.
        viewModel.filterOptions.observe(viewLifecycleOwner) { calculatorFormValues ->
            updateCurrencyLabels()
            applyFormValues(calculatorFormValues)

            binding().btnClear.setOnDebouncedClickListener {
                // reset the entered diamond back to the form defaults
                carat = null
                shape = null
                color = null
                clarity = null
                listDiscount = null
                rapPercent = 0.0
                binding().etSize.setText("")
                binding().npShape.value = 0
                binding().npColor.value = 0
                binding().npClarity.value = 0
                binding().npRapPercent.value =
                    calculatorFormValues.zenvoZoPercentage.defaultSelectedPercentIndex
                // Recomputes key and field enabling for the now empty size.
                updateKeypad()
            }
        }

        viewModel.messageText.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }

        // Handles a changed percent list. With a custom entry, the wheel still shows the old
        // labels, so the neighbour toward zero is read from them: index+1 for a negative value,
        // index-1 otherwise. Without one, the current percent is rounded: -20.7 becomes -21.2 and
        // truncates to -21, -20.3 becomes -20.8 and truncates to -20, while 20.7 truncates to 20.
        viewModel.percentages.observe(viewLifecycleOwner) { changedRapPercents ->
            rapPercentages.clear()
            rapPercentages.addAll(changedRapPercents.zenvoZoPercentage)
            val newValue: Int
            if (pendingPercentIndex != -1) {
                if (pendingPercentIndex > 0) {
                    // step to the neighbouring regular value of the removed custom percent
                    val shift = if (isNegativePercent(pendingPercentIndex)) {
                        1
                    } else {
                        -1
                    }
                    newValue = parseDiscount(pendingPercentIndex + shift).toInt()
                    // Reset before setRapPercentSelection so that call does not remove an entry
                    // from the freshly loaded list.
                    pendingPercentIndex = -1
                } else {
                    pendingPercentIndex = -1
                    // A custom entry at index 0 has no lower neighbour, so the label at index 1 is
                    // used.
                    newValue = parseDiscount(1).toInt()
                }
            } else {
                newValue = (if (rapPercent >= 0) {
                    rapPercent
                } else {
                    rapPercent - 0.5
                }).toInt()
            }

            setRapPercentSelection(newValue.toDouble())

            updateRapPercentLabel(changedRapPercents)
            refreshPrices()
        }

        // While loading, the count spinner replaces the count; on every emission both the search
        // and graph buttons are disabled, and the sizeBucket observer enables them again.
        viewModel.loadingStatus.observe(viewLifecycleOwner) { loading ->
            binding().tvDiamondsCount.setVisibleOrGone(!loading)
            binding().progressBarDiamondsCount.setVisibleOrGone(loading)
            binding().rlSearchDiamonds.setEnabledState(false)
            binding().rlGraph.setEnabledState(false)
        }

        // The count shows at most three digits, so 1500 diamonds display as "999+". Search needs
        // at least one diamond and the search permission; the graph needs at least 20 diamonds
        // with a price and the graph permission.
        viewModel.sizeBucket.observe(viewLifecycleOwner) { diamondStats ->
            binding().tvDiamondsCount.text = if (diamondStats.totalDiamonds <= 999) diamondStats.totalDiamonds.toString() else "999+"
            binding().tvDiamondsCount.setVisibleOrGone(true)
            binding().progressBarDiamondsCount.setVisibleOrGone(false)
            validateSize(binding().etSize)
            setSearchVisible(
                diamondStats.totalDiamonds > 0 && currentUser?.getPermissions()?.elemCalcSearch?.isEnabled == true
            )
            setGraphVisibleState(
                diamondStats.totalDiamondsWithPrice >= 20 && currentUser?.getPermissions()?.elemPriceListGraph?.isEnabled == true
            )
        }

        // After a failed count request the count is shown again and search enabled, while the
        // graph stays disabled.
        viewModel.unknownErrorEvent.observe(viewLifecycleOwner) {
            binding().tvDiamondsCount.setVisibleOrGone(true)
            binding().progressBarDiamondsCount.setVisibleOrGone(false)
            binding().rlSearchDiamonds.setEnabledState(true)
            setGraphVisibleState(false)
        }

        NetworkStatusLiveData(requireContext()).observe(viewLifecycleOwner) {
            viewModel.retryIfNeeded(it)
        }

        // Renders the graph page. The graph shows when nothing is loading, no error occurred and
        // the statistics are absent or non-empty; the no-diamonds message shows, once loading
        // ends, for an error or an empty price list.
        viewModel.viewState.observe(viewLifecycleOwner) { valraRelData ->
            val statistics = valraRelData.diamondsPrices
            val shouldShowGraph =
                !valraRelData.isLoading && !valraRelData.showUnknownError && (statistics == null || statistics.totalPrices.isNotEmpty())

            binding().pricesGraph.setVisibleOrGone(shouldShowGraph)
            binding().svStatistics.setVisibleOrGone(shouldShowGraph)
            binding().groupLoader.setVisibleOrGone(valraRelData.isLoading && !valraRelData.showUnknownError)

            val shouldShowError =
                !valraRelData.isLoading && (valraRelData.showUnknownError || statistics?.totalPrices?.isEmpty() == true)
            binding().ivNoDiamonds.setVisibleOrGone(shouldShowError)
            binding().tvNoDiamonds.setVisibleOrGone(shouldShowError)

            if (valraRelData.showUnknownError) {
                binding().tvNoDiamonds.setText(R.string.we_could_load_graph_please_try_again_later)
            }
            updateTooltipText()
            binding().clTooltipInfo.setVisibleOrGone(false)
            statistics?.let { stats ->
                binding().graphTitle.text = resources.getString(
                    R.string.diamond_prices_graph_placeholder,
                    stats.pricesCount
                )
                // Each summary line shows its value converted to the selected currency and
                // formatted by the view model's formatter.
                if (shouldShowGraph) {
                    binding().tvGraphYourPrice.text = getString(
                        R.string.your_price_placeholder_ct,
                        viewModel.displaySymbol(),
                        viewModel
                            .createDecimalFormat(true)
                            .format(viewModel.convertForCurrency(stats.actualYourPricePerCaratPrice))
                    )
                    binding().tvGraphAveragePrice.text = getString(
                        R.string.average_placeholder_ppc,
                        viewModel.displaySymbol(),
                        viewModel
                            .createDecimalFormat(true)
                            .format(viewModel.convertForCurrency(stats.averagePrice))
                    )
                    binding().tvGraphLowestPrice.text = getString(
                        R.string.lowest_placeholder_ct,
                        viewModel.displaySymbol(),
                        viewModel
                            .createDecimalFormat(true)
                            .format(viewModel.convertForCurrency(stats.lowestPrice))
                    )
                    binding().tvGraphHighestPrice.text = getString(
                        R.string.highest_placeholder_ppc,
                        viewModel.displaySymbol(),
                        viewModel
                            .createDecimalFormat(true)
                            .format(viewModel.convertForCurrency(stats.highestPrice))
                    )

                    // Prices are plotted at x = 1..count, so price index 0 sits at x = 1; the
                    // your-price and average markers use the same +1 shift to land on their
                    // points.
                    val count = stats.totalPrices.size
                    binding().pricesGraph.xAxis.G(count)
                    val priceEntries = stats.totalPrices.mapIndexed { i, price ->
                        Entry(i + 1f, viewModel.convertForCurrency(price.toDouble()).toFloat())
                    }

                    val dataSet = LineDataSet(priceEntries, null).apply {
                        o0(false)
                        n0(-1)
                        y0(2.0f)
                        z0(false)
                        x0(false)
                        p0(false)
                        q0(-1)
                    }

                    // Two drawables are loaded from the same resource; only the second is mutated
                    // before tinting, so the golden tint does not spread to the first, which marks
                    // your price.
                    val highlightDrawable1 = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_graph_point,
                        requireContext().theme
                    )
                    val highlightDrawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_graph_point,
                        requireContext().theme
                    )
                    val wrappedDrawable = DrawableCompat.wrap(highlightDrawable!!.mutate())
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ResourcesCompat.getColor(
                            resources,
                            R.color.golden_yellow,
                            requireContext().theme
                        )
                    )

                    val dataSets = mutableListOf<ILineDataSet>()
                    dataSets.add(dataSet)
                    val list = mutableListOf<Entry>()

                    // Markers are added only for a non-negative index.
                    if (stats.yourPriceIndex >= 0) {
                        list.add(
                            Entry(
                                stats.yourPriceIndex + 1f,
                                viewModel.convertForCurrency(stats.yourPricePerCaratPrice)
                                    .toFloat(),
                                highlightDrawable1
                            )
                        )
                    }
                    if (stats.averagePriceIndex >= 0) {
                        list.add(
                            Entry(
                                stats.averagePriceIndex + 1f,
                                viewModel.convertForCurrency(stats.averagePrice)
                                    .toFloat(),
                                wrappedDrawable
                            )
                        )
                    }

                    // Set one above the total number of entries across both data sets.
                    binding().pricesGraph.setMaxVisibleValueCount(count + list.size + 1)
                    binding().pricesGraph.axisLeft.H(
                        viewModel
                            .convertForCurrency(stats.totalPrices[0].toDouble())
                            .toFloat()
                    )
                    // The marker data set is added only when at least one marker exists.
                    if (list.isNotEmpty()) {
                        val calcPriceEntries = LineDataSet(list, null).apply {
                            y0(-1.0f)
                            n0(0)
                            x0(false)
                            o0(true)
                            z0(false)
                            p0(false)
                        }
                        dataSets.add(calcPriceEntries)
                    }
                    binding().pricesGraph.data = LineData(dataSets)
                }
            }
        }
        validateSize(binding().etSize)
        return binding().root
    }

    /**
     * Unregistered here and created anew in onResume, so a receiver is registered only while the
     * fragment is resumed.
     */
    override fun onPause() {
        requireActivity().unregisterReceiver(connectivityReceiver)
        super.onPause()
    }

    override fun onResume() {
        registerConnectivityReceiver()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("currentPriceObj", currentPrice)
        super.onSaveInstanceState(outState)
    }

    /**
     * For USD the heading carries no rate. For other currencies the custom-rate badge shows, and
     * the heading includes the user's rate, only when a user rate is set.
     */
    fun updateCurrencyLabels() {
        val vm = viewModel

        if (vm.getCurrencyCode() == "USD") {
            binding().tvCalculationCustomRate.text = getString(
                R.string.prices_in_without_rate,
                vm.getCurrencyName(), vm.getSymbol()
            )
        } else {
            binding().tvCustomCurrency.setVisibleOrGone(vm.hasUserRate())
            val label = if (vm.hasUserRate()) R.string.prices_in
            else R.string.prices_in_currency_without_manual
            binding().tvCalculationCustomRate.text = getString(
                label,
                vm.getCurrencyName(), vm.getSymbol(), vm.getUserRate().toString()
            )
        }
    }

    /**
     * The receiver reads the current network state from ConnectivityManager instead of the intent
     * extras, and listens to both connectivity and Wi-Fi state broadcasts.
     */
    private fun registerConnectivityReceiver() {
        val manager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // reload the price list once the connection is back
                val connected = manager.activeNetworkInfo?.isConnected == true
                if (!connected) {
                    networkLost = true
                } else if (networkLost && !updatingPriceList) {
                    networkLost = false
                    handler.post(priceListRunnable)
                }
            }
        }
        val filters = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        requireActivity().registerReceiver(connectivityReceiver, filters)
    }

    private fun refreshCurrencySymbols() {
        binding()
        binding().tvYourPrice.text = getString(R.string.your_price_placeholder, viewModel.getSymbol())
        binding().tvListPrice.text = getString(R.string.list_price_placeholder, viewModel.getSymbol())
    }

    /**
     * Opens the naming dialog; the entered name comes back through the REQUEST_KEY result listener
     * set in onViewCreated, which performs the save.
     */
    private fun showSaveDialog() {
        if (!formLoaded) {
            return
        }
        val saveEditDialog = SaveEditDialog.newInstance(getString(R.string.save_calculation))
        saveEditDialog.show(childFragmentManager, SaveEditDialog::class.java.name)
        val alertDialog = AlertDialog.Builder(activity)
        val titleEditText = EditText(activity)
        alertDialog.setTitle(R.string.save_diamond)
            .setView(titleEditText)
            .setPositiveButton(R.string.ok) { dialog, which ->
                val calculation = DiamondItem()
                calculation.carat = NumberUtils.parseDoubleOrZero(binding().etSize.text.toString())
                calculation.title = titleEditText.text.toString()
                calculation.shape = binding().npShape.displayedValues[binding().npShape.value]
                calculation.color = binding().npColor.displayedValues[binding().npColor.value]
                calculation.clarity = binding().npClarity.displayedValues[binding().npClarity.value]
                calculation.rapPer = getRapPercentFraction() * 100 // save as percents
                viewModel.saveCalculation(calculation)
                KeyboardUtils.hideSoftInput(activity, requireActivity().window.decorView)
                Toast.makeText(requireContext(), getString(R.string.calculation_was_saved), Toast.LENGTH_SHORT)
                    .show()
            }
            .setNegativeButton(R.string.cancel, null)
    }

    /**
     * The overflow menu items carry the request codes 155, 156 and 157; the bottom sheet returns
     * the chosen code under request_code_extra_key, and the listener below maps it to the saved
     * list, the dates calculator or the melee calculator.
     */
    private fun setupToolbar() {
        viewBinding?.findViewById<ImageView?>(R.id.toolbar_more)
            ?.setOnDebouncedClickListener {
                val arrayList = arrayListOf(
                    CancellableBottomDialogFragment.DialogItem(getString(R.string.melee_calculator), 157, drawableLeft = R.drawable.ic_measurement_32),
                    CancellableBottomDialogFragment.DialogItem(getString(R.string.calculate_dates), 156, drawableLeft = R.drawable.ic_calendar_32),
                    CancellableBottomDialogFragment.DialogItem(getString(R.string.calculator_more_saved_calculation_list), 155, drawableLeft = R.drawable.ic_timeline_32)
                )
                arrayList.let {
                    CancellableBottomDialogFragment.showInFragment(
                        it,
                        childFragmentManager
                    )
                }
            }
        // Bound to the view lifecycle, so the listener is dropped with the view and set again by
        // the next onViewCreated.
        childFragmentManager.setFragmentResultListener(
            "BOTTOM_DIALOG_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result ->
            when (result.getInt("request_code_extra_key")) {
                155 -> {
                    savedCalculationsLauncher
                        .launch(SavedCalculationsActivity.newIntent(requireContext()))
                    trackEvent("Saved List")
                }

                156 -> {
                    listener?.openCalculateDates()
                    trackEvent("Calculate Dates")
                }

                157 -> {
                    listener?.openMeleeCalculator()
                    trackEvent("Melee Calculator")
                }
            }
        }
    }

    override fun onDestroy() {
        // Nulled here, after onDestroyView, so saveState in onDestroyView can still read the
        // views; a pending reload posted by the connectivity receiver is cancelled as well.
        binding = null
        handler.removeCallbacks(priceListRunnable)
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        Intercom.client().logEvent("Calculator_User_Left")
        // Stores the entries before the view goes, so loadSavedState can restore them in the next
        // instance.
        saveState()
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        compareListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarLayout(R.layout.calculator_toolbar)
        setupToolbar()
        // Receives the name from SaveEditDialog and saves the current calculation with the
        // discount in percent units, a fraction of -0.2 stored as -20; a saved event is reported
        // and the count refreshed afterwards.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY", viewLifecycleOwner) { _, data ->
            val newCalculationName = data.getString("EDITED_EXTRA")
            val calculation = DiamondItem()
            calculation.carat = NumberUtils.parseDoubleOrZero(binding().etSize.text.toString())
            calculation.title = newCalculationName
            calculation.shape = binding().npShape.displayedValues[binding().npShape.value]
            calculation.color = binding().npColor.displayedValues[binding().npColor.value]
            calculation.clarity = binding().npClarity.displayedValues[binding().npClarity.value]
            calculation.rapPer = getRapPercentFraction() * 100 // save as percents
            viewModel.saveCalculation(calculation)
            KeyboardUtils.hideSoftInput(activity, requireActivity().window.decorView)
            Toast.makeText(requireContext(), getString(R.string.calculation_was_saved), Toast.LENGTH_SHORT).show()
            StorageFactory.openSession(requireContext())
                .reportEvent(
                    CalculationSavedEvent(
                        UserInfoProvider.provideCurrentUserInformation(requireContext())
                    )
                )
            refreshPriceListIfNeeded()
        }
    }

    /**
     * Called for each filter options result. The wheels are filled first, then formLoaded is set,
     * which unblocks refreshPrices and saveState, and the loading dialog is dismissed at the end.
     */
    private fun applyFormValues(calc: FilterOptions) {
        setupColorPicker(calc.colors)

        setupClarityPicker(calc.clarities)

        setupShapePicker(calc.shapes)

        setupRapPercentPicker(calc.zenvoZoPercentage)
        refreshCurrencySymbols()

        formLoaded = true
        updatingPriceList = false

        // A stored carat other than 0 is shown as the size with at most two decimals.
        if (carat != null && carat != 0.0) {
            binding().etSize.setText(NumberUtils.formatUpToTwoDecimals(carat))
        } else if (currentPrice != null) {
            if (pendingCalculation != null) {
                if (pendingCalculation!!.carat != 0.0) {
                    binding().etSize.setText(NumberUtils.formatUpToTwoDecimals(pendingCalculation!!.carat))
                }
                setRapPercentSelection(pendingCalculation!!.rapPer)
                pendingCalculation = null
                refreshPrices()
            }
        }
        setCursorToEnd(binding().etSize)

        // Prices load right away only when all four selections are already known from the session
        // or the arguments.
        refreshPricesIfComplete()
        // Without the search permission no count request is made, and the count and search button
        // stay hidden or disabled.
        val hasSearchPermission = currentUser?.getPermissions()?.elemCalcSearch?.isEnabled == true
        if (hasSearchPermission) {
            refreshPriceListIfNeeded()
        } else {
            setSearchVisible(false)
            binding().tvDiamondsCount.setVisibleOrGone(false)
        }
        validateSize(binding().etSize)
        dismissLoadingDialog()
    }

    /**
     * Shows which step density the current percent list uses.
     */
    fun updateRapPercentLabel(u: PercentageSettings) {
        if (u.isDensePercentage) {
            binding().btnRapPercentHandle.setText(R.string._05x)
        } else {
            binding().btnRapPercentHandle.setText(R.string._1x)
        }
    }

    /**
     * The restored price's clarity is selected first, then the stored clarity field wins when set.
     * A label not on the wheel gives index -1, which the picker clamps to 0.
     */
    private fun setupClarityPicker(clarity: List<String>) {
        setupPicker(binding().npClarity, clarity)

        if (currentPrice != null) {
            val index = clarity.indexOf(currentPrice!!.clarity)
            binding().npClarity.value = index
        }

        if (this.clarity != null) {
            binding().npClarity.value = clarity.indexOf(this.clarity)
        }
    }

    /**
     * Same order as for clarity; when no color is stored the size field takes focus, ready for
     * keypad input.
     */
    private fun setupColorPicker(colors: List<String>) {
        setupPicker(binding().npColor, colors)

        if (this.currentPrice != null) {
            val colorIndex = colors.indexOf(currentPrice!!.color)
            binding().npColor.value = colorIndex
        }

        if (this.color != null) {
            binding().npColor.value = colors.indexOf(color)
        } else {
            binding().etSize.requestFocus()
        }
    }

    /**
     * A stored shape is converted through ShapeAbbreviations.fullToAbbreviation before the lookup;
     * names without a mapping are looked up unchanged.
     */
    private fun setupShapePicker(shapes: List<String>) {
        setupPicker(binding().npShape, shapes)

        if (this.currentPrice != null) {
            val index = shapes.indexOf(currentPrice!!.shape)
            binding().npShape.value = index
        }

        if (shape != null) {
            val abbreviated = ShapeAbbreviations.fullToAbbreviation.getOrDefault(shape, null) ?: shape
            binding().npShape.value = shapes.indexOf(abbreviated)
        }
    }

    /**
     * Rebuilds the percent wheel from a fresh list and drops any inserted custom label. The
     * previous index is kept if it still fits; otherwise the list's default index is selected and
     * rapPercent parsed from its label. A stored list discount is then applied exactly, which can
     * insert a custom label again.
     */
    private fun setupRapPercentPicker(u: PercentageSettings) {
        val zenvoZoPercentage = u.zenvoZoPercentage
        rapPercentages.clear()
        pendingPercentIndex = -1
        rapPercentages.addAll(zenvoZoPercentage)

        // Replacing displayedValues can throw ArrayIndexOutOfBoundsException when the current
        // value lies past the end of a shorter new array; the exception is logged and maxValue
        // below brings the range back into line.
        try {
            binding().npRapPercent.displayedValues = zenvoZoPercentage.toTypedArray()
        } catch (e: ArrayIndexOutOfBoundsException) {
            AppLogger.d(e)
        }
        binding().npRapPercent.maxValue = zenvoZoPercentage.size - 1
        binding().npRapPercent.wrapSelectorWheel = false

        if (pendingPercentIndex != -1) {
            binding().npRapPercent.value = pendingPercentIndex
        } else {
            if (selectedPercentIndex != -1 && selectedPercentIndex < zenvoZoPercentage.size) {
                binding().npRapPercent.value = selectedPercentIndex
            } else {
                selectedPercentIndex = u.defaultSelectedPercentIndex
                rapPercent = parseDiscount(u.defaultSelectedPercentIndex)
                binding().npRapPercent.value = u.defaultSelectedPercentIndex
            }
        }

        binding().npRapPercent.setOnValueChangedListener(this)
        listDiscount?.let {
            setRapPercentSelection(it)
        }

        updateRapPercentLabel(u)
    }

    /**
     * Selects any percent on the wheel. The index is floor((p + 99) / step); when index × step -
     * 99 misses p by 0.01 or more, a label for p is inserted after that index. With step 1 and p =
     * -20.5: floor(78.5) = 78, which gives -21, a gap of 0.5, so "-20.5%" is inserted at 79 and
     * selected. With step 0.5 and p = -20, index 158 gives exactly -20 and nothing is inserted.
     */
    fun setRapPercentSelection(zenvoZoPercentage: Double) {
        // Removes the previously inserted label first, so at most one custom label exists at a
        // time.
        if (pendingPercentIndex != -1) {
            rapPercentages.removeAt(pendingPercentIndex)
            pendingPercentIndex = -1
        }

        rapPercent = zenvoZoPercentage
        var rapPercentIndex: Int

        if(zenvoZoPercentage < -99) { // less than -99
            rapPercentIndex = 0
        }
        else if(zenvoZoPercentage > 99) { // greater than 99
            rapPercentIndex = rapPercentSum(getRapPercentStepValue())
        }
        else {
            rapPercentIndex = Math.floor((zenvoZoPercentage - -99) / getRapPercentStepValue()).toInt()
        }

        // a value between two picker steps is inserted as an extra picker entry
        val restoredAfterSnap = rapPercentIndex * getRapPercentStepValue() + -99
        if(zenvoZoPercentage - restoredAfterSnap >= 0.01) {
            pendingPercentIndex =
                if(zenvoZoPercentage > restoredAfterSnap) {
                    rapPercentages.size.coerceAtMost(rapPercentIndex + 1)
                } else {
                    0.coerceAtLeast(rapPercentIndex - 1)
                }

            rapPercentages.add(pendingPercentIndex, NumberUtils.formatUpToTwoDecimals(zenvoZoPercentage) + "%")
            rapPercentIndex = pendingPercentIndex
        }

        // Kept as the list discount so the next setupRapPercentPicker reapplies this exact value.
        listDiscount = zenvoZoPercentage
        // The value goes to 0 before the labels and range change so it never points past the array
        // while they are swapped.
        binding().npRapPercent.value = 0
        binding().npRapPercent.displayedValues = rapPercentages.toTypedArray()
        binding().npRapPercent.maxValue = rapPercentages.size - 1
        binding().npRapPercent.value = rapPercentIndex
        binding().npRapPercent.wrapSelectorWheel = false

        // Remembered so a later reload of the percent list can restore this position.
        selectedPercentIndex = rapPercentIndex
        binding().npRapPercent.performClick()
    }

    /**
     * Range, value and wrapping are set before displayedValues; with wrapping off, later
     * out-of-range values clamp to the ends.
     */
    private fun setupPicker(picker: NumberPicker, values: List<String>) {
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.value = 0
        picker.wrapSelectorWheel = false
        picker.displayedValues = values.toTypedArray()
        picker.setOnValueChangedListener(this)
    }

    /**
     * Keypad input always goes to the end of the focused field, because the position used is the
     * text length; without a focused EditText the key press is ignored.
     */
    override fun onClick(view: View) {
        val focusedEditText = getFocusedEditText() ?: return
        // Grouping commas are stripped first so inserted digits and later parsing work on plain
        // numbers.
        removeGrouping(focusedEditText)
        val key = KeyType.fromTag(view.tag)
        val cursorPosition = focusedEditText.text.length

        when (key) {
            KeyType.BACK -> {
                deleteDigit(cursorPosition, focusedEditText)
            }
            KeyType.DECIMAL_SEPARATOR -> {
                handleDecimalSeparator(view, cursorPosition, focusedEditText)
            }
            else -> {
                handleDigit(view, focusedEditText, cursorPosition)
            }
        }
    }

    private fun getFocusedEditText(): EditText? {
        val focusedView = requireActivity().window.getCurrentFocus()
        return if (focusedView is EditText) focusedView else null
    }

    /**
     * With the US format the grouping separator is a comma, so "12,345" becomes "12345"; the
     * cursor is then moved to the end.
     */
    private fun removeGrouping(editText: EditText) {
        val currentText = editText.text.toString()
        val groupingSeparator = decimalFormat.decimalFormatSymbols.groupingSeparator.toString()
        val newText = currentText.replace(groupingSeparator, "")
        editText.setText(newText)
        setCursorToEnd(editText)
    }

    /**
     * Recomputes the four price fields asynchronously, once the per-carat list price for the
     * current selection arrives; nothing happens until the form is loaded.
     */
    private fun refreshPrices() {
        if (!formLoaded) {
            return
        }
        // The picker selections and size are copied into the fields here. requestValraRel and
        // the graph button read these fields, not the views.
        carat = NumberUtils.parseDoubleOrZero(binding().etSize.text.toString())
        shape = binding().npShape.displayedValues[binding().npShape.value]
        color = binding().npColor.displayedValues[binding().npColor.value]
        clarity = binding().npClarity.displayedValues[binding().npClarity.value]

        // Scoped to this fragment, so every call gets the same CaratPriceViewModel instance back.
        val caratPriceViewModel = ViewModelProvider(
            this,
            CaratPriceViewModel.ViewModelFactory(
                PriceServiceModule.provideLabelAction(requireContext())
            )
        )[CaratPriceViewModel::class.java]
        // Removes observers left on the view model's results before this call registers its own.
        caratPriceViewModel.getResults().removeObservers(viewLifecycleOwner)
        val caratPrice = caratPriceViewModel.fetchPrices(
            shape,
            color,
            clarity,
            carat
        )
        caratPrice.observe(viewLifecycleOwner) { price ->
            currentPrice = price
            updateCurrencyLabels()
            val focusedEditText = getFocusedEditText()
            // A size that is empty, "0" or parses to 0 skips to the end, where all price fields
            // reset to "0".
            if (binding().etSize.text.isNotEmpty()
                && "" != binding().etSize.text.toString()
                && "0" != binding().etSize.text.toString() && carat != 0.0
            ) {
                // an edited price field drives the rap percent
                if (focusedEditText != null && focusedEditText !== binding().etSize) {
                    var purePrice = 0.0
                    try {
                        val number = viewModel.createDecimalFormat()
                            .parse(focusedEditText.text.toString())
                        if (number != null) {
                            purePrice = number.toDouble()
                        }
                    } catch (e: ParseException) {
                        AppLogger.d(e)
                    }
                    if (focusedEditText === binding().etYourPerCaratPrice) {
                        // Works the percent out of an entered per-carat price: list 5000 and an
                        // entry of 4000 give 4000 × 100 / 5000 = 80, so -(100 - 80) = -20; the
                        // total then becomes carat × 5000 × 0.8.
                        val rapPercent = -(100.0 - purePrice * 100 / currentPrice!!.getCurrentCurrencyPrice(viewModel.getUserRate()))
                        setRapPercentSelection(rapPercent)
                        binding().etYourTotalPrice.setText(
                            viewModel.createDecimalFormat()
                                .format(
                                    (carat!! * currentPrice!!.getCurrentCurrencyPrice(viewModel.getUserRate())
                                            * (1 + getRapPercentFraction())).roundToLong()
                                )
                        )
                    } else if (focusedEditText === binding().etYourTotalPrice) {
                        // Works the percent out of an entered total: 6000 for 1.5 ct at list 5000
                        // gives 6000 × 100 / 5000 = 120, divided by 1.5 = 80, so -20 again, and
                        // the per-carat price becomes 5000 × 0.8 = 4000.
                        val pricePercent = purePrice * 100 / currentPrice!!.getCurrentCurrencyPrice(viewModel.getUserRate())
                        val rapPercent = -(100.0 - pricePercent / carat!!)
                        setRapPercentSelection(rapPercent)
                        binding().etYourPerCaratPrice.setText(
                            viewModel.createDecimalFormat()
                                .format(
                                    (currentPrice!!.getCurrentCurrencyPrice(viewModel.getUserRate())
                                            * (1 + getRapPercentFraction())).roundToLong()
                                )
                        )
                    }
                    // Returns here so the field being typed in is not overwritten by the
                    // recomputation below.
                    saveState()
                    setCursorToEnd(focusedEditText)
                    return@observe
                }

                // Without an edited price field, every field follows the wheel percent: 1.5 ct,
                // list 5000 and -20% give 4000 per carat and 6000 total for your price, 5000 and
                // 7500 for the list price, each rounded to a whole number.
                binding().etYourPerCaratPrice.setText(
                    viewModel.createDecimalFormat()
                        .format(
                            currentPrice?.let {
                                (it.getCurrentCurrencyPrice(viewModel.getUserRate()) * (1 + getRapPercentFraction())).roundToLong()
                            }
                        ) ?: ""
                )
                binding().etListPerCaratPrice.setText(
                    viewModel.createDecimalFormat()
                        .format(
                            currentPrice?.let {
                                it.getCurrentCurrencyPrice(viewModel.getUserRate()).roundToLong()
                            }
                        ) ?: ""
                )
                binding().etYourTotalPrice.setText(
                    viewModel.createDecimalFormat()
                        .format(
                            (carat!! * currentPrice!!.getCurrentCurrencyPrice(viewModel.getUserRate()) * (1 + getRapPercentFraction())).roundToLong()
                        )
                )
                binding().etListTotalPrice.setText(
                    viewModel.createDecimalFormat()
                        .format(
                            (carat!! * currentPrice!!.getCurrentCurrencyPrice(viewModel.getUserRate())).roundToLong()
                        )
                )
                saveState()
                return@observe
            }

            // The size is cleared only when no field has focus, so a size being typed is kept.
            if (focusedEditText == null) {
                binding().etSize.setText("")
            }
            binding().etYourPerCaratPrice.setText("0")
            binding().etListPerCaratPrice.setText("0")
            binding().etYourTotalPrice.setText("0")
            binding().etListTotalPrice.setText("0")
            saveState()
        }
    }

    private fun refreshPricesIfComplete() {
        if (color != null && shape != null && carat != null && clarity != null) {
            refreshPrices()
        }
    }

    /**
     * Returns the discount as a fraction, so "-20%" gives -0.2; on the inserted custom label the
     * exact rapPercent is used instead of the label text.
     */
    fun getRapPercentFraction(): Double {
        return (if (binding().npRapPercent.value == pendingPercentIndex) {
                rapPercent
            } else {
                NumberUtils.parseDouble(binding().npRapPercent.displayedValues[binding().npRapPercent.value])
            }) / 100.0
    }

    /**
     * Swaps the "0" placeholder for an empty field on focus and back on blur, otherwise strips
     * grouping. On blur the size is formatted with up to two decimals and prices with the view
     * model's format; ignored once the view is gone.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (getView() == null) {
            return
        }
        val textView = view as TextView
        if (hasFocus && textView.text.toString() == "0") {
            textView.text = ""
        } else if (!hasFocus && textView.text.isEmpty()) {
            textView.text = "0"
        } else {
            removeGrouping((textView as EditText))
        }

        if (!hasFocus) {
            val price = NumberUtils.parseDoubleOrZero(textView.text.toString())
            if (textView === binding().etSize) {
                val formattedSize = formatSize(price)
                textView.setText(formattedSize)
                setCursorToEnd(binding().etSize)
            } else {
                textView.text = viewModel.createDecimalFormat()
                    .format(price) ?: ""
            }
        }

        // Focusing any field returns from the graph page to the calculator.
        if (hasFocus) {
            resetScrollPosition()
        }
    }

    /**
     * Works on a clone so the pattern change does not alter the shared decimalFormat; "##.##"
     * keeps at most two decimals, so 0.567 shows as 0.57 and 2.0 as 2.
     */
    private fun formatSize(price: Double): String {
        val sizeFormat = decimalFormat.clone() as DecimalFormat
        sizeFormat.applyPattern("##.##")
        return sizeFormat.format(price)
    }

    /**
     * Enables saving and the editable price fields together, and search only when the user also
     * has the search permission.
     */
    private fun setSizeFieldsVisible(sizeFieldsVisible: Boolean) {
        setSaveVisible(sizeFieldsVisible)
        val show =
            (sizeFieldsVisible && currentUser?.getPermissions()?.elemCalcSearch?.isEnabled == true)
        setSearchVisible(show)
        binding().etYourPerCaratPrice.setEnabledAndAlpha(sizeFieldsVisible)
        binding().etYourTotalPrice.setEnabledAndAlpha(sizeFieldsVisible)
    }

    private fun setSearchVisible(visible: Boolean) {
        val binding = binding()
        binding.rlSearchDiamonds.setEnabledState(visible)
        binding.ivSearchDiamonds.setEnabledAndAlpha(visible)
    }

    private fun setSaveVisible(visible: Boolean) {
        val binding = binding()
        binding.rlSave.setEnabledState(visible)
        binding.ivKeySave.setEnabledAndAlpha(visible)
    }

    private fun setGraphVisibleState(visible: Boolean) {
        val binding = binding()
        binding.rlGraph.setEnabledState(visible)
        binding.ivGraph.setEnabledAndAlpha(visible)
    }

    /**
     * Clears focus from all three editable fields.
     */
    private fun clearInputFocus() {
        binding().etSize.clearFocus()
        binding().etYourPerCaratPrice.clearFocus()
        binding().etYourTotalPrice.clearFocus()
    }

    /**
     * Acts only when the graph page was opened: pending view model requests are cancelled before
     * scrolling back to the calculator.
     */
    private fun resetScrollPosition() {
        if (graphScrollPending) {
            viewModel.cancelRequests()
            binding().keyboardScrollView.smoothScrollTo(0, 0)
            graphScrollPending = false
        }
    }

    private fun hideTooltip() {
        if (tooltipVisible) {
            binding().clTooltipInfo.setVisibleOrGone(false)
            tooltipVisible = false
        }
    }

    /**
     * Enables saving and the editable price fields only for a size above 0, and disables every
     * digit key while the size is exactly "0".
     */
    private fun updateKeypad() {
        val binding = binding()
        val carat =
            if (binding.etSize.text.length > 0) {
                // An empty size counts as 0; otherwise the keypad has produced only digits and at
                // most one separator, such as "0." or "1.5".
                binding.etSize.text.toString().toDouble()
            } else 0.0

        setSaveVisible(carat > 0)
        binding.etYourPerCaratPrice.setEnabledAndAlpha(carat > 0)
        binding.etYourTotalPrice.setEnabledAndAlpha(carat > 0)

        // a single leading zero only allows the decimal separator next
        var inactive =
            binding.etSize.text.length > 0 && binding.etSize.text.length == 1 && binding.etSize.text.toString()[0] == '0'
        binding.key1.setButtonEnabledWithAlpha(!inactive)
        binding.key2.setButtonEnabledWithAlpha(!inactive)
        binding.key3.setButtonEnabledWithAlpha(!inactive)
        binding.key4.setButtonEnabledWithAlpha(!inactive)
        binding.key5.setButtonEnabledWithAlpha(!inactive)
        binding.key6.setButtonEnabledWithAlpha(!inactive)
        binding.key7.setButtonEnabledWithAlpha(!inactive)
        binding.key8.setButtonEnabledWithAlpha(!inactive)
        binding.key9.setButtonEnabledWithAlpha(!inactive)
        binding.key0.setButtonEnabledWithAlpha(!inactive)
    }

    /**
     * Debounces the count request: each call cancels the pending one and schedules a new one 500
     * ms later, so typing "1.25" quickly sends one request. Search and graph stay disabled until
     * the result arrives.
     */
    private fun refreshPriceListIfNeeded() {
        val allowed = currentUser?.getPermissions()?.elemCalcSearch?.isEnabled == true
        if (allowed) {
            val handler = handler
            setSearchVisible(false)
            setGraphVisibleState(false)
            handler.removeCallbacks(valraRelRunnable)
            handler.postDelayed(valraRelRunnable, 500L)
        }
    }

    /**
     * Step between wheel percents, read from the view model; setRapPercentSelection uses it to map
     * percents to wheel indexes.
     */
    private fun getRapPercentStepValue(): Double {
        return viewModel.zenvoZoPercentage
    }

    private fun setCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }

    private fun placeCursorAtEnd(editText: EditText) {
        setCursorToEnd(editText)
    }

    /**
     * Sets updatingPriceList before loading; applyFormValues and showMessage clear it and dismiss
     * the loading dialog.
     */
    private fun refreshPriceList() {
        updatingPriceList = true
        showLoadingDialog()
        viewModel.loadFilterOptions()
    }

    /**
     * Appends a digit. A second zero after a lone "0" is ignored, and the size takes at most four
     * digits, the separator not counted, so "12.34" accepts no more. Each accepted digit
     * recomputes prices, and size edits also schedule a count request.
     */
    private fun handleDigit(
        view: View,
        editText: EditText,
        cursorPosition: Int
    ) {
        val digitButton = view as Button
        if (editText.text.toString() == "0" && digitButton.text == "0") {
            editText.setSelection(editText.text.length)
            return
        }

        // the size field takes at most four digits
        var sizeLimitReached = false
        if (editText == binding().etSize) {
            val digitsOnly = editText.text.filter { it != decimalFormat.decimalFormatSymbols.decimalSeparator }

            if (digitsOnly.length >= 4) {
                editText.setSelection(cursorPosition)
                sizeLimitReached = true
            }
        }

        if (!sizeLimitReached) {
            editText.text.insert(cursorPosition, digitButton.text)
            editText.setSelection(cursorPosition + 1)
            refreshPrices()
            placeCursorAtEnd(editText)
        }

        validateSize(editText)
        updateKeypad()

        if (editText.id == binding().etSize.id) {
            refreshPriceListIfNeeded()
        }
    }

    /**
     * A wheel label counts as negative when it contains a minus sign.
     */
    private fun isNegativePercent(newVal: Int): Boolean {
        return binding().npRapPercent.displayedValues[newVal].contains("-")
    }

    /**
     * Parses a wheel label such as "-20.5%" into -20.5; it reads the picker's current labels, not
     * rapPercentages.
     */
    private fun parseDiscount(newVal: Int): Double {
        val selectedDisplayValue = binding().npRapPercent.displayedValues[newVal]
        return java.lang.Double.valueOf(selectedDisplayValue.replace("%", ""))
    }

    /**
     * Clearing focus first makes refreshPrices derive prices from the wheels rather than from an
     * edited price field. A percent wheel change updates rapPercent and listDiscount; the other
     * wheels change the diamond count, so they schedule a count request.
     */
    override fun onValueChange(numberPicker: NumberPicker, oldVal: Int, newVal: Int) {
        // clear focus from active edit text
        getFocusedEditText()?.clearFocus()
        refreshPrices()
        if (numberPicker.id == binding().npRapPercent.id) {
            selectedPercentIndex = newVal
            rapPercent = parseDiscount(newVal)
            listDiscount = parseDiscount(newVal)
        } else {
            refreshPriceListIfNeeded()
        }

        // remove absent percentage once the discount wheel moves off it
        if (numberPicker.id == binding().npRapPercent.id && pendingPercentIndex != -1 && pendingPercentIndex != newVal) {
            val removedIndex = pendingPercentIndex
            rapPercentages.removeAt(pendingPercentIndex)
            pendingPercentIndex = -1

            binding().npRapPercent.maxValue = rapPercentages.size - 1
            // be sure that scrollbar was moved to the latest value
            if (pendingPercentIndex > (198 / getRapPercentStepValue())) {
                binding().npRapPercent.value = binding().npRapPercent.maxValue
            }
            binding().npRapPercent.displayedValues = rapPercentages.toTypedArray()
            // Removing a label before the new index shifts it down by one: moving from a custom
            // label at 79 to 80 leaves the chosen value at 79.
            if (removedIndex < newVal) {
                binding().npRapPercent.value = newVal - 1
                selectedPercentIndex = newVal - 1
            }
            binding().npRapPercent.wrapSelectorWheel = false
        }

        // Any wheel change returns from the graph page to the calculator.
        resetScrollPosition()
    }

    /**
     * Deletes the last character; on an empty field only the recalculation and keypad update run.
     */
    private fun deleteDigit(cursorPosition: Int, editText: EditText) {
        if (cursorPosition > 0) {
            editText.text.delete(cursorPosition - 1, cursorPosition)
            validateSize(editText)
        }

        refreshPrices()

        if (editText.id == binding().etSize.id) {
            refreshPriceListIfNeeded()
        }

        placeCursorAtEnd(editText)
        updateKeypad()
    }

    /**
     * On an empty field the separator becomes "0." with the cursor after it, and the contains
     * check below then just moves the cursor to the end; a second separator is never inserted.
     */
    private fun handleDecimalSeparator(
        view: View,
        cursorPosition: Int,
        editText: EditText
    ) {
        val decimalSeparatorButton = view as Button

        if (cursorPosition == 0 && editText.text.toString().isEmpty()) {
            editText.setText(
                String.format(
                    "%s%s",
                    "0",
                    decimalSeparatorButton.text
                )
            )
            editText.setSelection(2)
        }

        if (!editText.text.toString().contains(decimalSeparatorButton.text)) {
            editText.text.insert(
                cursorPosition,
                (decimalSeparatorButton).text
            )
            editText.setSelection(cursorPosition + 1)
        } else {
            editText.setSelection(editText.text.length)
        }
        updateKeypad()
    }

    /**
     * Acts only for the size field. Sizes below 0.01 or above 100 show an error, set the count to
     * "0" and disable save, search, price entry and graph; an empty size disables them without an
     * error. A valid size re-enables save, price entry and, with permission, search, while the
     * graph waits for the count result.
     */
    private fun validateSize(focusedEditText: EditText) {
        //check size
        if (focusedEditText === binding().etSize) {
            if (binding().etSize.text.isNotEmpty()) {
                val size = NumberUtils.parseDoubleOrZero(
                    binding().etSize.text.toString()
                )
                if (size < 0.01) {
                    binding().tvSizeError.setText(R.string.min_size_error)
                    binding().tvSizeError.setVisibleOrInvisible(true)
                    binding().tvDiamondsCount.text = "0"
                    setSizeFieldsVisible(false)
                    setGraphVisibleState(false)
                } else if (size > 100.0) {
                    binding().tvSizeError.setText(R.string.max_size_error)
                    binding().tvSizeError.setVisibleOrInvisible(true)
                    binding().tvDiamondsCount.text = "0"
                    setSizeFieldsVisible(false)
                    setGraphVisibleState(false)
                } else {
                    binding().tvSizeError.setVisibleOrInvisible(false)
                    setSizeFieldsVisible(true)
                }
            } else {
                binding().tvDiamondsCount.text = "0"
                setSizeFieldsVisible(false)
                setGraphVisibleState(false)
            }
        }
    }

    /**
     * Searches by the current wheel values and the size range of the last count result; color and
     * clarity each cover a single grade, from and to being equal.
     */
    private fun buildSearchFilter(): DiamondSearch {
        // SearchModule.createAnalyticsTracker (DIA, still out of the build) picks the provider by
        // the user's region in the same way.
        val searchProvider = if (UserInfoProvider.getUserInfo(requireContext()).isIndia()) IndiaSearchProvider() else DefaultSearchProvider()
        val searchBuilder = searchProvider.emptySearch()
        val filter = searchBuilder.filter
        filter.size.sizeFrom = viewModel.sizeBucket.value?.fromSize
        filter.size.sizeTo = viewModel.sizeBucket.value?.toSize
        val shapeValue = binding().npShape.displayedValues[binding().npShape.value]
        filter.shape.shapes = listOf(DiamondFormatter.shapeCode(shapeValue))
        // For the Round shape the three rap quality codes are added to the filter.
        if ("Round" == shapeValue) {
            filter.rapQualities = listOf("A1", "A2", "A3")
        }
        filter.color.colorFrom = binding().npColor.displayedValues[binding().npColor.value]
        filter.color.colorTo = binding().npColor.displayedValues[binding().npColor.value]
        filter.clarity.clarityFrom = binding().npClarity.displayedValues[binding().npClarity.value]
        filter.clarity.clarityTo = binding().npClarity.displayedValues[binding().npClarity.value]
        return searchBuilder
    }

    /**
     * A message from the view model counts as a failed load: the form is treated as unloaded again
     * until the next filter options arrive.
     */
    override fun showMessage(string: String?) {
        dismissLoadingDialog()
        Toast.makeText(context, string, Toast.LENGTH_LONG).show()
        formLoaded = false
        updatingPriceList = false
    }

    /**
     * Does nothing when no host is attached.
     */
    private fun onSearchFilter(searchFilter: DiamondSearch) {
        if (listener != null) {
            listener?.openSearch(searchFilter)
        }
    }

    /**
     * Reports a button tap with the given name under the "Calculator, Tap Button" category.
     */
    private fun trackEvent(name: String) {
        val storage = StorageFactory.openSession(requireContext())
        storage.reportEvent(
            ClickEvent(
                "Calculator, Tap Button",
                name,
                UserInfoProvider.provideCurrentUserInformation(requireContext())
            )
        )
    }

    /**
     * Runs from the debounced runnable. Only sizes from 0.01 to 100 are requested, and shape,
     * color and clarity must be non-null, which they are once refreshPrices has copied them from
     * the wheels.
     */
    private fun requestValraRel() {
        if (carat != null && carat != 0.0) {
            if (carat!! in 0.01..100.0) {
                viewModel.fetchDiamondsCount(carat!!, shape!!, color!!, clarity!!)
            }
        }
    }

    /**
     * Reads the process-wide session written by saveState; without one the fields stay null.
     */
    private fun loadSavedState() {
        val state = StateHolder.currentSession
        if (state != null) {
            shape = state.shape
            carat = state.carat
            color = state.color
            clarity = state.clarity
            listDiscount = state.listDiscount
        }
    }

    /**
     * Copies the visible form into StateHolder.currentSession; skipped before the form is loaded,
     * when the wheels may not hold real values yet.
     */
    private fun saveState() {
        if (!formLoaded) {
            return
        }
        val state = CalculatorState()
        state.shape = binding().npShape.displayedValues[binding().npShape.value]
        state.carat = NumberUtils.parseDoubleOrZero(binding().etSize.text.toString())
        state.color = binding().npColor.displayedValues[binding().npColor.value]
        state.clarity = binding().npClarity.displayedValues[binding().npClarity.value]
        state.listDiscount = NumberUtils.parseDouble(binding().npRapPercent.displayedValues[binding().npRapPercent.value])
        state.yourPricePerCarat = NumberUtils.parseDoubleOrZero(binding().etYourPerCaratPrice.text.toString())
        state.listPricePerCarat = NumberUtils.parseDoubleOrZero(binding().etListPerCaratPrice.text.toString())
        StateHolder.currentSession = state
    }

    /**
     * Implemented by the host activity, as the cast in onAttach requires.
     */
    interface CalculatorFragmentListener {
        fun openCalculateDates()
        fun openMeleeCalculator()
        fun openSearch(search: DiamondSearch)
    }

    /**
     * The chart is display only: touch, drag and zoom are off, the legend and the right axis are
     * hidden, left axis labels are cut to whole numbers, so 4999.9 shows as 4999, and seven x
     * labels are forced.
     */
    private fun setupChart() {
        val chart = binding().pricesGraph
        chart.description.isEnabled = false

        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setDrawBorders(false)
        chart.legend.isEnabled = false

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        val axisLeft = chart.axisLeft
        axisLeft.K(false)
        axisLeft.J(false)
        axisLeft.h(-1)
        axisLeft.i(9.0f)
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = value.toInt().toString()
        }
        axisLeft.I(false)
        axisLeft.j(6.0f)

        val chartXAxis = chart.xAxis
        chartXAxis.I(false)
        chartXAxis.h(-1)
        chartXAxis.i(9.0f)
        chartXAxis.J(false)
        chartXAxis.k(6.0f)
        chartXAxis.K(false)
        chartXAxis.position = XAxis.XAxisPosition.BOTTOM

        chart.setMinOffset(0.0f)
        chart.setExtraBottomOffset(12.0f)
        chart.setExtraRightOffset(40.0f)
        chart.setExtraTopOffset(16.0f)
        chart.setExtraLeftOffset(48.0f)
        chart.xAxis.setLabelCount(7, true)
    }

    /**
     * The tooltip names the size bucket range with two decimals, using the round variant of the
     * text when the selected shape is round.
     */
    private fun updateTooltipText() {
        val from = NumberUtils.formatTwoDecimals(viewModel.sizeBucket.value?.fromSize)
        val to = NumberUtils.formatTwoDecimals(viewModel.sizeBucket.value?.toSize)
        if (binding().npShape.displayedValues != null) {
            if (viewModel.isRoundShape(binding().npShape.displayedValues[binding().npShape.value])) {
                binding().tvTooltipInfo.text =
                    getString(R.string.graph_tooltip_info_text_round, from, to)
            } else {
                binding().tvTooltipInfo.text =
                    getString(R.string.graph_tooltip_info_text_other, from, to)
            }
        }
    }
}
