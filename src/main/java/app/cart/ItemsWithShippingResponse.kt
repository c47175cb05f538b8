/*
 * Carries cart items with their shipping fee options; every field has a default, so an empty
 * response has empty lists and null text.
 */
package app.cart

import java.io.Serializable

/**
 * Items in shopping cart with shipping options
 */
data class ItemsWithShippingResponse(
    val country: String? = null,
    val items: List<CartItem> = arrayListOf(),
    val shippingFees: List<ShippingFee> = arrayListOf(),
    val shippingCalculationError: String? = null
) : Serializable {
    /**
     * One shipping option, identified by shippingID, with its fee amounts.
     */
    data class ShippingFee(
        val shippingID: Int,
        val fee: Float,
        val obdevoFee: Float,
        val domesticShippingFee: Float,
        val shippingTitle: String,
        val shippingTooltip:String
    ) : Serializable
}
