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
     * The view argument is not used; the tooltip area is set visible and the fragment flag is set
     * to true.
     */
    fun onTooltipCloseClicked(view: View) {
        binding.clTooltipInfo.setVisibleOrGone(true)
        fragment.isTooltipVisible = true
    }

    override fun invoke(p1: View) {
        onTooltipCloseClicked(p1)
    }

}
