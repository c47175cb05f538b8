/*
 * Carries boolean badge toggles and an optional trade-show string for a diamond search, keyed for
 * JSON through Gson's SerializedName. The copy constructor sets all nine fields, equals compares
 * all nine, modifiedEquals compares all but isRapTrade, and hashCode feeds Objects.hash. Adding or
 * removing a field means updating all four places together.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

class DiamondBadgeFilter : Serializable {
    /**
     * Gson reads and writes this as "guaranteedAvailable", not as the Kotlin field name
     * "isGuaranteedAvailable"; the other annotations rename their fields the same way.
     */
    @SerializedName("guaranteedAvailable")
    var isGuaranteedAvailable = false

    @SerializedName("matchedPairs")
    var isMatchedPairs = false

    @SerializedName("primarySupplierBadge")
    var isPrimarySupplierBadge = false

    @SerializedName("rapTrade")
    var isRapTrade = false

    /**
     * Has no SerializedName, so Gson uses the field name tradeShow as its key; greenStar is keyed
     * the same way.
     */
    var tradeShow: String? = null

    @SerializedName("latestListings")
    var isLatestListings = false

    @SerializedName("zenvoZoVerified")
    var isZenvoZoVerified = false

    /**
     * The JSON key "crystalType" differs from the property name isDiamondType, so search for both
     * when tracing this value.
     */
    @SerializedName("crystalType")
    var isDiamondType = false

    var greenStar = false

    constructor()

    constructor(other: DiamondBadgeFilter) : this() {
        isZenvoZoVerified = other.isZenvoZoVerified
        isGuaranteedAvailable = other.isGuaranteedAvailable
        isMatchedPairs = other.isMatchedPairs
        isPrimarySupplierBadge = other.isPrimarySupplierBadge
        tradeShow = other.tradeShow
        isLatestListings = other.isLatestListings
        isDiamondType = other.isDiamondType
        greenStar = other.greenStar
        isRapTrade = other.isRapTrade
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DiamondBadgeFilter::class.java != other?.javaClass) return false
        val that = other as DiamondBadgeFilter
        return !(isGuaranteedAvailable != that.isGuaranteedAvailable || isMatchedPairs != that.isMatchedPairs || isPrimarySupplierBadge != that.isPrimarySupplierBadge || isLatestListings != that.isLatestListings || isZenvoZoVerified != that.isZenvoZoVerified || tradeShow != that.tradeShow || isDiamondType != that.isDiamondType || greenStar != that.greenStar || isRapTrade != that.isRapTrade)
    }

    // Same as equals, but ignores isRapTrade
    fun modifiedEquals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DiamondBadgeFilter::class.java != other?.javaClass) return false
        val that = other as DiamondBadgeFilter
        // Because hashCode still includes isRapTrade, two filters that match here can hash
        // differently, so this test does not fit hash-based lookups.
        return !(isGuaranteedAvailable != that.isGuaranteedAvailable || isMatchedPairs != that.isMatchedPairs || isPrimarySupplierBadge != that.isPrimarySupplierBadge || isLatestListings != that.isLatestListings || isZenvoZoVerified != that.isZenvoZoVerified || tradeShow != that.tradeShow || isDiamondType != that.isDiamondType || greenStar != that.greenStar)
    }

    /**
     * Leaves out isZenvoZoVerified; equal filters still hash alike, but filters that differ only
     * in that flag share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            isGuaranteedAvailable,
            isMatchedPairs,
            isPrimarySupplierBadge,
            tradeShow,
            isLatestListings,
            isDiamondType,
            greenStar,
            isRapTrade
        )
    }
}
