/*
 * Forwards a price range checkbox change, with its position and item, straight to the filters
 * fragment.
 */
package com.zenvozo.jewelry.impl.filters

import app.jewelry4.JewelryOptions

internal class PriceRangeToggleHandler(private val fragment: JewelryFiltersFragment) {

    fun onPriceRangeToggled(position: Int, item: JewelryOptions.PriceRange, checked: Boolean) {
        fragment.onPriceRangeChecked(position, item, checked)
    }
}
