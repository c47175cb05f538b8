/*
 * Serializable fluorescence grade, with nullable color and intensity.
 */
package app.cart

import java.io.Serializable

data class Fluorescence (
        val color: String?,
        val intensity: String?
): Serializable
