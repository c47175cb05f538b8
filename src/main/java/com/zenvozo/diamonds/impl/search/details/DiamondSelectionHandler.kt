/*
 * Passes a diamond and its selected flag to setDiamondTracking on the fragment's view model, which
 * is cast to DiamondDetailsViewModel.
 */
package com.zenvozo.diamonds.impl.search.details

import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondSelectionHandler(private val fragment: DiamondDetailsFragment) : (Diamond, Boolean) -> Unit {

    override fun invoke(p1: Diamond, p2: Boolean) {
        (DiamondDetailsFragment.getBaseViewModel(fragment) as DiamondDetailsViewModel)
            .setDiamondTracking(
                diamond = p1,
                isSelected = p2
            )
    }

}
