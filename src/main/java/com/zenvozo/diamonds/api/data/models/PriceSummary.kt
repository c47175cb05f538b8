/*
 * Groups a diamond's price into total, cash, list and trade figures. Every figure is nullable, so
 * a missing number stays null instead of turning into zero. The class is open so that DiamondPrice
 * can add its text fields. Both the positional constructor and the copy constructor set all ten
 * fields.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

open class PriceSummary() : Serializable {

    var totalPrice: Double? = null

    var cashListDiscount: Double? = null
    var cashTotalPrice: Double? = null
    var cashPricePerCarat: Double? = null

    var listDiscount: Double? = null
    var listPrice: Double? = null
    var pricePerCarat: Double? = null

    var rapTradeListDiscount: Double? = null
    var rapTradePricePerCarat: Double? = null
    var rapTradeTotalPrice: Double? = null

    /**
     * All ten parameters have the type Double?, so swapped arguments still compile. Pass them in
     * the order the properties are declared, or use named arguments.
     */
    constructor(
        totalPrice: Double?,
        cashListDiscount: Double?,
        cashTotalPrice: Double?,
        cashPricePerCarat: Double?,
        listDiscount: Double?,
        listPrice: Double?,
        pricePerCarat: Double?,
        rapTradeListDiscount: Double?,
        rapTradePricePerCarat: Double?,
        rapTradeTotalPrice: Double?) : this() {
        this.totalPrice = totalPrice

        this.cashListDiscount = cashListDiscount
        this.cashTotalPrice = cashTotalPrice
        this.cashPricePerCarat = cashPricePerCarat

        this.listDiscount = listDiscount
        this.listPrice = listPrice
        this.pricePerCarat = pricePerCarat

        this.rapTradeListDiscount = rapTradeListDiscount
        this.rapTradePricePerCarat = rapTradePricePerCarat
        this.rapTradeTotalPrice = rapTradeTotalPrice
    }

    /**
     * Copies all ten values from a non-null source. The values are immutable Doubles, so nothing
     * mutable ends up shared.
     */
    constructor(item: PriceSummary) : this() {
        this.totalPrice = item.totalPrice

        this.cashListDiscount = item.cashListDiscount
        this.cashTotalPrice = item.cashTotalPrice
        this.cashPricePerCarat = item.cashPricePerCarat

        this.listDiscount = item.listDiscount
        this.listPrice = item.listPrice
        this.pricePerCarat = item.pricePerCarat

        this.rapTradeListDiscount = item.rapTradeListDiscount
        this.rapTradePricePerCarat = item.rapTradePricePerCarat
        this.rapTradeTotalPrice = item.rapTradeTotalPrice
    }
}
