package app.cart

import java.io.Serializable

/**
 * Full shopping cart info
 */
data class FullCartInfo(
    val accountID: Int,
    val additionalFee: Double,
    val address: String,
    val buyerNegotiationID: Int,
    val cartID: Int,
    val contactID: Int,
    val dateCreated: String,
    val dateUpdated: String,
    val delivery: String,
    val items: Items,
    val orderID: Int,
    val specialInstructions: String,
    val status: String,
    val totalPrice: Double,
    val totalShippingPrice: Double,
    /** Days until the cart's items are removed; the cart header reads it, absent when not given. */
    val numberDaysForItemExpires: Int? = null
) : Serializable
