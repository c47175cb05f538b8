/*
 * Logs the tracked-diamonds click with the current user information. It then opens the tracked
 * route for a result through fragment.refreshLauncher, passing a Holder of null as input and
 * ignoring the checked value.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import app.events.send
import app.result.Holder
import report.AnalyticsEvent
import app.sdk.SdkConfig

/**
 * Logs the click and opens the tracked diamonds for a result.
 */
class TrackedClickHandler(private val fragment: DiamondsSearchResultFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.requireContext().send(AnalyticsEvent("Diamonds Search Results, When User Clicks on Tracked Diamonds", fragment.currentUserInformation))
        SdkConfig.getAppConfig().navigateForResultContract("TRACKED_DIAMONDS_WITH_RESULT", fragment.refreshLauncher, fragment.requireContext(), Holder(null))
    }
}
