/*
 * Wraps one nullable lab value so it can be serialized.
 */
package app.cart

import java.io.Serializable

data class Lab(
    val lab: String?
) : Serializable
