package app.cart

import java.io.Serializable

/**
 * One entry of the availability check: the diamond id and whether it can still be bought.
 */
data class ItemAvailability(
    val id: Long,
    val active: Boolean
) : Serializable
