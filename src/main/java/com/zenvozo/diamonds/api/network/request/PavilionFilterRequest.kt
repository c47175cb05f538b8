/*
 * Holds optional lower and upper bounds for pavilion angle and pavilion depth filters, and is
 * Serializable so it can be written out with standard Java serialization. A null bound means no
 * bound is set on that side. The copy constructor and value-based equality let a caller snapshot a
 * filter and later tell whether its bounds have changed.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class PavilionFilterRequest : Serializable {
    var pavilionAngleFrom: Double? = null
    var pavilionAngleTo: Double? = null
    var pavilionDepthFrom: Double? = null
    var pavilionDepthTo: Double? = null

    constructor()

    /**
     * Copies all four bounds from the other request, so a later reassignment of a field on one
     * object does not change the other.
     */
    constructor(other: PavilionFilterRequest) {
        pavilionAngleFrom = other.pavilionAngleFrom
        pavilionAngleTo = other.pavilionAngleTo
        pavilionDepthFrom = other.pavilionDepthFrom
        pavilionDepthTo = other.pavilionDepthTo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass is never equal to a plain
        // request.
        if (other == null || PavilionFilterRequest::class.java != other.javaClass) return false
        val request = other as PavilionFilterRequest
        // Nullable comparison means a null bound matches only another null bound, so an unset
        // range never equals a set one.
        return pavilionAngleFrom == request.pavilionAngleFrom &&
                pavilionAngleTo == request.pavilionAngleTo &&
                pavilionDepthFrom == request.pavilionDepthFrom &&
                pavilionDepthTo == request.pavilionDepthTo
    }

    override fun hashCode() =
            Objects.hash(pavilionAngleFrom, pavilionAngleTo, pavilionDepthFrom, pavilionDepthTo)
}
