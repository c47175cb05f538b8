/*
 * Keeps girdle size and percent ranges as strings plus a list of girdle conditions, with a copy
 * constructor and field-by-field equality and hashing.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class GirdleFilter : Serializable {
    var girdleSizeTo: String? = null
    private var girdleConditions: List<String> = emptyList()
    private var girdlePercentTo: String? = null
    private var girdlePercentFrom: String? = null
    var girdleSizeFrom: String? = null

    constructor()

    constructor(other: GirdleFilter) : this() {
        girdleSizeTo = other.girdleSizeTo
        // Assigns the same list reference instead of going through ListUtils as the other filters
        // do, so the copy and its source hold one list object.
        girdleConditions = other.girdleConditions
        girdlePercentTo = other.girdlePercentTo
        girdlePercentFrom = other.girdlePercentFrom
        girdleSizeFrom = other.girdleSizeFrom
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || GirdleFilter::class.java != other?.javaClass) return false
        val that = other as GirdleFilter
        // Bounds compare as strings by content, so "1.5" and "1.50" count as different ranges.
        return !(girdleSizeTo != that.girdleSizeTo
                || girdleConditions != that.girdleConditions
                || girdlePercentTo != that.girdlePercentTo
                || girdlePercentFrom != that.girdlePercentFrom
                || girdleSizeFrom != that.girdleSizeFrom)
    }

    override fun hashCode(): Int {
        return Objects.hash(girdleSizeTo, girdleConditions, girdlePercentTo, girdlePercentFrom, girdleSizeFrom)
    }
}
