package com.zenvozo.diamonds.impl.search.regular.results

import app.events.send
import report.AnalyticsEvent
import app.ui.setVisibleOrGone

/**
 * Shows or hides the search parameters section and hides or shows the icon bar and the layout
 * toggle the other way.
 */
class SearchParamsClickHandler(
    private val fragment: DiamondsSearchResultFragment
) : (Boolean) -> Unit {
    /**
     * Each click is logged before the section is shown or hidden.
     */
    override fun invoke(isSearchParamsSelected: Boolean) {
        fragment.requireContext().send(AnalyticsEvent("Diamonds Search Results, When User Clicks on Search Parameters", fragment.currentUserInformation))
        fragment.emptyViewFlag.value = isSearchParamsSelected

        // The icon bar and layout toggle are hidden while the section is open and shown again when
        // it closes, as SearchLayoutReset does.
        fragment.binding.searchParametersSection.setVisibleOrGone(isSearchParamsSelected)
        fragment.binding.viewIconBar.setVisibleOrGone(!isSearchParamsSelected)
        fragment.toolbarBinding.ivChangeLayout.setVisibleOrGone(!isSearchParamsSelected)
    }
}
