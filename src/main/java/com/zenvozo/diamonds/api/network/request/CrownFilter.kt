/*
 * Holds optional from and to bounds for crown height and crown angle as a serializable value, with
 * a copy constructor and equality based on values. A null bound leaves that side open, and equals
 * and hashCode both cover all four fields.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class CrownFilter : Serializable {

    var crownHeightTo: Double? = null
    var crownAngleFrom: Double? = null
    var crownAngleTo: Double? = null
    var crownHeightFrom: Double? = null

    constructor()
    /**
     * Copies each field in turn; Double values are immutable, so the copy shares nothing that can
     * change.
     */
    constructor(other: CrownFilter) : this() {
        crownHeightTo = other.crownHeightTo
        crownAngleFrom = other.crownAngleFrom
        crownAngleTo = other.crownAngleTo
        crownHeightFrom = other.crownHeightFrom
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || CrownFilter::class.java != other.javaClass) {
            return false
        }
        val that = other as CrownFilter
        return if (crownHeightTo != that.crownHeightTo ||
            crownAngleFrom != that.crownAngleFrom ||
            crownAngleTo != that.crownAngleTo ||
            crownHeightFrom != that.crownHeightFrom
        ) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return Objects.hash(
            crownHeightTo, crownAngleFrom, crownAngleTo,
            crownHeightFrom
        )
    }

}
