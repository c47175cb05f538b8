/*
 * Stores a named pair of markup values as a serializable value object, with equality and hashing
 * over name, markUp and additionalMarkUp.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class MarkUpSettings : Serializable {
    var name: String? = null
    private var markUp: Int? = 0
    private var additionalMarkUp: Int? = 0


    constructor()
    /**
     * Accepts a nullable source. When it is null, every field becomes null, including the two
     * markups that otherwise default to 0.
     */
    constructor(userAccessCode: MarkUpSettings?) {
        name = userAccessCode?.name
        markUp = userAccessCode?.markUp
        additionalMarkUp = userAccessCode?.additionalMarkUp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MarkUpSettings
        return !(name != that.name || markUp != that.markUp || additionalMarkUp != that.additionalMarkUp)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            name,
            markUp,
            additionalMarkUp
        )
    }
}
