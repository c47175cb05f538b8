/*
 * Serializable fancy-color grading parts, every one of them nullable.
 */
package app.cart

import java.io.Serializable

data class FancyColor (
        val dominantColor: String?,
        val intensity: String?,
        val overtones: List<String>?,
        val secondaryColor: String?
): Serializable
