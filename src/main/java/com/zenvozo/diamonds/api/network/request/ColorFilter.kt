package com.zenvozo.diamonds.api.network.request

import android.text.TextUtils
import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

/**
 * The isWhiteColor flag follows the last non-empty value set, so assignment order decides it.
 */
class ColorFilter : Serializable {
    // Set by the setters below: a white color value selects white, any fancy value clears it
    var isWhiteColor: Boolean = true
    var colorFrom: String? = null
        set(colorFrom) {
            field = colorFrom
            if (!TextUtils.isEmpty(colorFrom)) {
                isWhiteColor = true
            }
        }
    var colorTo: String? = null
        set(colorTo) {
            field = colorTo
            if (!TextUtils.isEmpty(colorTo)) {
                isWhiteColor = true
            }
        }
    var fancyColorIntensityFrom: String? = null
        set(_fancyColorIntensityFrom) {
            field = _fancyColorIntensityFrom
            if (!TextUtils.isEmpty(_fancyColorIntensityFrom)) {
                isWhiteColor = false
            }
        }
    var fancyColorIntensityTo: String? = null
        set(_fancyColorIntensityTo) {
            field = _fancyColorIntensityTo
            if (!TextUtils.isEmpty(_fancyColorIntensityTo)) {
                isWhiteColor = false
            }
        }

    var fancyColors: List<String>? = null
        set(_fancyColor) {
            field = _fancyColor
            if (_fancyColor != null && !_fancyColor.isEmpty()) {
                isWhiteColor = false
            }
        }
    var fancyColorOvertones: List<String>? = null
        set(_fancyColorOvertones) {
            field = _fancyColorOvertones
            if (_fancyColorOvertones != null && !_fancyColorOvertones.isEmpty()) {
                isWhiteColor = false
            }
        }

    constructor()

    /**
     * Order matters: each setter below flips isWhiteColor, so it is restored from the source after
     * the first two setters. colorTo is then set, and a non-empty value would force it back to
     * true. The fancy setters that follow can then force it to false, so it is restored again last.
     */
    constructor(other: ColorFilter) : this() {
        this.colorFrom = other.colorFrom
        // A non-empty fancy intensity here sets isWhiteColor to false before the explicit copy on
        // the next line overrides it.
        this.fancyColorIntensityFrom = other.fancyColorIntensityFrom
        this.isWhiteColor = other.isWhiteColor
        this.colorTo = other.colorTo
        this.fancyColorIntensityTo = other.fancyColorIntensityTo
        // Lists are copied through ListUtils so that later changes to the source lists do not
        // reach this filter.
        this.fancyColors = ListUtils.copyOf(other.fancyColors)
        this.fancyColorOvertones = ListUtils.copyOf(other.fancyColorOvertones)
        this.isWhiteColor = other.isWhiteColor
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || ColorFilter::class.java != o.javaClass) return false
        val that = o as ColorFilter
        // isWhiteColor takes part in equality, so two filters with the same values but set in a
        // different order can differ.
        return if (colorFrom != that.colorFrom ||
            fancyColorIntensityFrom != that.fancyColorIntensityFrom ||
            colorTo != that.colorTo ||
            fancyColorIntensityTo != that.fancyColorIntensityTo ||
            fancyColors != that.fancyColors ||
            fancyColorOvertones != that.fancyColorOvertones ||
            isWhiteColor != that.isWhiteColor
        ) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return Objects.hash(
            colorFrom,
            fancyColorIntensityFrom,
            isWhiteColor,
            colorTo,
            fancyColorIntensityTo,
            fancyColors,
            fancyColorOvertones
        )
    }

}
