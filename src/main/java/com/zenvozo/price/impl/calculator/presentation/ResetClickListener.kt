/*
 * Resets the calculator form on a click and can be used as a Kotlin function value because it
 * implements Function1. When the form is loaded, it clears the inputs, moves the pickers to their
 * first entries, restores the default percentage and syncs the fragment's selection fields from
 * the pickers. The Reset event is tracked either way.
 */
package com.zenvozo.price.impl.calculator.presentation

import android.view.View
import com.zenvozo.price.api.data.models.FilterOptions
import databinding.CalculatorFragmentBinding
import ui.setVisibleOrInvisible

class ResetClickListener(
    private val fragment: CalculatorFragment,
    private val binding: CalculatorFragmentBinding,
    private val filterOptions: FilterOptions
) : Function1<View, Unit> {
    
    fun onResetClicked(view: View) {
        if (fragment.isFormLoaded) {
            binding.etSize.setText("")
            binding.etTotalListPrice.setText("0")
            binding.etListPrice.setText("0")
            binding.etTotalPrice.setText("0")
            binding.etPricePerCarat.setText("0")
            binding.npShape.value = 0
            binding.npColor.value = 0
            binding.npClarity.value = 0
            // Drop the extra percentage that was added to the picker
            if (fragment.pendingPercentIndex != -1) {
                // maxValue is lowered before the shorter array is set, because NumberPicker
                // rejects fewer displayed values than its range. For example, 10 entries become 9
                // and maxValue goes from 9 to 8.
                fragment.rapPercentages.removeAt(
                    fragment.pendingPercentIndex
                )
                fragment.pendingPercentIndex = -1
                fragment.binding!!.npRapPercent.maxValue = fragment.rapPercentages.size - 1
                fragment.binding!!.npRapPercent.displayedValues =
                    fragment.rapPercentages.toTypedArray()
                fragment.binding!!.npRapPercent.wrapSelectorWheel = false
            }
            binding.npRapPercent.value = filterOptions.zenvoZoPercentage.defaultSelectedPercentIndex
            // Read from the pickers just set, so the fragment holds the same first entries the
            // user sees.
            fragment.shape = binding.npShape.displayedValues[binding.npShape.value]
            fragment.color = binding.npColor.displayedValues[binding.npColor.value]
            fragment.clarity = binding.npClarity.displayedValues[binding.npClarity.value]
            fragment.rapPercent = fragment.parseDiscount(binding.npRapPercent.value).toDouble()
            fragment.listDiscount = fragment.rapPercent!!
            fragment.carat = 0.0
            setVisibleOrInvisible(fragment.binding!!.tvSizeError, false)
            fragment.validateSize(fragment.binding!!.etSize)
            fragment.updateKeypad()
        }
        fragment.trackEvent("Reset")
    }

    override fun invoke(p1: View) {
        onResetClicked(p1)
    }

}
