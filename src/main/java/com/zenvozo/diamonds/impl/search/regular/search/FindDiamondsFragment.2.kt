package com.zenvozo.diamonds.impl.search.regular.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.diamonds.binding.ColorFilterBinding
import bindings.DialogFindDiamondBinding
import app.diamonds.binding.MeasurementsBinding
import app.diamonds.binding.ShadeInclusionsFilterBinding
import com.zenvozo.base.presentation.widget.ImeListenerEditTextWithSuffix
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.impl.R
import extensions.updateVisibility
import kotlin.properties.Delegates

/**
 * Fragment for building a diamond search; the inner holders write selections straight into
 * diamondSearch.filter and mark the search as changed through changeFlags.
 */
class FindDiamondsFragment : Fragment() {

    /**
     * Reading diamondSearch before it is assigned throws IllegalStateException, so every listener
     * below must only fire after it is set.
     */
    private var diamondSearch: DiamondSearch by Delegates.notNull()

    /**
     * Bit 1 is set whenever any filter value changes; the holders here only OR it in and never
     * clear it.
     */
    private var changeFlags = 0

    private var shadeAdapter: RecyclerView.Adapter<*>? = null

    private lateinit var binding: DialogFindDiamondBinding

    private fun setSelectedCount(textView: TextView, count: Int) {
        textView.text = count.toString()
    }

    private fun clearInput(editText: ImeListenerEditTextWithSuffix) {
        editText.setText("")
    }

    inner class BasicItemViewHolder(private val binding: ColorFilterBinding) {

        init {
            binding.fancyIntensityRangeSelector.setOnRangeSelectedListener {
                diamondSearch.filter.color.fancyColorIntensityFrom = it.first
                diamondSearch.filter.color.fancyColorIntensityTo = it.second
                onFilterChanged()
            }

            binding.fancyOvertonesSelector.setOnItemSelectedListener { _, _, _ ->
                diamondSearch.filter.color.fancyColorOvertones = binding.fancyOvertonesSelector.selectedItems
                onFilterChanged()
            }

            with(binding) {
                fancyColorsSelector.setOnItemSelectedListener { _, _, _ ->
                    diamondSearch.filter.color.fancyColors = fancyColorsSelector.selectedItems
                    onFilterChanged()
                }

                clarityRangeSelector.setOnRangeSelectedListener {
                    diamondSearch.filter.clarity.clarityFrom = it.first
                    diamondSearch.filter.clarity.clarityTo = it.second
                    // selectedClarities is replaced with the full current selection, not merged
                    // with the earlier one, and is stored next to the From/To bounds.
                    updateClaritySelection(clarityRangeSelector.selectedItems)
                    onFilterChanged()
                }
            }

            binding.etRapListPercentFrom.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Empty or non-numeric text is handed to NumberUtils.parseDouble as it is, and
                    // whatever it returns becomes the lower bound.
                    diamondSearch.filter.price.priceRapListPercentFrom = NumberUtils.parseDouble(editable.toString())
                    onFilterChanged()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            binding.etRapListPercentTo.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Same as the lower bound; the two fields are not checked against each other
                    // here, so From may exceed To.
                    diamondSearch.filter.price.priceRapListPercentTo = NumberUtils.parseDouble(editable.toString())
                    onFilterChanged()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        private fun updateClaritySelection(selectedItems: List<String>) {
            diamondSearch.filter.clarity.selectedClarities = selectedItems
        }

        private fun onFilterChanged() {
            changeFlags = changeFlags or 1
        }
    }

    inner class InclusionsHolder(private val binding: ShadeInclusionsFilterBinding) {

        /**
         * A collapsed section hides its content view, but the header stays visible.
         */
        val onCollapsedChanged: (Boolean) -> Unit = { collapsed ->
            binding.clRoot.updateVisibility(!collapsed)
        }

        /**
         * Takes a nullable Boolean and passes it unchanged to updateVisibility on the root view.
         */
        val onHeaderVisibilityChanged: (Boolean?) -> Unit = binding.root::updateVisibility

        init {
            with(binding) {
                eyeCleanSelector.setOnItemSelectedListener { _, _, _ ->
                    diamondSearch.filter.inclusions.eyeCleans = eyeCleanSelector.selectedItems
                    onFilterChanged()
                }

                // The count label shows the size of the selection and is hidden when nothing is
                // chosen; the selection itself is not written into the filter here.
                openInclusionsSelector.setOnSelectionChangedListener { openInclusionsList: Collection<String> ->
                    setSelectedCount(tvOpenInclusionsSelectedCount, openInclusionsList.size)
                    tvOpenInclusionsSelectedCount.updateVisibility(!openInclusionsList.isEmpty())
                    onFilterChanged()
                }

                blackInclusionsSelector.setOnSelectionChangedListener { blackInclusionsList: Collection<String> ->
                    setSelectedCount(tvBlackInclusionsSelectedCount, blackInclusionsList.size)
                    tvBlackInclusionsSelectedCount.updateVisibility(!blackInclusionsList.isEmpty())
                    onFilterChanged()
                }

                whiteInclusionsSelector.setOnSelectionChangedListener { whiteInclusionsList: Collection<String> ->
                    setSelectedCount(tvWhiteInclusionsSelectedCount, whiteInclusionsList.size)
                    tvWhiteInclusionsSelectedCount.updateVisibility(!whiteInclusionsList.isEmpty())
                    onFilterChanged()
                }

                shadesSelector.setOnItemSelectedListener { _, _, _ ->
                    diamondSearch.filter.includedShade.shades = shadesSelector.selectedItems
                    onShadesChanged()
                    // Choosing any shade resets noBGM to false, even when the selection ends up
                    // empty.
                    diamondSearch.filter.includedShade.noBGM = false
                    changeFlags = changeFlags or 1
                    // Redraw the first item of the shade list
                    this@FindDiamondsFragment.binding.viewPager.post {
                        shadeAdapter?.notifyItemChanged(0)
                    }
                }
            }
        }

        fun onShadesChanged() {
            onFilterChanged()
        }

        private fun onFilterChanged() {
            changeFlags = changeFlags or 1
        }
    }

    inner class MeasurementsAdapter(private val binding: MeasurementsBinding) {

        val onCollapsedChanged: (Boolean) -> Unit = { collapsed ->
            binding.clRoot.updateVisibility(!collapsed)
        }

        val onHeaderVisibilityChanged: (Boolean?) -> Unit = binding.root::updateVisibility

        init {
            with(binding) {
                ratioSelector.setOnItemSelectedListener { _, ratioSelect, _ ->
                    if (ratioSelector.selectedItem == null) {
                        clearInput(binding.etRatioTo)
                        clearInput(binding.etRatioFrom)
                        diamondSearch.filter.ratio.specificRatio = null
                        KeyboardUtils.hideKeyboard(requireActivity())
                    } else if (ratioSelect == getString(R.string.square)) {
                        // Preset ratio range for the square option
                        etRatioFrom.setText(NumberUtils.format(1.0))
                        // Square takes 1.0 to 1.054 and Rectangle starts at 1.055, so the two
                        // presets meet without overlapping.
                        etRatioTo.setText(NumberUtils.format(1.054))
                        diamondSearch.filter.ratio.specificRatio = "Square"
                    } else if (ratioSelect == getString(R.string.rectangle)) {
                        // Rectangle has only a lower bound
                        etRatioFrom.setText(NumberUtils.format(1.055))
                        // Emptying etRatioTo drops any upper bound left over from an earlier
                        // Square selection.
                        etRatioTo.setText("")
                        diamondSearch.filter.ratio.specificRatio = "Rectangle"
                    } else {
                        // Any other option keeps whatever ratio text is already entered and only
                        // clears specificRatio.
                        diamondSearch.filter.ratio.specificRatio = null
                    }
                    onFilterChanged()
                }

                girdleRangeSelector.setOnRangeSelectedListener {
                    diamondSearch.filter.girdle.girdleSizeFrom = it.first
                    diamondSearch.filter.girdle.girdleSizeTo = it.second
                    onFilterChanged()
                }

                culetRangeSelector.setOnRangeSelectedListener {
                    diamondSearch.filter.culet.culetSizeFrom = it.first
                    diamondSearch.filter.culet.culetSizeTo = it.second
                    onFilterChanged()
                }
            }
        }

        private fun onFilterChanged() {
            changeFlags = changeFlags or 1
        }
    }
}
