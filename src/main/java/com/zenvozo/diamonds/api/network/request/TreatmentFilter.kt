/*
 * Tracks which diamond treatments a search should include, using six private booleans plus three
 * nullable switches. setFromList clears the booleans and then maps a set of treatment labels onto
 * them. The list property turns the booleans back into labels in a fixed order, so the
 * companion-object labels serve as the vocabulary in both directions. The copy constructor, equals
 * and hashCode span all nine fields.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class TreatmentFilter : Serializable {
    private var isColorEnhanced = false

    /**
     * Null means unset and compares as different from false. After setFromList has run, this field
     * holds true or false, so the filter no longer equals a freshly built one.
     */
    @SerializedName("showTreated")
    var isShowTreated: Boolean? = null
    private var isOtherTreatment = false
    private var isIrradiated = false
    private var isHPHT = false

    @SerializedName("showOnlyTreated")
    var isShowOnlyTreated: Boolean? = null
    private var isLaserDrilled = false
    private var isClarityEnhanced = false

    @SerializedName("noTreatments")
    var isNoTreatments: Boolean? = null

    constructor()

    constructor(other: TreatmentFilter) {
        isColorEnhanced = other.isColorEnhanced
        isShowTreated = other.isShowTreated
        isOtherTreatment = other.isOtherTreatment
        isIrradiated = other.isIrradiated
        isHPHT = other.isHPHT
        isShowOnlyTreated = other.isShowOnlyTreated
        isLaserDrilled = other.isLaserDrilled
        isClarityEnhanced = other.isClarityEnhanced
        isNoTreatments = other.isNoTreatments
    }

    // isShowOnlyTreated and isNoTreatments are left untouched
    private fun resetForm() {
        // Called only from setFromList, so each call starts from a cleared state. Without it,
        // labels missing from a later set would stay selected.
        isColorEnhanced = false
        isShowTreated = false
        isOtherTreatment = false
        isIrradiated = false
        isHPHT = false
        isLaserDrilled = false
        isClarityEnhanced = false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as TreatmentFilter
        return isColorEnhanced == that.isColorEnhanced && isShowTreated == that.isShowTreated && isOtherTreatment == that.isOtherTreatment && isIrradiated == that.isIrradiated && isHPHT == that.isHPHT && isShowOnlyTreated == that.isShowOnlyTreated && isLaserDrilled == that.isLaserDrilled && isClarityEnhanced == that.isClarityEnhanced && isNoTreatments == that.isNoTreatments
    }

    /**
     * Builds a new list on each access, adding labels in the order color, other, irradiated, HPHT,
     * laser drilled, clarity. The nullable switches never appear in it. Example: with isIrradiated
     * and isHPHT set, the result is ["Irradiated", "HPHT"].
     */
    val list: List<String>
        get() {
            val listTratementscheck = ArrayList<String>()
            if (isColorEnhanced) {
                listTratementscheck.add(COLOR_ENHANCED)
            }
            if (isOtherTreatment) {
                listTratementscheck.add(OTHER)
            }
            if (isIrradiated) {
                listTratementscheck.add(IRRADIATED)
            }
            if (isHPHT) {
                listTratementscheck.add(HPHT)
            }
            if (isLaserDrilled) {
                listTratementscheck.add(LASER_DRILLED)
            }
            if (isClarityEnhanced) {
                listTratementscheck.add(CLARITY_ENHANCED)
            }
            return listTratementscheck
        }

    override fun hashCode(): Int {
        return Objects.hash(
            isColorEnhanced, isShowTreated, isOtherTreatment, isIrradiated, isHPHT,
            isShowOnlyTreated, isLaserDrilled, isClarityEnhanced, isNoTreatments
        )
    }

    fun setFromList(selectedData: Set<String>) {
        resetForm()
        // Labels that match no branch are skipped.
        for (treatment in selectedData) {
            when {
                // Matching ignores case, so "color enhanced" also selects this treatment. This is
                // the only branch that also sets isShowTreated to true.
                treatment.equals(COLOR_ENHANCED, ignoreCase = true) -> {
                    isColorEnhanced = true
                    isShowTreated = true
                }

                // Unlike the other branches, this is a case-sensitive substring test. Any label
                // containing "Other Treatment" matches, but "other treatment" does not.
                treatment.contains(OTHER) -> {
                    isOtherTreatment = true
                }

                treatment.equals(IRRADIATED, ignoreCase = true) -> {
                    isIrradiated = true
                }

                treatment.equals(HPHT, ignoreCase = true) -> {
                    isHPHT = true
                }

                treatment.equals(LASER_DRILLED, ignoreCase = true) -> {
                    isLaserDrilled = true
                }

                treatment.equals(CLARITY_ENHANCED, ignoreCase = true) -> {
                    isClarityEnhanced = true
                }
            }
        }
    }

    companion object {
        const val COLOR_ENHANCED = "Color Enhanced"
        const val OTHER = "Other Treatment"
        const val IRRADIATED = "Irradiated"
        const val HPHT = "HPHT"
        const val LASER_DRILLED = "Laser Drilled"
        const val CLARITY_ENHANCED = "Clarity Enhanced"
    }
}
