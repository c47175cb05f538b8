package com.zenvozo.price.impl.calculator.presentation

import android.view.View
import databinding.CalculatorFragmentBinding
import ui.setVisibleOrGone

/**
 * Lets the tooltip close action be used as a Kotlin (View) -> Unit click lambda.
 */
class TooltipDismissListener(
    private val binding: CalculatorFragmentBinding,
    private val fragment: CalculatorFragment
) : Function1<View, Unit> {
    
    /**
     * The view argument is not used; the tooltip area is hidden and the fragment flag is set
     * to false.
     */
    fun onTooltipCloseClicked(view: View) {
        binding.clTooltipInfo.setVisibleOrGone(false)
        fragment.isTooltipVisible = false
    }

    override fun invoke(p1: View) {
        onTooltipCloseClicked(p1)
    }

}
