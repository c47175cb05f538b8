/*
 * Serializable shade filter made of a shade list and the isInclude and isNoBGM flags, with Gson
 * key names set for both flags. equals and hashCode use all three values.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.ListUtils

import java.io.Serializable
import java.util.Objects

class ShadeFilter : Serializable {

    var shades: MutableList<String> = ArrayList()

    /**
     * Gson reads and writes this as "include" instead of the property name.
     */
    @SerializedName("include")
    var isInclude: Boolean = false

    @SerializedName("noBGM")
    var isNoBGM: Boolean = false

    constructor()

    /**
     * A null argument returns early, leaving both flags false and shades empty.
     */
    constructor(sf: ShadeFilter?) {
        if (sf == null) return
        isInclude = sf.isInclude
        isNoBGM = sf.isNoBGM
        // The list is copied, so changing shades on one filter leaves the other alone.
        shades = ListUtils.copyOrEmpty(sf.shades)
    }

    /**
     * shades is compared by element and order.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (null == obj || this@ShadeFilter.javaClass != obj.javaClass) return false
        val other = obj as ShadeFilter
        return !(isInclude != other.isInclude || shades != other.shades || isNoBGM != other.isNoBGM)
    }

    override fun hashCode(): Int {
        return Objects.hash(isInclude, shades, isNoBGM)
    }
}
