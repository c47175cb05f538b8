/*
 * Describes which columns a search response should project and in which display mode, with
 * defaults taken from the companion object. Neither property can read as null: each getter falls
 * back to its default, and each setter drops a null assignment. The copy constructor goes through
 * those setters, so null input never clears a value and leaves the default in place. equals and
 * hashCode look only at these two properties.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

class ProjectionOptions : Serializable {
    companion object {
        /**
         * Accepted display modes; DISPLAY_MODE_DATA is the value displayMode starts with and falls
         * back to.
         */
        const val DISPLAY_MODE_ALL = "All"
        const val DISPLAY_MODE_DATA = "Data"
        const val DISPLAY_MODE_DISPLAY = "Display"
        /**
         * Default column names. The field starts with this exact reference, so one list instance
         * is shared by every ProjectionOptions that keeps the default.
         */
        private val INCLUDE = listOf(
            "Availability",
            "Status",
            "Seller",
            "Location",
            "Shape",
            "Clarity",
            "Lab",
            "Total",
            "Media",
            "Diamond Type",
            "Color",
            "Size",
            "Diamond ID",
            "Cut",
            "Vendor Stock number",
            "Measurements",
            "Brand",
            "Phone",
            "Star Length",
            "Rating",
            "Fax",
            "Polish",
            "Ratio",
            "Rap Spec",
            "Shade",
            "City",
            "State",
            "Country",
            "Symmetry",
            "Member Comment",
            "Fluorescence",
            "Girdle",
            "Inscription",
            "\$/ct",
            "%Rap",
            "Last Updated",
            "Depth",
            "Lab Comment",
            "Culet",
            "Pavilion",
            "Key To Symbols",
            "Table",
            "Inclusion",
            "Treatment",
            "Crown",
            "ReportCheckURL",
            "Tracking ID",
            "Matching Vendor Stock number",
            "labShape",
            "LongAvailability",
            "Is ZenvoZo Verified",
            "Use Discount",
            "ReportCheckURL",
            "CertificateDisplayStatusID",
            "LaserInscription",
            "SellerOrigin",
            "IsTracking",
            "TradeShow",
            "HasGreenStar",
            "IsMatchedPair",
            "Tracr",
            "EyeClean",
            "LongSymmetry",
            "LongPolish",
            "ZenvoZoStatus",
            "SellerLocation"
        )
    }

    // Null assignments are ignored; a missing value falls back to the default.
    var include: List<String>? = INCLUDE
        get() = field ?: INCLUDE
        set(value) {
            value?.also {
                field = it
            }
        }
    var displayMode: String? = DISPLAY_MODE_DATA
        get() = field ?: DISPLAY_MODE_DATA
        set(value) {
            value?.also {
                field = it
            }
        }

    constructor() {}


    /**
     * other may be null. displayMode then receives null, which its setter ignores, so it stays
     * Data. include keeps INCLUDE unless ListUtils.copy returns a non-null list. A null projection
     * therefore copies into a default instance rather than into null.
     */
    constructor(other: ProjectionOptions?) {
        include = ListUtils.copy(other?.include)
        displayMode = other?.displayMode
    }

    override fun hashCode(): Int {
        return Objects.hash(include, displayMode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || ProjectionOptions::class.java != other.javaClass) {
            return false
        }
        val that = other as ProjectionOptions
        // List equality compares names in order, so the same columns listed in a different order
        // make two options unequal.
        return include == that.include &&
                displayMode == that.displayMode
    }

}
