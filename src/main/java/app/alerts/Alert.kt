/*
 * Serializable alert record whose locked flag can change after construction.
 */
package app.alerts

import java.io.Serializable

class Alert(
    val id: Int,
    val name: String,
    val message: String,
    var isLocked: Boolean
) : Serializable
