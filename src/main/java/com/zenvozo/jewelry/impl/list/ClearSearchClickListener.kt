/*
 * Cancels an in-progress edit of the search field: the text goes back to the last applied query,
 * the field loses focus and the soft keyboard is hidden, and no new search starts.
 */
package com.zenvozo.jewelry.impl.list

import android.view.View
import com.zenvozo.core.utils.KeyboardUtils
import app.jewelry.binding.JewelryFragmentBinding

class ClearSearchClickListener(
    private val binding: JewelryFragmentBinding,
    private val fragment: JewelryFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.searchEditText.setText(fragment.currentSearchText)
        binding.searchEditText.clearFocus()
        KeyboardUtils.hideSoftInput(fragment.context, fragment.requireActivity().window.decorView)
    }
}
