/*
 * Formats prices for extended rows through the fragment's presenter, or null without one.
 */
package com.zenvozo.jewelry.impl.list

class ExtendedPriceFormatter(private val fragment: JewelryFragment) :
    (Double) -> String? {
    override fun invoke(price: Double): String? {
        return fragment.presenter?.formatPrice(price, true)
    }
}
