/*
 * Holds a serializable finish filter made of cut, polish and symmetry bounds plus a finish group,
 * and keeps a derived isSpecificFinish flag in step with them. Each of the seven bound and group
 * setters stores its value and then calls setSpecificFinish, which recomputes the flag from all
 * current fields. The flag therefore depends only on the final values, not on the order in which
 * they were set. The copy constructor goes through those setters, while the six private short
 * titles are assigned field by field. equals and hashCode both cover every field, including the
 * flag and the short titles.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Objects

class FinishFilter : Serializable {
    /**
     * Derived flag, written only by the constructors and setSpecificFinish.
     */
    private var isSpecificFinish: Boolean
    var cutTo: String? = null
        set(cutTo) {
            field = cutTo
            setSpecificFinish()
        }
    var cutFrom: String? = null
        set(cutFrom) {
            field = cutFrom
            setSpecificFinish()
        }
    var polishFrom: String? = null
        set(polishFrom) {
            field = polishFrom
            setSpecificFinish()
        }
    var symmetryTo: String? = null
        set(symmetryTo) {
            field = symmetryTo
            setSpecificFinish()
        }
    var finishGroup: String? = null
        set(finishGroup) {
            field = finishGroup
            setSpecificFinish()
        }
    /**
     * polishTo and symmetryFrom also recompute isSpecificFinish when set.
     */
    var polishTo: String? = null
        set(polishTo) {
            field = polishTo
            setSpecificFinish()
        }
    var symmetryFrom: String? = null
        set(symmetryFrom) {
            field = symmetryFrom
            setSpecificFinish()
        }

    /**
     * Shortened display titles of the selected values.
     */
    private var symmetryToShortTitle: String? = null
    private var polishFromShortTitle: String? = null
    private var cutToShortTitle: String? = null
    private var polishToShortTitle: String? = null
    private var symmetryFromShortTitle: String? = null
    private var cutFromShortTitle: String? = null

    /**
     * A fresh filter has every value null, so the flag starts false, which matches what
     * setSpecificFinish would compute.
     */
    constructor() {
        isSpecificFinish = false
    }

    /**
     * The copied isSpecificFinish is recomputed by the setters that follow, so the final flag
     * reflects the copied fields; for example, with only polishTo set it ends true.
     */
    constructor(finishFilter: FinishFilter) : this() {
        isSpecificFinish = finishFilter.isSpecificFinish
        cutTo = finishFilter.cutTo
        cutFrom = finishFilter.cutFrom
        polishFrom = finishFilter.polishFrom
        symmetryTo = finishFilter.symmetryTo
        finishGroup = finishFilter.finishGroup
        polishTo = finishFilter.polishTo
        symmetryFrom = finishFilter.symmetryFrom
        // The short titles have no setter logic, so assigning them here leaves the flag as the
        // setters above computed it.
        symmetryToShortTitle = finishFilter.symmetryToShortTitle
        polishFromShortTitle = finishFilter.polishFromShortTitle
        cutToShortTitle = finishFilter.cutToShortTitle
        polishToShortTitle = finishFilter.polishToShortTitle
        symmetryFromShortTitle = finishFilter.symmetryFromShortTitle
        cutFromShortTitle = finishFilter.cutFromShortTitle
    }

    /**
     * True only when at least one cut, polish or symmetry bound is non-null and finishGroup is
     * null. Example: with polishFrom set and finishGroup null the flag is true, setting
     * finishGroup makes it false, and clearing finishGroup makes it true again. Setting only
     * finishGroup leaves it false.
     */
    private fun setSpecificFinish() {
        val isNotNullSpecificValue =
            cutFrom != null || cutTo != null || polishFrom != null || polishTo != null || symmetryFrom != null || symmetryTo != null
        val isFinishGroupSet = finishGroup != null
        isSpecificFinish = isNotNullSpecificValue && !isFinishGroupSet
    }

    /**
     * All fourteen fields must match, so filters with the same bounds but different short titles
     * are unequal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (null == obj || this@FinishFilter.javaClass != obj.javaClass) return false
        val other = obj as FinishFilter
        return !(isSpecificFinish != other.isSpecificFinish || cutTo != other.cutTo ||
                cutFrom != other.cutFrom ||
                polishFrom != other.polishFrom || symmetryTo != other.symmetryTo ||
                finishGroup != other.finishGroup ||
                polishTo != other.polishTo ||
                symmetryFrom != other.symmetryFrom ||
                symmetryToShortTitle != other.symmetryToShortTitle ||
                polishFromShortTitle != other.polishFromShortTitle ||
                cutToShortTitle != other.cutToShortTitle ||
                polishToShortTitle != other.polishToShortTitle ||
                symmetryFromShortTitle != other.symmetryFromShortTitle ||
                cutFromShortTitle != other.cutFromShortTitle)
    }

    /**
     * Hashes the same fourteen fields that equals compares, so equal filters get equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            isSpecificFinish,
            cutTo,
            cutFrom,
            polishFrom,
            symmetryTo,
            finishGroup,
            polishTo,
            symmetryFrom,
            symmetryToShortTitle,
            polishFromShortTitle,
            cutToShortTitle,
            polishToShortTitle,
            symmetryFromShortTitle,
            cutFromShortTitle
        )
    }
}
