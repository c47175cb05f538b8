/*
 * Turns a price and a flag into display text by calling formatPrice on the fragment's view model.
 */
package com.zenvozo.diamonds.impl.search.details

class DiamondValueFormatter(private val fragment: DiamondDetailsFragment) : (Double, Boolean) -> String {

    override fun invoke(p1: Double, p2: Boolean): String {
        return (DiamondDetailsFragment.getBaseViewModel(fragment) as DiamondDetailsViewModel).formatPrice(p1, p2)
    }

}
