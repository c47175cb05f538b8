/*
 * Opens the general sort dialog on the fragment's parent fragment manager for any tap, ignoring
 * the checked value.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment

/**
 * Opens the sort options dialog.
 */
class SortClickHandler(private val fragment: DiamondsSearchResultFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val fragmentManager = fragment.parentFragmentManager
        SortByDialogFragment.showGeneral(fragmentManager)
    }
}
