/*
 * Serializable cart entry tying together cart, item and seller IDs, a certificate number and raw
 * details text, with price, status and shipping fields that default to null.
 */
package app.cart

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PriceSummary
import java.io.Serializable

/**
 * Only parsedDetails is mutable, so a Diamond can be assigned after construction; it stays null
 * until then.
 */
data class CartItem(
    val cartItemID: Long,
    val cartID: Long,
    val itemID: Long,
    val itemType: String,
    val sellerID: Long,
    val details: String,
    var parsedDetails: Diamond? = null,
    val sellerNegotiationID: Int,
    val price: PriceSummary? = null,
    val itemChanged: Boolean,
    val itemStatus: String? = null,
    val country: String? = null,
    val itemChecked: Boolean? = null,
    val certificateNumber: String,
    val qcInstructions: String? = null,
    val shippingType: String? = null,
    val source: String? = null,
) : Serializable
