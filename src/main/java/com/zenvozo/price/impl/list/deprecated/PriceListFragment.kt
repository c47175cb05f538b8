/*
 * Builds a price grid for one shape and size category from the PriceListValues that a
 * PriceListViewModel emits, with one row per color and one column per clarity. The first emission
 * sets up the shape and size spinners and sets initialized. Each emission refills both header
 * strips and then rebuilds the grid from the arrays those strips store. Spinner changes go back to
 * the view model through selectShape or loadPrices. Tapping a priced cell can show per-carat
 * figures and opens a popup that routes to a diamond search or the calculator.
 */
package com.zenvozo.price.impl.list.deprecated

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bh.AppSettings
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.DateUtils
import com.zenvozo.core.utils.formatCurrency
import com.zenvozo.core.utils.formatCurrencyIn
import com.zenvozo.core.utils.formatRate
import com.zenvozo.price.api.data.models.PriceListEntry
import com.zenvozo.price.api.data.models.PriceListValues
import com.zenvozo.price.api.data.models.ShapeType
import com.zenvozo.price.api.data.models.SizedCategories
import com.zenvozo.price.impl.R
import db.track
import dg.RouteParams
import ag.Routing
import en.PriceListProviders
import app.account.CurrentUserInformation
import com.zenvozo.price.impl.list.deprecated.UserInformationProvider
import kn.PriceCalculator
import ln.AnalyticsEvent
import rb.setVisible
import rb.viewBinding
import sb.SpinnerUtils
import sn.FragmentPriceListBinding
import vn.CalculatorFactory
import xm.CurrenciesUseCase
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class PriceListFragment : BaseViewModelFragment<PriceListViewModel>() {

    private val binding by viewBinding(FragmentPriceListBinding::inflate)

    /**
     * Formats each grid cell's carat price against the lower bound of the selected size category.
     */
    private val priceCalculator: PriceCalculator by lazy {
        CalculatorFactory.create(requireContext())
    }

    private val currenciesUseCase: CurrenciesUseCase by lazy {
        PriceListProviders.provideCurrenciesUseCase(requireContext())
    }

    private val currentUserInformation: CurrentUserInformation by lazy {
        UserInformationProvider.provideUserInformation(requireContext())
    }

    private val rateCalculator: PriceCalculator by lazy {
        CalculatorFactory.create(requireContext())
    }

    /**
     * Evaluated once, on first use, and then drives the choice between the rupee and dollar unit
     * captions.
     */
    private val isRupee: Boolean by lazy { currenciesUseCase.currency == "INR" }

    /**
     * shapes, clarities and colors are filled by spinner and header setup and then indexed by
     * spinner position or by grid row and column, so they must be assigned before those lookups
     * run.
     */
    private lateinit var shapes: Array<String>
    /**
     * Size ranges as (start, end) pairs, kept in the same order as the size spinner's entries.
     */
    private var sizes: List<Pair<Double, Double>>? = null
    private var shape: ShapeType? = null
    private var selectedSizeCategory: Pair<Double, Double>? = null
    private lateinit var clarities: Array<String>
    private lateinit var colors: Array<String>
    private var priceListValues: PriceListValues? = null
    /**
     * Becomes true once the first PriceListValues has set up the spinners, and spinner listeners
     * reach the view model only after that. onDestroyView clears it, so a new view sets up its
     * spinners again.
     */
    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation. A missing "shape" key falls back to ordinal 0 and missing
        // category keys read as 0.0, so the restored pair is never null here.
        savedInstanceState?.run {
            shape = ShapeType.values()[getInt("shape", 0)]
            selectedSizeCategory =
                Pair.create(getDouble("category start"), getDouble("category end"))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.run {
        // Keep the grid and its row/column headers scrolling together
        gridScroll.setHorizontalScrollView(clarityHeaderScroll)
        // Each pair is linked in both directions, so scrolling either member moves its partner.
        clarityHeaderScroll.setScrollToInterface(colorHeaderScroll)
        colorHeaderScroll.setScrollToInterface(clarityHeaderScroll)
        gridScroll.setScrollToInterface(rowHeaderScroll)
        rowHeaderScroll.setScrollToInterface(gridScroll)

        setTitle(R.string.price_list)

        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the ordinal and both bounds under the keys onCreate reads back, and writes
        // nothing for values not yet chosen.
        shape?.run { outState.putInt("shape", this.ordinal) }
        selectedSizeCategory?.run {
            outState.putDouble("category start", this.first)
            outState.putDouble("category end", this.second)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are attached
        // again for each new view.
        viewModel.sizedCategories.observe(viewLifecycleOwner) { updateSizes(it) }
        viewModel.priceListLiveData.observe(viewLifecycleOwner) { bindPriceListValues(it) }
        viewModel.updatedDate.observe(viewLifecycleOwner) { date ->
            date?.let {
                val strDate = DateUtils.formatDate(it)
                setSubtitle(getString(R.string.price_list_date, strDate))
            }
        }

        // The selection panel, currency symbol and exchange rate are shown only to users allowed
        // to view prices.
        binding.clSelectedItem.setVisible(currentUserInformation.canViewPrices())
        binding.tvCurrencySumbol.setVisible(currentUserInformation.canViewPrices())
        binding.tvCurrencySumbol.text = currenciesUseCase.currencySymbol()
        // Tells the user which divisor the grid figures use, based on whether the currency is INR.
        binding.pricesUnitText.text =
            if (isRupee) getString(R.string.prices_in_rupee_divided_by_1000)
            else getString(R.string.prices_in_dollar_divided_by_100)
        binding.tvExchangeRate.setVisible(currentUserInformation.canViewPrices())
        binding.tvExchangeRate.text =
            getString(
                com.zenvozo.base.presentation.R.string.usd_to_rupee_exchange_with_rupee_symbol,
                viewModel.usdToRupeeRate.formatRate()
            )

        if (currentUserInformation.canViewPrices()) {
            // Any currency other than "USD" is reported as "Rupee", and the event is sent only for
            // users who can view prices.
            val currency = if (viewModel.currency == "USD") "USD" else "Rupee"
            requireContext().track(AnalyticsEvent(currentUserInformation, currency, "Price List"))
        }
    }

    /**
     * Rebuilds the size spinner only when a category is already chosen, for example one restored
     * in onCreate. Otherwise the size list waits for bindPriceListValues.
     */
    private fun updateSizes(sizedCategories: SizedCategories) {
        selectedSizeCategory?.run {
            setupSizeSpinner(sizedCategories, this)
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): PriceListViewModel {
        val updatedAction = PriceListProviders.provideLoadPriceListUpdatedDateAction(context)
        val priceListAction = PriceListProviders.provideLoadPriceListAction(context)
        val sizedCategoriesAction = PriceListProviders.provideSizedCategoriesAction(context)
        val currenciesUseCase = PriceListProviders.provideCurrenciesUseCase(context)
        val factory = PriceListViewModel.Factory(
            updatedAction, priceListAction, sizedCategoriesAction, currenciesUseCase
        )
        // The provider keeps one view model per owner, so the factory is used only when no
        // instance exists yet.
        return ViewModelProvider(this, factory)[PriceListViewModel::class.java]
    }

    private fun populateClarityHeaders(clarities: List<String>) {
        // Clearing first stops repeated emissions from stacking duplicate headers, and the stored
        // array fixes the grid's column order.
        binding.clarityHeaders.removeAllViews()
        this@PriceListFragment.clarities = clarities.toTypedArray()
        for (clarity in clarities) {
            val v = layoutInflater.inflate(
                R.layout.price_list_header_item, binding.clarityHeaders, false
            )
            val clarityText = v as TextView
            clarityText.text = clarity
            binding.clarityHeaders.addView(clarityText)
        }
    }

    private fun populateColorHeaders(colors: List<String>) {
        // Clears old headers in the same way, and the stored array fixes the grid's row order.
        binding.colorHeaders.removeAllViews()
        this@PriceListFragment.colors = colors.toTypedArray()
        for (color in colors) {
            val v = layoutInflater.inflate(
                R.layout.price_list_header_item, binding.colorHeaders, false
            )
            val colorText = v as TextView
            colorText.text = color
            binding.colorHeaders.addView(colorText)
        }
    }

    private fun setupShapeSpinner(shapes: List<String>, shapeName: String) = with(binding) {
        shapeSpinner.run {
            this@PriceListFragment.shapes = shapes.toTypedArray()
            // The initial shape comes from the given name and replaces any value restored in
            // onCreate.
            shape = ShapeType.fromString(shapeName)
            adapter = SpinnerUtils.createAdapter(this@PriceListFragment.context, this@PriceListFragment.shapes)
            // The selection is set without animation and before the listener is attached.
            setSelection(shapes.indexOf(shapeName), false)
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View,
                    position: Int, id: Long
                ) {
                    // The local shape always follows the spinner, but the view model hears of the
                    // change only after initialization.
                    shape = ShapeType.fromString(this@PriceListFragment.shapes[position])
                    if (initialized) viewModel.selectShape(shape!!)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupSizeSpinner(sizedCategories: SizedCategories, size: Pair<Double, Double>) {
        binding.sizeSpinner.run {
            this@PriceListFragment.sizes = sizedCategories.sizes
            var selectedPosition = 0
            // A linear search finds the category equal to size. With sizes [(0.3, 0.39), (0.4,
            // 0.49)] and size (0.4, 0.49), it picks position 1. With no match, position 0 stays
            // selected, and with an empty list getOrNull yields null, so the given size is kept.
            for (i in this@PriceListFragment.sizes!!.indices) {
                val sizePair = this@PriceListFragment.sizes!![i]
                if (sizePair == size) {
                    selectedPosition = i
                    break
                }
            }
            // Follows the selected entry, so prices are requested for the category the spinner
            // shows.
            selectedSizeCategory = this@PriceListFragment.sizes!!.getOrNull(selectedPosition) ?: size
            // The labels come from sizesNames, which must line up index for index with sizes for
            // the listener's lookup to match what the user picked.
            adapter = SpinnerUtils.createAdapter(
                this@PriceListFragment.context,
                sizedCategories.sizesNames.toTypedArray()
            )
            setSelection(selectedPosition, false)
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View,
                    position: Int, id: Long
                ) {
                    // Unlike the shape spinner, a size change asks for prices directly through
                    // requestPrices.
                    selectedSizeCategory = sizes!![position]
                    if (initialized) requestPrices()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun buildPriceGrid() {
        // Rebuilds from scratch on every call. priceListValues, colors, clarities and
        // selectedSizeCategory must already be set, and bindPriceListValues sets them before
        // calling this.
        binding.priceGrid.removeAllViews()
        val colorClarity = priceListValues!!.colorClarityPrice
        for (i in colors.indices) {
            for (j in clarities.indices) {
                // Rows alternate layouts by color index: rows 0 and 2 use the even layout and row
                // 1 uses the odd one.
                val v =
                    if (i % 2 == 0) layoutInflater.inflate(
                        R.layout.price_list_even_item,
                        binding.priceGrid, false
                    )
                    else layoutInflater.inflate(
                        R.layout.price_list_odd_item,
                        binding.priceGrid, false
                    )
                val button = v.findViewById<Button>(R.id.textButton)
                // Every color in colors must have an inner map. A missing clarity only leaves that
                // cell's button without text or a click handler.
                val priceListEntry = colorClarity[colors[i]]!![clarities[j]]
                if (null != priceListEntry) {
                    button.text = priceCalculator.format(
                        priceListEntry.caratPrice,
                        selectedSizeCategory!!.first
                    )
                    button.setOnClickListener { it ->
                        onPriceButtonClicked(button, priceListEntry, it)
                    }
                    // Zero-priced cells keep their slot but are hidden, so the rows and columns
                    // stay aligned.
                    if (priceListEntry.caratPrice == 0) {
                        button.visibility = View.INVISIBLE
                    }
                }
                // Places the cell at row i for its color and column j for its clarity, centred in
                // both directions.
                @SuppressLint("WrongConstant") val layParams = GridLayout.LayoutParams(
                    GridLayout.spec(
                        i,
                        GridLayout.CENTER
                    ),
                    GridLayout.spec(j, GridLayout.CENTER)
                )
                binding.priceGrid.addView(v, layParams)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPriceButtonClicked(button: Button, entry: PriceListEntry, view: View) {
        // Highlights the tapped cell until the popup is dismissed.
        button.background = resources.getDrawable(R.drawable.bg_seleted_item_black_border)
        if (currentUserInformation.canViewPrices()) {
            // Dollars per carat is the raw carat price formatted with US number conventions.
            binding.tvDollarPercaratValue.text = getString(
                R.string.dollar_per_carat_with_value,
                entry.caratPrice.toDouble()
                    .formatCurrency(
                        NumberFormat.getInstance(
                            Locale.US
                        )
                    )
            )
            binding.tvSelectedItem.text = SpannableStringBuilder().apply {
                val colorSpan = ForegroundColorSpan(resources.getColor(R.color.black))
                // The builder is still empty here, so spanStart is 0 and the black span covers the
                // whole rupee text.
                val spanStart = length
                // The rupee value is the carat price times the view model's USD-to-rupee rate,
                // truncated by toLong. For example, 5000 × 83.25 = 416250.0 becomes 416250, which
                // is then formatted with Indian grouping.
                append(
                    getString(
                        R.string.rupee_per_carat_with_value, (entry.caratPrice * viewModel.usdToRupeeRate)
                            .toLong().formatCurrencyIn(
                                // Indian grouping without the currency symbol
                                (NumberFormat.getCurrencyInstance(Locale("en", "IN")) as DecimalFormat).apply {
                                    decimalFormatSymbols = decimalFormatSymbols.apply { currencySymbol = "" }
                                }
                            )
                    )
                )
                setSpan(colorSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            binding.tvDollarPercaratValue.setVisible(true)
            binding.tvSelectedItem.setVisible(true)
        }
        val popup = PopupMenu(activity, view)
        // Dismissal undoes the highlight and hides both per-carat fields, whichever menu item was
        // chosen.
        popup.setOnDismissListener {
            button.background = resources.getDrawable(R.drawable.grid_item_even_bg)
            binding.tvSelectedItem.setVisible(false)
            binding.tvDollarPercaratValue.setVisible(false)
        }
        popup.setOnMenuItemClickListener setOnMenuItemClickListener@{ item ->
            when (item.itemId) {
                R.id.itemFindDiamonds -> {
                    // Copies the entry's size range and shape into the filter, and puts its single
                    // color and clarity at both ends of their ranges, so the search targets
                    // exactly this cell.
                    val diamond = AppSettings.getInstance(context).defaultDiamond
                    diamond.filter.size.sizeFrom = entry.lowSize
                    diamond.filter.size.sizeTo = entry.highSize
                    diamond.filter.color.colorFrom = entry.color
                    diamond.filter.color.colorTo = entry.color
                    diamond.filter.shape.shapes = listOf(entry.shape)
                    diamond.filter.clarity.clarityFrom = entry.clarity
                    diamond.filter.clarity.clarityTo = entry.clarity
                    Routing.getRouter().navigate(
                        "FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_PRICE_LIST",
                        requireContext(),
                        RouteParams(diamond)
                    )

                    return@setOnMenuItemClickListener true
                }

                // Passes the whole entry to the calculator route.
                R.id.itemCalculator -> {
                    Routing.getRouter().navigate(
                        "CALCULATOR_WITH_DIAMOND_PRICE_ROUTE",
                        requireContext(),
                        RouteParams(entry)
                    )
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }
        // Returning false for unknown item ids leaves those items unhandled by this listener.
        popup.inflate(R.menu.price_popup_menu)
        popup.show()
    }

    /**
     * Does nothing without a category. shape must already be set, either by onCreate or by
     * setupShapeSpinner.
     */
    private fun requestPrices() {
        selectedSizeCategory?.run {
            viewModel.loadPrices(shape!!.shape(), this)
        }
    }

    private fun bindPriceListValues(priceListValues: PriceListValues) {
        this@PriceListFragment.priceListValues = priceListValues
        // Spinners are built only once per view, so later emissions, such as those after a size
        // change, don't reset the user's selections.
        if (!initialized) {
            setupShapeSpinner(priceListValues.shapes, priceListValues.shape)
            setupSizeSpinner(priceListValues.sizedCategories, priceListValues.size)
            initialized = true
        }
        // The headers must be filled before buildPriceGrid runs, because the grid reads the colors
        // and clarities arrays they assign.
        populateColorHeaders(priceListValues.colors)
        populateClarityHeaders(priceListValues.clarities)
        buildPriceGrid()
    }
}
