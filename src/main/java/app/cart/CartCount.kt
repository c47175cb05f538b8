/*
 * Cart summary of item count and issue flag, defaulting to zero and false.
 */
package app.cart

import java.io.Serializable

data class CartCount(
    val itemsCount: Int = 0,
    val hasIssue: Boolean = false,
) : Serializable
