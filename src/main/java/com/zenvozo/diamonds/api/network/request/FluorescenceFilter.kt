/*
 * Serializable pair of fluorescence color and intensity lists that start empty and mutable, and
 * that the copy constructor, equals and hashCode treat as whole lists.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils

import java.io.Serializable
import java.util.Objects

class FluorescenceFilter : Serializable {
    var fluorescenceColors: MutableList<String> = ArrayList()
    var fluorescenceIntensities: MutableList<String> = ArrayList()

    constructor()

    /**
     * Both lists pass through ListUtils.copyOrEmpty rather than being assigned straight from the
     * source.
     */
    constructor(fluorescenceFilter: FluorescenceFilter) : this() {
        this.fluorescenceColors = ListUtils.copyOrEmpty(fluorescenceFilter.fluorescenceColors)
        this.fluorescenceIntensities = ListUtils.copyOrEmpty(fluorescenceFilter.fluorescenceIntensities)
    }

    /**
     * List equality goes by element and order, so the same colors listed in a different order make
     * the filters unequal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (null == obj || this@FluorescenceFilter.javaClass != obj.javaClass) return false
        val other = obj as FluorescenceFilter
        return !(fluorescenceColors != other.fluorescenceColors ||
                fluorescenceIntensities != other.fluorescenceIntensities)
    }

    override fun hashCode(): Int {
        return Objects.hash(fluorescenceColors, fluorescenceIntensities)
    }
}
