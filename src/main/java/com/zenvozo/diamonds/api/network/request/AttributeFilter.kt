/*
 * Holds a nullable flag and a list for an attribute-based search, with a copy constructor plus
 * value equality and hashing over both fields.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

class AttributeFilter : Serializable {

    private var isSR: Boolean? = false
    private var attributes: List<Any>? = emptyList()

    constructor()

    /**
     * Passing null sets isSR to null rather than false, so AttributeFilter(null) does not equal
     * AttributeFilter().
     */
    constructor(attribute: AttributeFilter?) : this() {
        isSR = attribute?.isSR
        attributes = ListUtils.copyOrEmptyNullable(attribute?.attributes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || AttributeFilter::class.java != other?.javaClass) return false
        val that = other as AttributeFilter
        return !(isSR != that.isSR || attributes != that.attributes)
    }

    override fun hashCode(): Int {
        return Objects.hash(isSR, attributes)
    }
}
