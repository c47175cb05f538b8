package app.cart

import java.io.Serializable

/**
 * Cart summary that includes total items amount, carat weight, etc.
 */
data class OrderSummary(
    val sumItemsInCart: Int,
    val sumCaratsInCart: Float,
    val subTotal: Float,
    val shipping: Float,
    val total: Float,
    val totalWithShipping: Float
) : Serializable
