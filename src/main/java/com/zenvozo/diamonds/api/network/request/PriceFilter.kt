/*
 * Holds optional lower and upper bounds for three price measures (rap list percent, price per
 * carat, total price) plus a cash-price flag, as a serializable part of a search request. The copy
 * constructor copies all seven properties, and equals and hashCode use the same seven, so a fresh
 * copy equals its source until one of them changes.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

class PriceFilter : Serializable {

    var priceRapListPercentTo: Double? = null
    var pricePerCaratFrom: Double? = null
    var totalPriceFrom: Double? = null
    var pricePerCaratTo: Double? = null
    var totalPriceTo: Double? = null
    /**
     * The JSON key stays includeCashPrice whatever the property is named; unlike the nullable
     * bounds, it defaults to false.
     */
    @SerializedName("includeCashPrice")
    var isIncludeCashPrice: Boolean = false
    var priceRapListPercentFrom: Double? = null

    constructor() {}

    /**
     * Boxed Double and Boolean values are immutable, so assigning them field by field leaves the
     * copy sharing no mutable state with other.
     */
    constructor(other: PriceFilter) {
        priceRapListPercentTo = other.priceRapListPercentTo
        pricePerCaratFrom = other.pricePerCaratFrom
        totalPriceFrom = other.totalPriceFrom
        pricePerCaratTo = other.pricePerCaratTo
        totalPriceTo = other.totalPriceTo
        isIncludeCashPrice = other.isIncludeCashPrice
        priceRapListPercentFrom = other.priceRapListPercentFrom
    }

    override fun hashCode(): Int {
        return Objects.hash(
            priceRapListPercentTo,
            pricePerCaratFrom,
            totalPriceFrom,
            pricePerCaratTo,
            totalPriceTo,
            isIncludeCashPrice,
            priceRapListPercentFrom
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || PriceFilter::class.java != other.javaClass) {
            return false
        }
        val that = other as PriceFilter
        return isIncludeCashPrice == that.isIncludeCashPrice &&
                priceRapListPercentTo == that.priceRapListPercentTo &&
                pricePerCaratFrom == that.pricePerCaratFrom &&
                totalPriceFrom == that.totalPriceFrom &&
                pricePerCaratTo == that.pricePerCaratTo &&
                totalPriceTo == that.totalPriceTo &&
                priceRapListPercentFrom == that.priceRapListPercentFrom
    }
}
