/*
 * Holds optional from/to bounds for depth, width and length as a serializable value object. The
 * copy constructor duplicates all six bounds, and equals and hashCode use the same six fields, so
 * two filters with matching bounds count as equal.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class DiamondSizeFilter : Serializable {
    /**
     * Each bound is nullable, and equals treats null as a value of its own, so an unset bound
     * never matches a set one.
     */
    var depthFrom: Double? = null
    var widthFrom: Double? = null
    var depthTo: Double? = null
    var widthTo: Double? = null
    var lengthTo: Double? = null
    var lengthFrom: Double? = null

    constructor()

    constructor(other: DiamondSizeFilter) {
        depthFrom = other.depthFrom
        widthFrom = other.widthFrom
        depthTo = other.depthTo
        widthTo = other.widthTo
        lengthTo = other.lengthTo
        lengthFrom = other.lengthFrom
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DiamondSizeFilter
        return !(depthFrom != that.depthFrom
                || widthFrom != that.widthFrom
                || depthTo != that.depthTo
                || widthTo != that.widthTo
                || lengthTo != that.lengthTo
                || lengthFrom != that.lengthFrom)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            depthFrom,
            widthFrom,
            depthTo,
            widthTo,
            lengthTo,
            lengthFrom
        )
    }
}
