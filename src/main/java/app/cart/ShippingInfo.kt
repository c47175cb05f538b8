package app.cart

import java.io.Serializable

/**
 * The cart configuration; the screens read the message shown when shipping can't be calculated.
 */
data class ShippingInfo(
    val shippingCouldNotBeCalculated: String?
) : Serializable
