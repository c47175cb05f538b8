/*
 * Holds the inventory filter flags as one mutable, Serializable request object, in which every
 * field starts as false or null. The copy constructor copies all eleven fields. equals and
 * hashCode both use those same eleven fields, including the two UI selection strings, so a copy
 * equals its source until either one is changed.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.Objects

class InventoryFilter() : Serializable {

    var showIIOwnStockOnly: Boolean = false
    var showQuotaExceededOnly: Boolean = false
    var stockNumber: String? = null
    var showPotentialInvestmentGradeOnly: Boolean = false
    /**
     * Three states: null and false differ in both equals and hashCode, so a filter left at null
     * here does not equal one set to false.
     */
    var showImages: Boolean? = null
    // UI selection state, excluded from Gson serialization
    @Expose(serialize = false, deserialize = false)
    var selectedShowImages: String? = null
    var showAutoAddedCerts: Boolean? = null
    var cashPriceOnly: Boolean = false
    var showCertImages: Boolean? = null
    @Expose(serialize = false, deserialize = false)
    var selectedShowCertImages: String? = null
    var blockedOnly: Boolean = false

    /**
     * Copies field by field. Every field is a Boolean or a String, and both types are immutable,
     * so later changes to either filter never reach the other.
     */
    constructor(other: InventoryFilter) : this() {
        this.showIIOwnStockOnly = other.showIIOwnStockOnly
        this.showQuotaExceededOnly = other.showQuotaExceededOnly
        this.stockNumber = other.stockNumber
        this.showPotentialInvestmentGradeOnly = other.showPotentialInvestmentGradeOnly
        this.showImages = other.showImages
        this.selectedShowImages = other.selectedShowImages
        this.showAutoAddedCerts = other.showAutoAddedCerts
        this.cashPriceOnly = other.cashPriceOnly
        this.showCertImages = other.showCertImages
        this.selectedShowCertImages = other.selectedShowCertImages
        this.blockedOnly = other.blockedOnly
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || javaClass != other.javaClass) {
            return false
        } else {
            val o = other as InventoryFilter
            return if (showIIOwnStockOnly != o.showIIOwnStockOnly || showQuotaExceededOnly != o.showQuotaExceededOnly || stockNumber != o.stockNumber || showPotentialInvestmentGradeOnly != o.showPotentialInvestmentGradeOnly || showImages != o.showImages || showAutoAddedCerts != o.showAutoAddedCerts || cashPriceOnly != o.cashPriceOnly || showCertImages != o.showCertImages || selectedShowImages != o.selectedShowImages || selectedShowCertImages != o.selectedShowCertImages || blockedOnly != o.blockedOnly) false else true
        }
    }

    /**
     * Kotlin's hashCode gives 0 for null, 1231 for true and 1237 for false, so a default filter
     * passes 1237 for each non-null flag and 0 for each nullable field into Objects.hash.
     */
    override fun hashCode(): Int {
        var result0: Int = showIIOwnStockOnly.hashCode()
        var result1: Int = showQuotaExceededOnly.hashCode()
        var result2: Int = stockNumber.hashCode()
        var result3: Int = showPotentialInvestmentGradeOnly.hashCode()
        var result4: Int = showImages.hashCode()
        var result5: Int = showAutoAddedCerts.hashCode()
        var result6: Int = cashPriceOnly.hashCode()
        var result7: Int = showCertImages.hashCode()
        var result8: Int = selectedShowCertImages.hashCode()
        var result9: Int = selectedShowImages.hashCode()
        var result10: Int = blockedOnly.hashCode()
        return Objects.hash(result0, result1, result2, result3, result4, result5, result6, result7, result8, result9, result10)
    }

}
