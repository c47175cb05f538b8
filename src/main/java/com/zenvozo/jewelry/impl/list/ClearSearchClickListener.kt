package com.zenvozo.jewelry.impl.list

import android.view.View
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.jewelry.impl.databinding.FragmentJewelryBinding

class ClearSearchClickListener(
    private val binding: FragmentJewelryBinding,
    private val fragment: JewelryFragment
) : (View) -> Unit {

    /**
     * Cancelling restores the last submitted query, not the text being edited, and drops focus,
     * which hides the search UI.
     */
    override fun invoke(view: View) {
        binding.edSearch.setText(fragment.currentSearchText)
        binding.edSearch.clearFocus()
        KeyboardUtils.hideSoftInput(fragment.context, fragment.requireActivity().window.decorView)
    }
}
