/*
 * Wraps the list of cart items held by FullCartInfo.items.
 */
package app.cart

import java.io.Serializable

data class Items(
    val all: List<CartItemSingleInfo>
) : Serializable
