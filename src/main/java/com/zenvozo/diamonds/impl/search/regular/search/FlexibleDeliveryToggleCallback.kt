/*
 * Turns the flexible delivery toggle into the search filter's location flag, treating the RIGHT
 * item as on and any other item as off. An analytics event naming the new mode is sent only when
 * the value actually changes, comparing against the flag read before it is written, and the
 * preferences holder is refreshed last.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import com.zenvozo.base.presentation.widget.TextToggleView
import events.send
import report.AnalyticsEvent

/**
 * Callback for flexible delivery toggle changes.
 */
class FlexibleDeliveryToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder,
) : (TextToggleView.ToggleItem, String?) -> Unit {
    override fun invoke(
        selectedItem: TextToggleView.ToggleItem,
        text: String?
    ) {
        // Track analytics before changing the filter
        val current = fragment.getDiamondSearch().filter.location.flexibleDelivery
        val new = selectedItem == TextToggleView.ToggleItem.RIGHT
        // Reselecting the side already in effect sends nothing, for example current true with
        // RIGHT chosen again.
        if (current != new) {
            if (new) {
                // Switching from Diamond to Seller/Diamond
                fragment.requireContext().send(
                    AnalyticsEvent(
                        name = "Search Form, Location, Toggle to Seller/Diamond",
                        location = fragment.getAnalyticsLocation()
                    )
                )
            } else {
                // Switching from Seller/Diamond to Diamond
                fragment.requireContext().send(
                    AnalyticsEvent(
                        name = "Search Form, Location, Toggle to Diamond",
                        location = fragment.getAnalyticsLocation()
                    )
                )
            }
        }
        // Uses the same comparison as new, so the filter ends equal to it.
        fragment.getDiamondSearch().filter.location.flexibleDelivery = selectedItem == TextToggleView.ToggleItem.RIGHT
        holder.refresh()
    }
}
