/*
 * Serializable order payload: cart items grouped by string key, ids and shipping total.
 */
package app.cart

import java.io.Serializable

data class PlaceOrderRequest(
        val items: Map<String, List<CartItem>> = emptyMap(),
        val  cartId : Long,
        val  accountId : Long,
        val contactId : Long,
        val totalShippingPrice: Float) : Serializable
