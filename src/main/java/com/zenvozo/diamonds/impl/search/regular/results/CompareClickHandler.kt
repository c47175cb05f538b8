/*
 * Sends an analytics event for the compare click with the current user information, then navigates
 * to the compare route through the app config, ignoring the checked value.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import app.events.send
import report.AnalyticsEvent
import app.sdk.SdkConfig

/**
 * Logs the click and opens the compare screen.
 */
class CompareClickHandler(private val fragment: DiamondsSearchResultFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.requireContext().send(AnalyticsEvent("Diamonds Search Results, When User Clicks on Compare Diamonds", fragment.currentUserInformation))
        SdkConfig.getAppConfig().navigate("COMPARE_ROUTE", fragment.requireContext())
    }
}
