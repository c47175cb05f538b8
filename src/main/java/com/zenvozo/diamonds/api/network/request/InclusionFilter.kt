/*
 * Holds a milky range as two strings and four lists of inclusion codes, with a copy constructor
 * that passes each list through ListUtils.copyOrEmpty and equality and hashing over all six
 * fields.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class InclusionFilter : Serializable {

    /**
     * Range bounds are plain strings and nothing here orders them, so milkyFrom may sort after
     * milkyTo.
     */
    var milkyFrom: String? = null
    var milkyTo: String? = null
    /**
     * Lists compare with List.equals, so order matters: ["A","B"] and ["B","A"] make two filters
     * unequal.
     */
    var eyeCleans: List<String> = ArrayList()
    var blackInclusions: List<String> = ArrayList()
    var openInclusions: List<String> = ArrayList()
    var whiteInclusions: List<String> = ArrayList()

    constructor()

    constructor(other: InclusionFilter) : this() {
        milkyFrom = other.milkyFrom
        milkyTo = other.milkyTo
        eyeCleans = ListUtils.copyOrEmpty(other.eyeCleans)
        blackInclusions = ListUtils.copyOrEmpty(other.blackInclusions)
        openInclusions = ListUtils.copyOrEmpty(other.openInclusions)
        whiteInclusions = ListUtils.copyOrEmpty(other.whiteInclusions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || InclusionFilter::class.java != other?.javaClass) return false
        val that = other as InclusionFilter
        return !(milkyFrom != that.milkyFrom
                || milkyTo != that.milkyTo
                || eyeCleans != that.eyeCleans
                || blackInclusions != that.blackInclusions
                || openInclusions != that.openInclusions
                || whiteInclusions != that.whiteInclusions)
    }

    override fun hashCode(): Int {
        return Objects.hash(milkyFrom, milkyTo, eyeCleans, blackInclusions, openInclusions, whiteInclusions)
    }
}
