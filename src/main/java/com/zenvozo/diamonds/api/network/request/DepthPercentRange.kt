/*
 * Holds an optional depth percentage range as a serializable value. Either bound may be null for
 * an open side, and equality and hashing cover both bounds.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class DepthPercentRange : Serializable {
    var depthPercentFrom: Double? = null
    var depthPercentTo: Double? = null

    constructor()
    /**
     * Copies both bounds; the boxed Double values are immutable, so nothing is shared that can
     * change.
     */
    constructor(other: DepthPercentRange) : this() {
        depthPercentFrom = other.depthPercentFrom
        depthPercentTo = other.depthPercentTo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || DepthPercentRange::class.java != other.javaClass) {
            return false
        }

        val that = other as DepthPercentRange
        return if (depthPercentFrom != that.depthPercentFrom ||
            depthPercentTo != that.depthPercentTo
        ) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(depthPercentFrom, depthPercentTo)
    }
}
