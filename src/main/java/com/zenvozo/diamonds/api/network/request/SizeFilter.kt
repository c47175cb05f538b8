/*
 * Holds a numeric size range, a list of size grids and a flag recording whether a range is given.
 * The flag is stored rather than computed, so callers set it or call applySpecificSize after
 * editing sizeFrom or sizeTo.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class SizeFilter : Serializable {

    var sizeTo: Double? = null
    var isSpecificSize = false
    var sizeGrids: List<String>? = ArrayList()
    var sizeFrom: Double? = null

    constructor()

    constructor(other: SizeFilter) : this() {
        sizeTo = other.sizeTo
        isSpecificSize = other.isSpecificSize
        sizeGrids = ListUtils.copyOrEmpty(other.sizeGrids)
        sizeFrom = other.sizeFrom
    }

    /**
     * For example, sizeFrom 0.5 with sizeTo null sets the flag true; with both null it becomes
     * false, and sizeGrids plays no part.
     */
    fun applySpecificSize() {
        isSpecificSize = sizeTo != null || sizeFrom != null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SizeFilter::class.java != other?.javaClass) return false
        val that = other as SizeFilter
        return !(isSpecificSize != that.isSpecificSize || sizeTo != that.sizeTo
                || sizeGrids != that.sizeGrids
                || sizeFrom != that.sizeFrom)
    }

    override fun hashCode(): Int {
        return Objects.hash(sizeTo, isSpecificSize, sizeGrids, sizeFrom)
    }
}
