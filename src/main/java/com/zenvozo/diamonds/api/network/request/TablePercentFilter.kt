/*
 * Holds an optional table-percent range as two nullable Doubles, with a copy constructor and
 * equality and hashing over both bounds.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class TablePercentFilter : Serializable {
    var tablePercentFrom: Double? = null
    var tablePercentTo: Double? = null

    constructor()

    constructor(other: TablePercentFilter) : this() {
        tablePercentFrom = other.tablePercentFrom
        tablePercentTo = other.tablePercentTo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TablePercentFilter::class.java != other?.javaClass) return false
        val that = other as TablePercentFilter
        // Boxed Doubles compare by value through equals, so 55.0 matches 55.0 and null only
        // matches null.
        return !(tablePercentFrom != that.tablePercentFrom
                || tablePercentTo != that.tablePercentTo)
    }

    override fun hashCode(): Int {
        return Objects.hash(tablePercentFrom, tablePercentTo)
    }
}
