package com.zenvozo.diamonds.impl.search.regular.results

import ui.setVisibleOrGone

/**
 * Hides the search parameters section and shows the icon bar and the layout toggle again.
 */
class SearchLayoutReset(private val fragment: DiamondsSearchResultFragment) : () -> Unit {
    /**
     * Reverses SearchParamsClickHandler: hides the section, clears the flag, and shows the icon
     * bar and layout toggle.
     */
    override fun invoke() {
        fragment.binding.searchParametersSection.setVisibleOrGone(false)
        fragment.emptyViewFlag.value = false
        fragment.binding.viewIconBar.setVisibleOrGone(true)
        fragment.toolbarBinding.ivChangeLayout.setVisibleOrGone(true)
    }
}
