package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

/**
 * Mutable value holder; equality and hash cover both bounds and the selected clarities, so it must not be mutated while used
 * as a map key or set element.
 */
class ClarityRange : Serializable {
    var clarityFrom: String? = null
    var clarityTo: String? = null
    var selectedClarities: List<String>? = null

    constructor()
    /**
     * Copy constructor; both fields are immutable strings, so this copy shares nothing mutable.
     */
    constructor(other: ClarityRange) : this() {
        clarityFrom = other.clarityFrom
        clarityTo = other.clarityTo
        selectedClarities = other.selectedClarities
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match, so a subclass instance is never equal to this one.
        if (other == null || ClarityRange::class.java != other.javaClass) {
            return false
        }
        val that = other as ClarityRange
        return if (clarityFrom != that.clarityFrom ||
            clarityTo != that.clarityTo ||
            selectedClarities != that.selectedClarities
        ) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return Objects.hash(clarityFrom, clarityTo, selectedClarities)
    }
}
