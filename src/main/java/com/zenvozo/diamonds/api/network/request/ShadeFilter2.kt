/*
 * Holds a list of shades with include and noBGM flags, the flags keyed for JSON through Gson's
 * SerializedName, plus a copy constructor and three-field equality and hashing.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class ShadeFilter2 : Serializable {
    /**
     * Gson maps this to "noBGM" and isInclude to "include", while shades keeps its own field name
     * as its key.
     */
    @SerializedName("noBGM")
    var isNoBGM = false
    var shades: List<String> = ArrayList()

    @SerializedName("include")
    var isInclude = false

    constructor()

    constructor(other: ShadeFilter2) : this() {
        isInclude = other.isInclude
        shades = ListUtils.copyOrEmpty(other.shades)
        isNoBGM = other.isNoBGM
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ShadeFilter2::class.java != other?.javaClass) return false
        val that = other as ShadeFilter2
        return !(isInclude != that.isInclude || shades != that.shades || isNoBGM != that.isNoBGM)
    }

    override fun hashCode(): Int {
        return Objects.hash(isInclude, shades, isNoBGM)
    }
}
