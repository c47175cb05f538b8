/*
 * Holds a private total-size range as two nullable Doubles, set by the copy constructor and
 * compared and hashed bound by bound.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class TotalSizeFilter : Serializable {

    /**
     * Private and written here only by the copy constructor, so a filter built with the no-arg
     * constructor keeps both bounds null.
     */
    private var totalSizeFrom: Double? = null
    private var totalSizeTo: Double? = null

    constructor()

    constructor(totalSize: TotalSizeFilter) : this() {
        totalSizeFrom = totalSize.totalSizeFrom
        totalSizeTo = totalSize.totalSizeTo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TotalSizeFilter::class.java != other?.javaClass) return false
        val that = other as TotalSizeFilter
        return !(totalSizeFrom != that.totalSizeFrom
                || totalSizeTo != that.totalSizeTo)
    }

    override fun hashCode(): Int {
        return Objects.hash(totalSizeFrom, totalSizeTo)
    }
}
