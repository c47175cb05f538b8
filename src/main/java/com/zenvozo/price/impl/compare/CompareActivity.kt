/*
 * Shows the price of a reference stone, passed in as CompareArgs, beside the price of a second
 * stone and the difference between them. The user picks the second stone with shape, color and
 * clarity spinners, a carat field and a percentage picker. Control runs from onCreate to
 * viewModel.loadFormValues. The formValues observer fills the spinners and picker, then loadPrices
 * fetches the reference entry; its observer stores computedPrice and computedTotal and calls
 * recalculateSelected. Each later edit or selection goes through recalculate, which loads an entry
 * for the current inputs and hands it to updateViews to show the comparison against those stored
 * reference values.
 */
package com.zenvozo.price.impl.compare

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import args.CompareArgs
import base.BaseViewModelActivity
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.CalculatorFormValues
import com.zenvozo.price.api.data.models.PriceListEntry
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.calculator.presentation.CalculatorViewModel
import databinding.CompareBinding
import drawable.TextDrawable
import factory.CalculatorViewModelFactory
import views.ViewUtils
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The extra key pairs createIntent with the cast in onCreate; the other four name the lists
 * written in onSaveInstanceState and read back in restoreState.
 */
private const val COMPARE_ARGS_EXTRA_KEY = "compare_args_extra_key"
private const val PERCENTAGES_ARRAY_KEY = "percentages_array_key"
private const val COLORS_ARRAY_KEY = "colors_array_key"
private const val CLARITY_ARRAY_KEY = "clarity_array_key"
private const val SHAPES_ARRAY_KEY = "shape_array_key"

class CompareActivity : BaseViewModelActivity<CalculatorViewModel>() {
    private lateinit var binding: CompareBinding
    private lateinit var compareArgs: CompareArgs

    /**
     * These lists back the three spinners and the percentage picker. They stay empty until form
     * values arrive or restoreState refills them.
     */
    private var colors: List<String> = ArrayList()
    private var clarities: List<String> = ArrayList()
    private var percentages: List<String> = ArrayList()
    private var shapes: List<String> = ArrayList()
    private var priceData: PriceListEntry? = null
    /**
     * These hold the reference price per carat and the reference total, set by the reference
     * observer. updateViews subtracts them, so until that observer runs the differences are
     * measured against 0.0.
     */
    private var computedPrice = 0.0
    private var computedTotal = 0.0

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Typing only the separator, for example ".", becomes "0." with the cursor at the end. If
     * setText fires the watcher again, the new text has length 2, so the rewrite does not repeat.
     */
    private fun onPriceTextChanged(text: String) {
        val decimalSep = DecimalFormatSymbols.getInstance().decimalSeparator
        // A lone decimal separator gets a leading zero
        if (text.length == 1 && text[0] == decimalSep) {
            with(binding.etCarat) {
                setText("0$decimalSep")
                setSelection(getText().length)
            }
        }
        recalculateSelected()
    }

    /**
     * The picker reports indices; newVal (i1) selects the displayed percentage string, such as
     * "5.0%", that is passed on.
     */
    private fun onPercentageSelected(values: List<String>, p: NumberPicker?, i: Int, i1: Int) {
        recalculate(values[i1])
    }

    private fun recalculateSelected() {
        // The picker value is an index into percentages, from 0 to lastIndex, as set in
        // setPercentages. Lists restored while still loading are empty, and nothing is calculated.
        recalculate(percentages.getOrNull(binding.pickerPercentage.value) ?: return)
    }

    private fun showUnknownError() {
        setProgressVisible(false)
        binding.spinnerShapeDm2.isEnabled = false
        binding.spinnerColorDm2.isEnabled = false
        binding.spinnerClarityDm2.isEnabled = false
        binding.pickerPercentage.isEnabled = false
        binding.etCarat.isEnabled = false

        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    private fun applyFormValues(formValues: CalculatorFormValues) {
        setColors(formValues.colors)
        setClarities(formValues.clarities)
        setShapes(formValues.shapes)
        setPercentages(formValues.zenvoZoPercentage.zenvoZoPercentage)
        loadPrices()
    }

    /**
     * Binds the options to a spinner and recalculates on each selection; callbacks that arrive
     * with a null item view are ignored.
     */
    fun setupSpinner(s: Spinner, what: Array<String>) {
        s.adapter = ArrayAdapter<Any?>(
            this, R.layout.spinner_item, R.id.textView, what
        )
        s.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long
            ) {
                if (view != null) {
                    recalculateSelected()
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): CalculatorViewModel {
        return CalculatorViewModelFactory.create(this, applicationContext)
    }

    /**
     * A reference color or clarity missing from the loaded lists falls back to the first entry,
     * and its label is updated to match, so each list must hold at least one item. Shape and carat
     * are passed on unchanged.
     */
    private fun loadPrices() {
        if (clarities.indexOf(compareArgs.clarity) == -1) {
            compareArgs.clarity = clarities[0]
            binding.tvClarity.text = compareArgs.clarity
        }
        if (colors.indexOf(compareArgs.color) == -1) {
            compareArgs.color = colors[0]
            binding.tvColor.text = compareArgs.color
        }
        val data = viewModel.loadPriceData(
            compareArgs.shape, compareArgs.color, compareArgs.clarity, compareArgs.carat
        )
        data.observe(this, createApplyPriceDataObserver())
    }

    private fun createApplyPriceDataObserver(): Observer<PriceListEntry> {
        return Observer { priceData: PriceListEntry ->
            this.priceData = priceData
            // With caratPrice 1000, percentage -10 and exchangeRate 1, this gives 900 per carat,
            // and a carat of 1.5 gives a total of 1350. A reference carat of 0 makes both values
            // 0.
            val price = if (compareArgs.carat == 0.0) 0.0 else priceData.caratPrice * (1 + compareArgs.percentage / 100.0) * viewModel.exchangeRate
            computedPrice = price
            computedTotal = computedPrice * compareArgs.carat

            binding.tvPricePerCarat.text = viewModel.priceFormat().format(computedPrice.roundToInt())
            binding.tvTotalPrice.text = viewModel.priceFormat().format(computedTotal.roundToInt())
            setProgressVisible(false)
            // Runs the comparison again so that its differences use the reference values just
            // stored.
            recalculateSelected()
        }
    }

    private fun updateViews(priceText: String, carat: Double, entry: PriceListEntry) {
        if (priceText.isNotEmpty()) {
            // priceText is the picker label, such as "-10.0%"; its last character, the percent
            // sign, is dropped before parsing. An empty label leaves every comparison view
            // unchanged.
            val percentage = NumberUtils.parseNumber(priceText.substring(0, priceText.length - 1))
            val price = if (carat == 0.0) 0.0 else entry.caratPrice * (1 + percentage / 100) * viewModel.exchangeRate
            val total = carat * price
            val currency = viewModel.currency
            binding.tvComparePricePerCarat.text = String.format(
                Locale.getDefault(),
                "%s%s",
                currency,
                viewModel.priceFormat().format(price.roundToInt())
            )
            binding.tvCompareTotalPrice.text = String.format(
                Locale.getDefault(), "%s%s", currency, viewModel.priceFormat().format(
                    total.roundToInt()
                )
            )
            // Differences are the comparison minus the reference, so 1100 per carat against 900
            // shows 200. Values are rounded to whole units only for display.
            val diffPerCt = price - computedPrice
            val diffPrice = total - computedTotal
            binding.tvDiffPerCarat.text = String.format(
                Locale.getDefault(), "%s%s",
                currency,
                viewModel.priceFormat().format(diffPerCt.roundToInt())
            )
            binding.tvDiffTotal.text = String.format(
                Locale.getDefault(), "%s%s",
                currency,
                viewModel.priceFormat().format(diffPrice.roundToInt())
            )
        }
    }

    private fun setColors(values: List<String>) {
        colors = values
        setupSpinner(binding.spinnerColorDm2, values.toTypedArray())
        // Starts the spinner on the reference color; loadPrices later replaces a reference value
        // that is not in the list.
        binding.spinnerColorDm2.setSelection(values.indexOf(compareArgs.color))
    }

    private fun setClarities(values: List<String>) {
        clarities = values
        setupSpinner(binding.spinnerClarityDm2, values.toTypedArray())
        binding.spinnerClarityDm2.setSelection(values.indexOf(compareArgs.clarity))
    }

    private fun setShapes(values: List<String>) {
        shapes = values
        setupSpinner(binding.spinnerShapeDm2, values.toTypedArray())
        // A reference shape that is not offered keeps its own price; the spinner starts at the first.
        binding.spinnerShapeDm2.setSelection(values.indexOf(compareArgs.shape).coerceAtLeast(0))
    }

    private fun setPercentages(values: List<String>) {
        percentages = values
        val p: NumberPicker = binding.pickerPercentage
        p.minValue = 0
        p.maxValue = values.lastIndex
        p.wrapSelectorWheel = false
        // The reference percentage is rounded to the nearest half and formatted with Locale.US, so
        // with a dot, then looked up among the labels. For example, 12.3 becomes "12.5%"; when
        // there is no match, the last label is selected.
        val index = values.indexOf(String.format(Locale.US, "%.1f%%", roundToHalf(compareArgs.percentage)))
        p.value = if (index == -1) values.lastIndex else index
        // There is one label for each index from 0 to lastIndex, matching the range set above.
        p.displayedValues = values.toTypedArray()
        p.setOnValueChangedListener { p1: NumberPicker?, oldVal: Int, newVal: Int ->
            onPercentageSelected(
                values, p1, oldVal, newVal
            )
        }
    }

    /**
     * Refills the lists and spinner adapters from the bundle before form values arrive; the
     * percentage picker is configured only by setPercentages.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        percentages = savedInstanceState.getStringArray(PERCENTAGES_ARRAY_KEY)?.toList().orEmpty()
        colors = savedInstanceState.getStringArray(COLORS_ARRAY_KEY)?.toList().orEmpty()
        clarities = savedInstanceState.getStringArray(CLARITY_ARRAY_KEY)?.toList().orEmpty()
        shapes = savedInstanceState.getStringArray(SHAPES_ARRAY_KEY)?.toList().orEmpty()
        setupSpinner(binding.spinnerColorDm2, colors.toTypedArray())
        setupSpinner(binding.spinnerClarityDm2, clarities.toTypedArray())
        setupSpinner(binding.spinnerShapeDm2, shapes.toTypedArray())
    }

    private fun roundToHalf(value: Double): Double {
        // Rounds to the nearest 0.5, with ties going up: 2.26 gives 4.52, then 5, then 2.5, while
        // -2.25 gives -4.5, then -4, then -2.0.
        return (value * 2).roundToInt() / 2.0
    }

    /**
     * An empty carat field skips the request. The comparison uses the typed carat and the current
     * spinner items, while the reference keeps compareArgs.carat. Each call observes a new
     * LiveData with this activity as owner.
     */
    private fun recalculate(curPercentage: String) {
        if (binding.etCarat.text.toString().isEmpty()) {
            return
        }
        val carat = NumberUtils.parseNumber(binding.etCarat.text.toString())
        val color = binding.spinnerColorDm2.selectedItem.toString()
        val clarity = binding.spinnerClarityDm2.selectedItem.toString()
        viewModel.requestTracker.cancelRequests(this)
        val data = viewModel.loadPriceData(
            binding.spinnerShapeDm2.selectedItem.toString(), color, clarity, carat
        )
        data.observe(this) { entry: PriceListEntry ->
            updateViews(curPercentage, carat, entry)
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.flProgress, visible)
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before restoreState, which sets up the spinners through it.
        binding = CompareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast needs the extra that createIntent puts; the reference labels below are read
        // from it.
        compareArgs = intent.getSerializableExtra(COMPARE_ARGS_EXTRA_KEY) as CompareArgs

        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
        binding.btnBack.setOnClickListener { view: View? -> onBackClick(view) }
        binding.tvShape.text = compareArgs.shape
        binding.tvCarat.text =
            String.format(Locale.getDefault(), "%s CT", NumberUtils.formatNumber(compareArgs.carat))

        binding.tvColor.text = compareArgs.color
        binding.tvClarity.text = compareArgs.clarity
        binding.tvPercentage.text = String.format(
            Locale.getDefault(), "%s%%", NumberUtils.formatFixed(
                compareArgs.percentage, 1
            )
        )
        // The prefilled carat is set before the watcher is attached, so it does not call
        // onPriceTextChanged while the lists are still empty.
        binding.etCarat.setText(NumberUtils.formatNumber(compareArgs.carat))
        binding.etCarat.addTextChangedListener(TextChangedWatcher { s: String -> onPriceTextChanged(s) })
        val drawable = TextDrawable(
            binding.etCarat, getString(R.string.calculator_per_carat)
        )
        binding.etCarat.setCompoundDrawables(null, null, drawable, null)

        val currency = viewModel.currency
        binding.tvPerCaratLabel.text = String.format(
            Locale.getDefault(),
            getString(R.string.placeholder_ct),
            currency
        )
        binding.tvTotalLabel.text = String.format(
            Locale.getDefault(),
            getString(R.string.placeholder_total),
            currency
        )
        binding.tvComparePerCaratLabel.text = String.format(
            Locale.getDefault(),
            getString(R.string.placeholder_ct),
            currency
        )
        val data: LiveData<CalculatorFormValues> = viewModel.formValues
        // Form values hide the progress overlay and start the whole chain. An error event also
        // hides the overlay, but disables the five inputs instead.
        data.observe(this) { formValues: CalculatorFormValues ->
            setProgressVisible(false)
            applyFormValues(formValues)
        }
        val data2: LiveData<String> = viewModel.errorEvent
        data2.observe(this) { showUnknownError() }
        setProgressVisible(true)

        // Set before loadFormValues so that the request made there sees it.
        viewModel.fractionStep = 0.5
        viewModel.loadFormValues()
    }

    /**
     * Only the option lists are saved; on recreation compareArgs is read again from the intent,
     * without the fallbacks that loadPrices applied.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray(PERCENTAGES_ARRAY_KEY, percentages.toTypedArray())
        outState.putStringArray(COLORS_ARRAY_KEY, colors.toTypedArray())
        outState.putStringArray(CLARITY_ARRAY_KEY, clarities.toTypedArray())
        outState.putStringArray(SHAPES_ARRAY_KEY, shapes.toTypedArray())
    }

    companion object {
        /**
         * Puts CompareArgs under the key that onCreate reads it from.
         */
        fun createIntent(context: Context, compareArgs: CompareArgs): Intent {
            return Intent(context, CompareActivity::class.java)
                .putExtra(COMPARE_ARGS_EXTRA_KEY, compareArgs)
        }
    }
}
