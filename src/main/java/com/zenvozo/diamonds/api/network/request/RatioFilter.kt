/*
 * Holds a ratio range and a specific ratio string as a serializable value; all three fields take
 * part in equals and hashCode.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class RatioFilter : Serializable {
    var ratioTo: Double? = null
    var ratioFrom: Double? = null
    var specificRatio: String? = null

    constructor()
    /**
     * Copies all three fields; Double and String are immutable, so the copy shares no state that
     * can change.
     */
    constructor(other: RatioFilter) : this() {
        this.ratioTo = other.ratioTo
        this.ratioFrom = other.ratioFrom
        this.specificRatio = other.specificRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || RatioFilter::class.java != other.javaClass) {
            return false
        }
        val that = other as RatioFilter
        return if (ratioTo != that.ratioTo ||
            ratioFrom != that.ratioFrom ||
            specificRatio != that.specificRatio
        ) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return Objects.hash(ratioTo, ratioFrom, specificRatio)
    }
}
