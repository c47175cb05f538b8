package com.zenvozo.diamonds.impl.search.regular.results

import advertising.Advertising
import ads.AdUnit
import androidx.compose.runtime.Composable

/**
 * The results' ad slot below the list (written from its caller, the results fragment): the app's
 * banner for the first ad unit.
 */
class AdsContent(
    private val fragment: DiamondsSearchResultFragment
) {
    @Composable
    operator fun invoke() {
        Advertising(adUnit = AdUnit.UNIT_1, context = fragment.requireContext())
    }
}
