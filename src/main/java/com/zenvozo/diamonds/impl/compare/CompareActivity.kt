/*
 * Shows a reference diamond passed in the launch intent beside a second, editable diamond, and
 * displays each one's price per carat and total price, plus the difference between them. onCreate
 * fills the reference fields and asks the view model for filter options. When the options arrive,
 * applyFormValues fills the spinners and the percentage picker, then ensureValidSelections fetches
 * the reference price. That price is stored in ourPricePerCarat and ourTotalPrice, which
 * showCalculation subtracts from the second diamond's price each time the size, a spinner or the
 * picker changes.
 */
package com.zenvozo.diamonds.impl.compare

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
import app.base.mvvm.BaseMvvmActivity
import app.binding2.CompareBinding
import app.calculator.di.PriceCalculatorViewModelProvider
import app.compare.Diamond as CompareArgs
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.FilterOptions
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.calculator.presentation.PriceCalculatorViewModel
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import ui.widget.TextDrawable

/**
 * Compare activity
 */
internal class CompareActivity : BaseMvvmActivity<PriceCalculatorViewModel>() {

    /**
     * Option lists for the second diamond's form. They are filled from the loaded filter options
     * or restored from saved state, and saved again in onSaveInstanceState.
     */
    private var colors: List<String> = ArrayList()
    private var clarities: List<String> = ArrayList()
    private var percentages: List<String> = ArrayList()
    private var shapes: List<String> = ArrayList()

    private var selectedPrice: DiamondPrice? = null

    /**
     * Reference prices, 0.0 until the observer in ensureValidSelections runs; before then
     * showCalculation's differences equal the second diamond's full prices.
     */
    private var ourPricePerCarat = 0.0
    private var ourTotalPrice = 0.0

    /**
     * Read from the intent in onCreate; ensureValidSelections may replace its clarity and color.
     */
    private lateinit var compareArgs: CompareArgs
    private lateinit var binding: CompareBinding

    override fun createViewModel(savedInstanceState: Bundle?): PriceCalculatorViewModel =
        PriceCalculatorViewModelProvider.createCalculatorViewModel(this, applicationContext)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CompareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry the extra put by createIntent, because the non-null cast fails
        // when it is missing.
        compareArgs = intent.getSerializableExtra(COMPARE_ARGS_EXTRA_KEY) as CompareArgs
        // Runs after inflation because restoreState builds adapters on the bound spinners.
        savedInstanceState?.let { restoreState(it) }
        binding.toolbarLeftButton.setOnClickListener { finish() }
        binding.tvShapeValueDm1.text = compareArgs.shape
        // Size shows up to two decimals followed by CT.
        binding.tvSizeValueDm1.text = String.format(
            Locale.getDefault(),
            "%s CT",
            NumberUtils.formatUpToTwoDecimals(compareArgs.size)
        )
        binding.tvColorValueDm1.text = compareArgs.color
        binding.tvClarityValueDm1.text = compareArgs.clarity
        // The reference rap percent shows one decimal; "%%" in the format prints a literal percent
        // sign.
        binding.tvRapValueDm1.text = String.format(
            Locale.getDefault(),
            "%s%%",
            NumberUtils.formatWithDecimals(compareArgs.rapPercent, 1)
        )
        // The second diamond starts at the reference size.
        binding.editTextSizeDm2.setText(NumberUtils.formatUpToTwoDecimals(compareArgs.size))
        binding.editTextSizeDm2.addTextChangedListener(TextChangedWatcher { s: String ->
            val separator = DecimalFormatSymbols.getInstance().decimalSeparator
            // Entering only the decimal separator, for example ".", turns the text into "0." and
            // moves the cursor to the end. The setText call re-enters this watcher with a
            // two-character string, so it does not loop.
            if (s.length == 1 && s[0] == separator) {
                binding.editTextSizeDm2.setText("0" + separator)
                binding.editTextSizeDm2.setSelection(binding.editTextSizeDm2.text.length)
            }
            showCalculation()
        })
        // The per-carat label is drawn as the end drawable inside the size field.
        binding.editTextSizeDm2.setCompoundDrawables(
            null,
            null,
            TextDrawable(binding.editTextSizeDm2, getString(R.string.calculator_per_carat)),
            null
        )
        // The currency symbol is inserted into the reference and difference column placeholders.
        val currency = viewModel.getCurrencySymbol()
        binding.tvCtDm1.text =
            String.format(Locale.getDefault(), getString(R.string.placeholder_ct), currency)
        binding.tvTotalDm1.text =
            String.format(Locale.getDefault(), getString(R.string.placeholder_total), currency)
        binding.tvCtDifference.text =
            String.format(Locale.getDefault(), getString(R.string.placeholder_ct), currency)
        // Loaded options hide the progress overlay and fill the form, and the form setup then
        // starts the reference price fetch.
        viewModel.filterOptions.observe(this) { filterOptions: FilterOptions ->
            showProgress(false)
            applyFormValues(filterOptions)
        }
        viewModel.unknownErrorEvent.observe(this) { showLoadError() }
        // The progress overlay stays up until options arrive or the error handler hides it.
        showProgress(true)
        viewModel.loadFilterOptions()
    }

    private fun showProgress(show: Boolean) {
        binding.flProgress.setVisibleOrGone(show)
    }

    /**
     * Show diamond calculation
     *
     * @param percentage Percentage
     */
    private fun showCalculation(percentage: String = percentages.getOrElse(binding.rapPicker.value) { "" }) {
        // The default argument reads the percentage at the picker's current index and falls back
        // to "" when that index is out of range, such as before options load. Nothing is computed
        // while the percentage or size text is empty.
        if (percentage.isEmpty() || binding.editTextSizeDm2.text.toString().isEmpty()) {
            return
        }
        // Unparsable size text counts as 0.0 carats.
        val keyCarat = NumberUtils.parseDoubleOrZero(binding.editTextSizeDm2.text.toString())
        val keyColor = binding.spinnerColorDm2.selectedItem.toString()
        val keyClarity = binding.spinnerClarityDm2.selectedItem.toString()
        // Each call adds a new observer whose lambda captures this call's percentage and carat.
        // Any observers this activity holds on caratPriceResult are removed first.
        viewModel.caratPriceResult.removeObservers(this)
        val data = viewModel.fetchCaratPrice(
            binding.spinnerShapeDm2.selectedItem.toString(),
            keyColor,
            keyClarity,
            keyCarat
        )
        data.observe(this) { diamondPrice: DiamondPrice ->
            if (percentage.isNotEmpty()) {
                val diamondPricePerCarat: Double
                val diamondTotalPrice: Double
                // Drops the trailing percent sign, so "-20.0%" becomes "-20.0".
                val percentageValue =
                    percentage.substring(0, percentage.length - 1)
                val diamondRapPercent = NumberUtils.parseDoubleOrZero(percentageValue)
                // Per-carat price is the base price adjusted by the rap percent and scaled by
                // zenvoZoPercentage. For example, base 5000 at -20% gives 4000; with a factor of
                // 1.1 that is 4400 per carat, and a 1.5 carat size makes the total 6600. Zero
                // carats show 0 per carat.
                diamondPricePerCarat = if (keyCarat == 0.0) {
                    0.0
                } else {
                    diamondPrice.pricePerCarat * (1 + diamondRapPercent / 100) * viewModel.zenvoZoPercentage
                }
                diamondTotalPrice = keyCarat * diamondPricePerCarat
                val currency = viewModel.getCurrencySymbol()
                // Values are rounded to whole units before formatting, so 4399.6 shows as 4400.
                binding.tvCtValueDm2.text = String.format(
                    Locale.getDefault(),
                    "%s%s", currency,
                    viewModel.createDecimalFormat().format(
                        diamondPricePerCarat.roundToInt()
                    )
                )
                binding.tvTotalValueDm2.text = String.format(
                    Locale.getDefault(),
                    "%s%s", currency,
                    viewModel.createDecimalFormat().format(diamondTotalPrice.roundToInt())
                )
                // Differences are second diamond minus reference and go negative when the second
                // is cheaper. For example, 4400 per carat against a reference of 5000 shows -600.
                val diffPerCarat = diamondPricePerCarat - ourPricePerCarat
                val diffTotal = diamondTotalPrice - ourTotalPrice
                binding.tvDifferenceValuePricePerCarat.text = String.format(
                    Locale.getDefault(),
                    "%s%s", currency,
                    viewModel.createDecimalFormat().format(diffPerCarat.roundToInt())
                )
                binding.tvDifferenceValueTotalPrice.text = String.format(
                    Locale.getDefault(),
                    "%s%s", currency,
                    viewModel.createDecimalFormat().format(diffTotal.roundToInt())
                )
            }
        }
    }

    /**
     * Set discount/ rap percentages
     *
     * @param percentages Percentages
     */
    private fun setPercentages(percentages: List<String>) {
        this.percentages = percentages
        // The picker indexes the percentage list directly, and wrapping is off so the list does
        // not cycle.
        binding.rapPicker.minValue = 0
        binding.rapPicker.maxValue = this.percentages.lastIndex
        binding.rapPicker.wrapSelectorWheel = false
        // The reference rap is rounded to the nearest half and formatted with Locale.US to one
        // decimal and a dot separator before lookup. For example, -23.3 becomes "-23.5%". When no
        // entry matches, the picker starts at the last index.
        val pickerValue =
            String.format(Locale.US, "%.1f%%", roundToHalf(compareArgs.rapPercent))
        val index = this.percentages.indexOf(pickerValue)
        binding.rapPicker.value = if (index == -1) {
            this.percentages.lastIndex
        } else {
            index
        }
        binding.rapPicker.displayedValues = this.percentages.toTypedArray<String>()
        // The listener passes the new entry explicitly rather than relying on showCalculation's
        // default, which reads the picker value.
        binding.rapPicker.setOnValueChangedListener { _: NumberPicker?, _: Int, newVal: Int ->
            showCalculation(
                percentages[newVal]
            )
        }
    }

    private fun roundToHalf(d: Double): Double {
        // Doubles, rounds, then halves. For example, 2.24 becomes 4.48, then 4, then 2.0, while
        // 2.25 becomes 4.5, then 5, then 2.5; roundToInt rounds ties up.
        return ((d * 2).roundToInt() / 2.0)
    }

    /**
     * Set shapes
     *
     * @param shapes Shapes
     */
    private fun setShapes(shapes: List<String>) {
        this.shapes = shapes
        // Creating the adapter and listener here means later selection changes trigger a
        // recalculation.
        setupSpinner(binding.spinnerShapeDm2, this.shapes.toTypedArray())
        // The reference keeps a shape that is not offered, as the price lookup maps every shape to
        // the round or pear list; the spinner then starts at the first shape.
        binding.spinnerShapeDm2.setSelection(this.shapes.indexOf(compareArgs.shape).coerceAtLeast(0))
    }

    /**
     * Set colors
     *
     * @param colors Colors
     */
    private fun setColors(colors: List<String>) {
        this.colors = colors
        setupSpinner(binding.spinnerColorDm2, this.colors.toTypedArray())
        binding.spinnerColorDm2.setSelection(this.colors.indexOf(compareArgs.color))
    }

    /**
     * Set clarities
     *
     * @param clarities Clarities
     */
    private fun setClarities(clarities: List<String>) {
        this.clarities = clarities
        setupSpinner(binding.spinnerClarityDm2, this.clarities.toTypedArray())
        binding.spinnerClarityDm2.setSelection(this.clarities.indexOf(compareArgs.clarity))
    }

    /**
     * Setup and bind spinner
     *
     * @param spinner Spinner to build adapter
     * @param what    Data used to populate spinner
     */
    private fun setupSpinner(spinner: Spinner, what: Array<String>) {
        // Items are rendered with the spinner_item layout, with text placed in its textView.
        spinner.adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            R.id.textView, what
        )
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A selection reported without an item view does not trigger a recalculation.
                if (view != null) {
                    showCalculation()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Apply form options to recalculate the price
     */
    private fun applyFormValues(formOptions: FilterOptions) {
        // The lists are set before ensureValidSelections because it reads colors and clarities.
        // Its observer also calls showCalculation, which reads the spinners and the picker.
        setColors(formOptions.colors)
        setClarities(formOptions.clarities)
        setShapes(formOptions.shapes)
        setPercentages(formOptions.zenvoZoPercentage.zenvoZoPercentage)
        ensureValidSelections()
    }

    private fun showLoadError() {
        showProgress(false)
        // Disabling every input stops further edits and recalculations after options fail to load.
        binding.spinnerShapeDm2.isEnabled = false
        binding.spinnerColorDm2.isEnabled = false
        binding.spinnerClarityDm2.isEnabled = false
        binding.rapPicker.isEnabled = false
        binding.editTextSizeDm2.isEnabled = false
        Toast.makeText(
            this,
            R.string.unknown_error,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Fall back to the first available clarity and color, then load the reference diamond price
     */
    private fun ensureValidSelections() {
        // A reference clarity or color missing from the loaded options is replaced by the first
        // option, and the reference column text is updated to match.
        if (clarities.indexOf(compareArgs.clarity) == -1) {
            compareArgs.clarity = clarities[0]
            binding.tvClarityValueDm1.text = compareArgs.clarity
        }
        if (colors.indexOf(compareArgs.color) == -1) {
            compareArgs.color = colors[0]
            binding.tvColorValueDm1.text = compareArgs.color
        }
        // The reference price is fetched with the possibly replaced clarity and color and the
        // original shape and size.
        val data = viewModel.fetchCaratPrice(
            compareArgs.shape,
            compareArgs.color,
            compareArgs.clarity,
            compareArgs.size
        )
        // Uses the same formula as showCalculation but with the reference rap percent. For
        // example, base 6000 at -10% with a factor of 1.0 gives 5400 per carat, and 2 carats gives
        // a 10800 total.
        data.observe(this) { diamondPrice: DiamondPrice ->
            selectedPrice = diamondPrice
            val calculatedOurPricePerCarat: Double
            calculatedOurPricePerCarat = if (compareArgs.size == 0.0) {
                0.0
            } else {
                diamondPrice.pricePerCarat * (1 + compareArgs.rapPercent / 100) * viewModel.zenvoZoPercentage
            }
            ourPricePerCarat = calculatedOurPricePerCarat
            ourTotalPrice = ourPricePerCarat * compareArgs.size
            // These values carry no currency symbol because the column labels set in onCreate
            // already include it.
            binding.tvCtValueDm1.text =
                viewModel.createDecimalFormat().format(ourPricePerCarat.roundToInt())
            binding.tvTotalValueDm1.text =
                viewModel.createDecimalFormat().format(ourTotalPrice.roundToInt())
            showProgress(false)
            // Recalculates so the differences use the newly stored reference prices.
            showCalculation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the option lists are saved; the reference diamond is read again from the intent.
        outState.putStringArray(PERCENTAGES_ARRAY_KEY, percentages.toTypedArray<String?>())
        outState.putStringArray(COLORS_ARRAY_KEY, colors.toTypedArray<String?>())
        outState.putStringArray(CLARITY_ARRAY_KEY, clarities.toTypedArray<String?>())
        outState.putStringArray(SHAPES_ARRAY_KEY, shapes.toTypedArray<String?>())
    }

    /**
     * Missing arrays become empty lists. The spinners are rebuilt here before onCreate reloads the
     * options; the percentage picker is left until options load.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        percentages =
            savedInstanceState.getStringArray(PERCENTAGES_ARRAY_KEY)?.toList() ?: emptyList()
        colors = savedInstanceState.getStringArray(COLORS_ARRAY_KEY)?.toList() ?: emptyList()
        clarities = savedInstanceState.getStringArray(CLARITY_ARRAY_KEY)?.toList() ?: emptyList()
        shapes = savedInstanceState.getStringArray(SHAPES_ARRAY_KEY)?.toList() ?: emptyList()
        setupSpinner(binding.spinnerColorDm2, colors.toTypedArray())
        setupSpinner(binding.spinnerClarityDm2, clarities.toTypedArray())
        setupSpinner(binding.spinnerShapeDm2, shapes.toTypedArray())
    }

    companion object {
        /**
         * Keys for the intent extra and for the saved option arrays.
         */
        private const val COMPARE_ARGS_EXTRA_KEY = "compare_args_extra_key"
        private const val PERCENTAGES_ARRAY_KEY = "percentages_array_key"
        private const val COLORS_ARRAY_KEY = "colors_array_key"
        private const val CLARITY_ARRAY_KEY = "clarity_array_key"
        private const val SHAPES_ARRAY_KEY = "shape_array_key"

        /**
         * Create compare activity intent
         *
         * @param context     Context
         * @param compareArgs [CompareArgs] [Serializable] object
         * @return Intent
         */
        fun createIntent(context: Context, compareArgs: CompareArgs): Intent {
            // Stores compareArgs as a Serializable extra under the key that onCreate reads back.
            return Intent(context, CompareActivity::class.java)
                .putExtra(COMPARE_ARGS_EXTRA_KEY, compareArgs)
        }
    }
}
