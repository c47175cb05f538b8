/*
 * Serializable price row for one shape, size range, color and clarity, with price-change figures.
 */
package com.zenvozo.price.api.data.models

import java.io.Serializable

class DiamondPrice(
    val publishDate: String?,
    var shape: String,
    var sizeMin: Double,
    val sizeMax: Double,
    val color: String,
    val clarity: String,
    val pricePerCarat: Int,
    val changeDollar: Float,
    val changePercent: Float,
    val oldPrice: Int,
    val newPrice: Int
) : Serializable {

    /**
     * Multiplies the whole-number per-carat price by the rate, e.g. 5000 at 1.5 gives 7500.0.
     */
    fun getCurrentCurrencyPrice(currencyRate: Double): Double =
        pricePerCarat * currencyRate
}
