/*
 * Holds nullable diamond dimensions and a ratio, built empty, from four values, or as a
 * field-by-field copy.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

/**
 * Open, so subclasses can add fields while keeping these four.
 */
open class Measurements : Serializable {
    var depth: Double? = null
    var width: Double? = null
    var length: Double? = null
    var ratio: Double? = null

    constructor()
    /**
     * The ratio is stored as passed and is never derived: length 6.0, width 4.0 and ratio null
     * keep ratio null.
     */
    constructor(depth: Double?, width: Double?, length: Double?, ratio: Double?) {
        this.depth = depth
        this.width = width
        this.length = length
        this.ratio = ratio
    }

    /**
     * A null source leaves all four values null.
     */
    constructor(measurements: Measurements?) {
        if (measurements == null) return
        depth = measurements.depth
        width = measurements.width
        length = measurements.length
        ratio = measurements.ratio
    }

}
