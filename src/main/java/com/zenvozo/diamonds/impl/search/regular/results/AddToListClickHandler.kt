/*
 * Logs an analytics event with the current user information, then navigates to a list route
 * through the app config.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import app.events.send
import report.AnalyticsEvent
import app.sdk.SdkConfig

/**
 * Logs the click and opens adding to lists.
 */
class AddToListClickHandler(
    private val fragment: DiamondsSearchResultFragment
) : (Boolean) -> Unit {
    /**
     * The checked value is ignored, so every tap does the same thing.
     */
    override fun invoke(value: Boolean) {
        fragment.requireContext().send(AnalyticsEvent("Diamonds Search Results, When User Clicks on Add to Lists", fragment.currentUserInformation))
        SdkConfig.getAppConfig().navigate("discussing_list\u0456", fragment.requireContext())
    }
}
