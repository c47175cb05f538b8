/*
 * Formats prices for compact rows through the fragment's presenter, or null without one.
 */
package com.zenvozo.jewelry.impl.list

class ListPriceFormatter(private val fragment: JewelryFragment) :
    (Double) -> String? {
    override fun invoke(price: Double): String? {
        return fragment.presenter?.formatPrice(price, true)
    }
}
