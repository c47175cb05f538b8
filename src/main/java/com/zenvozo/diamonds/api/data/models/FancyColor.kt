/*
 * Holds a fancy colour as intensity, two colour slots, dominant and secondary colours and a list
 * of overtones, all nullable and mutable.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

open class FancyColor : Serializable {
    var intensity: String? = null
    var color1: String? = null
    var dominantColor: String? = null
    var color2: String? = null
    var overtones: List<String>? = null
    var secondaryColor: String? = null

    /**
     * Leaves every field null, overtones included, while the full constructor requires a non-null
     * overtones list.
     */
    constructor()
    constructor(
        intensity: String?,
        color1: String?,
        dominantColor: String?,
        color2: String?,
        overtones: List<String>,
        secondaryColor: String?
    ) {
        this.intensity = intensity
        this.color1 = color1
        this.dominantColor = dominantColor
        this.color2 = color2
        this.overtones = overtones
        this.secondaryColor = secondaryColor
    }

}
