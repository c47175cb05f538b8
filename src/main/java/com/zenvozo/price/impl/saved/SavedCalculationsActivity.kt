/*
 * Shows the saved diamond price calculations in a list and lets the user return one to the calling
 * screen, select several to see their combined carat, total price and average price per carat,
 * shift the rap percent of the whole selection with a picker, rename an entry, or delete the
 * selection. Lists arrive from the view model through savedStateLive and labels. The selection
 * lives in calculationsAdapter.selectedItems, and refreshTotals and the picker both read it.
 * Renames, picker changes and deletions pass the adapter's full remaining list to
 * viewModel.deleteCalculations through updateSelectedCalculations.
 */
package com.zenvozo.price.impl.saved

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import adapter.BaseViewHolder
import adapter.ItemClickListener
import adapter.SelectableAdapter
import app.base.mvvm.BaseMvvmActivity
import app.binding2.SavedCalculationItemBinding
import app.binding2.SavedCalculationsBinding
import app.price.PriceStepsAction
import app.price.di.PriceServiceModule
import app.ui.setOnDebouncedClickListener
import app.ui.setLastItemBottomMargin
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.base.presentation.widget.SaveEditDialog
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.formatOneDecimal
import com.zenvozo.core.utils.formatUpToTwoDecimals
import com.zenvozo.core.utils.formatWholeNumber
import com.zenvozo.core.utils.parsePercent
import com.zenvozo.core.utils.roundToPlaces
import com.zenvozo.price.api.data.models.DiamondItem
import com.zenvozo.price.api.data.models.PriceConstants
import com.zenvozo.price.api.data.models.SavedCalculationItem
import com.zenvozo.price.impl.R

class SavedCalculationsActivity : BaseMvvmActivity<SavedCalculationsViewModel>(),
    ConfirmationDialog.ConfirmationListener {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; the screen loads its data from the view
         * model rather than from the intent.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SavedCalculationsActivity::class.java)
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, which holds only while the binding is touched
     * solely from the main thread, as every use here is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SavedCalculationsBinding.inflate(layoutInflater) }

    /**
     * Selection state lives here. The adapter's selectedItems set feeds the totals, the picker and
     * the delete action, so every change to it has to be followed by refreshTotals and
     * updateSectionVisibility.
     */
    private lateinit var calculationsAdapter: SelectableAdapter<SavedCalculationItem>

    /**
     * Remembers which row opened SaveEditDialog until the fragment result with the new name comes
     * back; it is null otherwise.
     */
    private var editingItem: SavedCalculationItem? = null

    /**
     * Prefix for formatted prices; it stays empty until the first saved state arrives.
     */
    private var currencySymbol: String = ""

    override fun createViewModel(savedInstanceState: Bundle?): SavedCalculationsViewModel {
        // The factory receives module-provided repository, store, rates source and currency
        // updater, and ViewModelProvider keeps the same view model across configuration changes.
        val factory = SavedCalculationsViewModel.SavedCalculationsViewModelFactory(
            PriceServiceModule.providePriceRepository(this),
            PriceStepsAction(),
            PriceServiceModule.providePriceLocalStore(this),
            PriceServiceModule.provideRatesSource(this),
            PriceServiceModule.provideCurrencyUpdater(this)
        )
        return ViewModelProvider(this, factory)[SavedCalculationsViewModel::class.java]
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbarLeftButton.setOnDebouncedClickListener {
            finish()
        }

        // The three lambdas handle a row tap, which returns the item to the caller, a checkbox
        // change, which updates the selection and totals, and an edit icon tap, which opens the
        // rename dialog.
        calculationsAdapter = SelectableAdapter(mutableListOf()) { parent, _ ->
            CalculationsAdapter(layoutInflater,
                parent,
                { _, item ->
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra(
                                "calculation_extra_key",
                                item.savedCalculation
                            )
                            .putExtra(
                                "diamond_price_extra_key",
                                item.diamondPrice
                            )
                    )
                    // The result carries both the calculation and its diamond price under the two
                    // extra keys, so the caller can rebuild the price without looking it up again.
                    finish()
                },
                { _, item, isChecked ->
                    if (isChecked) {
                        calculationsAdapter.selectedItems.add(item)
                    } else {
                        calculationsAdapter.selectedItems.remove(item)
                    }
                    updateSectionVisibility()
                    // The count is passed twice, once to choose the plural form and once as the
                    // format argument.
                    binding.tvItemSelected.text = resources.getQuantityString(
                        R.plurals.items_selected,
                        calculationsAdapter.selectedItems.size,
                        calculationsAdapter.selectedItems.size
                    )
                    refreshTotals()
                },
                { _, item ->
                    editingItem = item
                    val dialog = SaveEditDialog.newInstance(
                        getString(R.string.calculation_name), item.savedCalculation.title
                    )
                    dialog.show(supportFragmentManager, SaveEditDialog::class.java.name)
                })
        }
        binding.rvCalculations.adapter = calculationsAdapter
        // Receives the edited name from SaveEditDialog. It renames the remembered row, redraws,
        // pushes the changed list to the view model and then forgets the row.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            this
        ) { _, result ->
            val name = result.getString("EDITED_EXTRA")
            editingItem?.savedCalculation?.title = name
            calculationsAdapter.notifyDataSetChanged()
            updateSelectedCalculations()
            editingItem = null
            KeyboardUtils.hideSoftInput(this, window.decorView)
        }

        binding.flCancelSelection.setOnDebouncedClickListener {
            calculationsAdapter.selectedItems.clear()
            calculationsAdapter.notifyDataSetChanged()
            refreshTotals()
            updateSectionVisibility()
        }

        binding.flDelete.setOnDebouncedClickListener {
            // Request code 100 is what onResult checks to know the deletion was confirmed.
            val dialog = ConfirmationDialog.newInstance(
                getString(R.string.delete_saved_calculations),
                getString(R.string.are_you_sure_you_want_to_delete_selected_saved_calculations),
                100
            )
            dialog.show(supportFragmentManager, "")
        }

        viewModel.labels.observe(this) {
            applyRapPercentOptions(it)
        }

        // currencySymbol is set before refreshTotals so the totals are formatted with the current
        // symbol.
        viewModel.savedStateLive.observe(this) { state ->
            currencySymbol = state.currencySymbol
            refreshTotals()
            calculationsAdapter.setItems(state.savedCalculations)
            updateSectionVisibility()
        }
    }

    private fun applyRapPercentOptions(
        labels: List<String>,
    ) {
        // Copies the labels into a mutable list, because setupRapPercentPicker may insert an extra
        // option and must not change the view model's list.
        setupRapPercentPicker(labels.toMutableList())
    }

    /**
     * Gives the carat-weighted mean rap percent of the selection. An empty selection sums to 0.0
     * without dividing. Example: 1 ct at -20 and 3 ct at -10 gives (-20*1 + -10*3)/4 = -12.5.
     */
    private fun weightedRapPercent(totalCarat: Double): Double {
        return calculationsAdapter.selectedItems.sumOf { item ->
            (item.savedCalculation.rapPer * item.savedCalculation.carat) / totalCarat
        }
    }

    private fun totalCarat(): Double {
        return calculationsAdapter.selectedItems.sumOf { it.savedCalculation.carat }
    }

    private fun setupRapPercentPicker(options: MutableList<String>) {
        val totalCarat = totalCarat()

        val weightedRapPer = weightedRapPercent(totalCarat)

        val minPercent = -99.0

        // Maps the weighted value to a list position counted from -99. For example, 12.4 gives
        // floor(12.4 + 99) = 111, which corresponds to 12, and values below -99 clamp to position
        // 0.
        val listIndex = when {
            weightedRapPer < minPercent -> 0
            weightedRapPer > 99.0 -> PriceConstants.rapPercentSum(1.0)
            else -> Math.floor(weightedRapPer - minPercent).toInt()
        }
        val calculated = minPercent + listIndex
        // Insert the exact weighted value when it falls between two whole-percent options
        if ((weightedRapPer - calculated) >= 1e-10) {
            // Continuing the example, 12.4 - 12 = 0.4 is above the tolerance, so "12.4%" goes in
            // right after the 12 entry at position 112. Whole values such as 0.0 from an empty
            // selection insert nothing.
            options.add(listIndex + 1, "${weightedRapPer.formatUpToTwoDecimals()}%")
        }

        binding.pickerRapPercent.apply {
            minValue = 0
            maxValue = options.size - 1
            wrapSelectorWheel = false
            displayedValues = options.toTypedArray()
            // The picker always starts on the zero entry, not on the weighted value.
            val index = options.indexOf("${0.0.formatOneDecimal()}%")
            value = index
            // The move is applied as a relative shift. Going from the 0 label to the 2 label adds
            // 2 to every selected item's rapPer, so items keep their differences.
            setOnValueChangedListener { _, oldIndex, newIndex ->
                val oldValue = parsePercent(displayedValues[oldIndex])
                val newValue = parsePercent(displayedValues[newIndex])
                val delta = newValue - oldValue
                calculationsAdapter.selectedItems.forEach {
                    it.savedCalculation.rapPer += delta
                }
                refreshTotals()
                updateSelectedCalculations()
            }
        }
    }

    private fun updateSelectedCalculations() {
        // Sends every item in the list, selected or not, as a set of its saved calculations.
        val set = calculationsAdapter.items.map { item -> item.savedCalculation }.toSet()
        setSelectedCalculations(set)
    }

    private fun setSelectedCalculations(set: Set<DiamondItem>) {
        viewModel.deleteCalculations(set.toHashSet())
    }

    /**
     * Rounds the weighted rap percent to a whole number and moves the picker to the matching
     * label. For example, -12.5 rounds and is looked up as its one-decimal percent string.
     */
    private fun syncRapPercentPicker(totalCarat: Double) {
        val rounded =
            roundToPlaces(weightedRapPercent(totalCarat), 0)
        val displayedValues = binding.pickerRapPercent.displayedValues.toList()
        val index = displayedValues.indexOf("${rounded.formatOneDecimal()}%")
        binding.pickerRapPercent.value = index
    }

    /**
     * The empty-state group and the list-related views are mutually exclusive, while the delete
     * group depends only on whether anything is selected.
     */
    private fun updateSectionVisibility() {
        binding.groupEmptySavedCalculations.setVisibleOrGone(calculationsAdapter.items.isEmpty())
        binding.groupTopSection.setVisibleOrGone(calculationsAdapter.items.isNotEmpty())
        binding.divider.setVisibleOrGone(calculationsAdapter.items.isNotEmpty())
        binding.rvCalculations.setVisibleOrGone(calculationsAdapter.items.isNotEmpty())
        binding.groupDelete.setVisibleOrGone(calculationsAdapter.selectedItems.isNotEmpty())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshTotals() {
        val totalCarat = totalCarat()

        // Each item contributes price per carat in the current currency × carat × (100 +
        // rapPer)/100. For example, 5000 × 1.5 × 0.8 = 6000 for rapPer -20.
        val totalPrice = calculationsAdapter.selectedItems.sumOf {
            it.diamondPrice.getCurrentCurrencyPrice(viewModel.currentRate()) * it.savedCalculation.carat * ((100 + it.savedCalculation.rapPer) / 100)
        }
        // Rows are redrawn because their per-carat and total texts depend on rapPer, which the
        // picker changes.
        calculationsAdapter.notifyDataSetChanged()
        // The average is taken only when the total is non-zero, so an empty selection shows 0
        // instead of dividing by a zero carat sum.
        val avg = if (totalPrice != 0.0) totalPrice / totalCarat else 0.0
        binding.tvAvgPpcValue.text = formatPrice(avg)
        binding.tvTotalCtValue.text = (totalCarat.formatUpToTwoDecimals())
        binding.tvTotalValue.text = formatPrice(totalPrice)
        syncRapPercentPicker(totalCarat)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResult(requestCode: Int, data: Intent?) {
        // Runs only for the deletion confirmation opened with code 100.
        if (requestCode == 100) {
            // The selection is copied before removal because it is cleared right after the list is
            // trimmed.
            val selectedItems = calculationsAdapter.selectedItems.toList()
            val toSet = selectedItems.toSet()
            calculationsAdapter.items.removeAll(toSet)
            calculationsAdapter.selectedItems.clear()
            // The trimmed list goes to the view model before the totals are recomputed over the
            // now-empty selection.
            updateSelectedCalculations()
            calculationsAdapter.notifyDataSetChanged()
            binding.groupDelete.setVisibleOrGone(calculationsAdapter.items.isNotEmpty())
            refreshTotals()
            Toast.makeText(
                this,
                getString(R.string.selected_calculation_deleted_successfully),
                Toast.LENGTH_SHORT
            ).show()
            updateSectionVisibility()
        }
    }

    /**
     * The symbol is prefixed to the view model's number format.
     */
    private fun formatPrice(price: Double): String {
        return currencySymbol + viewModel.createPriceFormat().format(price)
    }

    inner class CalculationsAdapter(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onClickListener: ItemClickListener<SavedCalculationItem>,
        private val onCheckedUncheckedListener: (Int, SavedCalculationItem, Boolean) -> Unit,
        private val onEditListener: (Int, SavedCalculationItem) -> Unit,
    ) : BaseViewHolder<SavedCalculationItem>(
        layoutInflater, parent, R.layout.item_saved_calculation
    ) {
        private val binding = SavedCalculationItemBinding.bind(this.itemView)
        private lateinit var item: SavedCalculationItem

        init {
            // The click reads the item field at click time, so it always refers to the item bound
            // most recently.
            this.itemView.setOnDebouncedClickListener {
                onClickListener.onItemClick(it, item)
            }
        }

        override fun bind(item: SavedCalculationItem) {
            this.item = item
            val savedCalculation = item.savedCalculation
            binding.title.text = savedCalculation.title

            binding.calculationInfo.text = String.format(
                "%s, %sCt. %s %s",
                savedCalculation.shape,
                savedCalculation.carat.formatUpToTwoDecimals(),
                savedCalculation.color,
                savedCalculation.clarity
            )
            binding.rapPercent.text = savedCalculation.rapPer.formatWholeNumber()
            val pricePerCarat =
                item.diamondPrice.getCurrentCurrencyPrice(viewModel.currentRate())
            // Applies the rap percent to the per-carat price. For example, 4000 with rapPer -25
            // becomes 3000, and the row total is that times carat.
            val newPricePerCarat = pricePerCarat * ((100 + savedCalculation.rapPer) / 100)
            binding.pricePerCarat.text = viewModel.createPriceFormat().format(newPricePerCarat)
            val totalPrice = newPricePerCarat * savedCalculation.carat
            binding.totalPrice.text = viewModel.createPriceFormat().format(totalPrice)

            binding.pricePerCaratTitle.text = getString(R.string.placeholder_ct, currencySymbol)
            binding.totalPriceTitle.text = getString(R.string.placeholder_total, currencySymbol)
            // Detaching the listener first stops the recycled view from reporting the new
            // isChecked value as a user change for this item.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = this.itemView.isSelected
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                onCheckedUncheckedListener(bindingAdapterPosition, item, isChecked)
            }

            binding.editIcon.setOnDebouncedClickListener {
                onEditListener(bindingAdapterPosition, item)
            }

            // Uses the outer adapter's count so the last row gets the extra bottom margin.
            val itemCount = calculationsAdapter.itemCount
            setLastItemBottomMargin(
                itemCount,
                binding.root
            )
        }
    }
}
