/*
 * Holds four nullable label strings for a colour and its intensity, along with their long titles.
 * An instance can be built empty, from values, or by copying another one, and copy derives a
 * changed set without touching the original.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class ColorIntensityLabels : Serializable {
    var colorLongTitle: String? = null
    var intensity: String? = null
    var color: String? = null
    var intensityLongTitle: String? = null

    constructor()
    constructor(
        colorLongTitle: String?, intensity: String?, color: String?,
        intensityLongTitle: String?
    ) {
        this.colorLongTitle = colorLongTitle
        this.intensity = intensity
        this.color = color
        this.intensityLongTitle = intensityLongTitle
    }

    /**
     * A null source leaves all four fields null instead of throwing.
     */
    constructor(colorIntensityLabels: ColorIntensityLabels?) {
        if (colorIntensityLabels != null) {
            colorLongTitle = colorIntensityLabels.colorLongTitle
            intensity = colorIntensityLabels.intensity
            color = colorIntensityLabels.color
            intensityLongTitle = colorIntensityLabels.intensityLongTitle
        }
    }

    /** A new label set with the intensity or colour changed (the upload form replaces the whole value). */
    fun copy(intensity: String? = this.intensity, color: String? = this.color): ColorIntensityLabels =
        ColorIntensityLabels(this).also {
            // The defaults keep the current values, so copy() gives a plain duplicate. copy(color
            // = null) clears only the colour, and both long titles carry over from the copy
            // constructor.
            it.intensity = intensity
            it.color = color
        }
}
