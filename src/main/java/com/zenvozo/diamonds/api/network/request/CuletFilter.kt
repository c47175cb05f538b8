/*
 * Holds a culet size range and a list of culet conditions, with a copy constructor and equality
 * over all three fields.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

class CuletFilter : Serializable {
    var culetSizeFrom: String? = null
    var culetSizeTo: String? = null
    /**
     * Starts as an empty list rather than null, so a fresh filter does not equal one whose
     * conditions were set to null.
     */
    var culetConditions: List<String>? = emptyList()

    constructor()
    constructor(culet: CuletFilter) : this() {
        culetSizeFrom = culet.culetSizeFrom
        culetSizeTo = culet.culetSizeTo
        // The list goes through ListUtils.copyOf instead of being assigned directly.
        culetConditions = ListUtils.copyOf(culet.culetConditions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || CuletFilter::class.java != other.javaClass) {
            return false
        }
        val that = other as CuletFilter
        return if (culetSizeFrom != that.culetSizeFrom ||
            culetSizeTo != that.culetSizeTo ||
            culetConditions != that.culetConditions
        ) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return Objects.hash(culetSizeFrom, culetSizeTo, culetConditions)
    }
}
