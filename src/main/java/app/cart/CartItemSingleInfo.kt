/*
 * Holds one cart entry and turns it into two other shapes. mapToCartItem builds a CartItem,
 * filling some nulls with defaults. mapToUI builds a CartItemSingleInfoUI: it parses the details
 * JSON into DiamondInCartDetails and works out availability from itemStatus.
 */
package app.cart

import com.google.gson.Gson
import java.io.Serializable

/**
 * Only cartID, cartItemID, itemID and sellerID are non-null; each mapping method decides how the
 * other, nullable fields are carried over.
 */
data class CartItemSingleInfo(
    val cartID: Int,
    val cartItemID: Int,
    val certificateNumber: String?,
    val country: String?,
    val dateCreated: String?,
    val details: String?,
    val itemChanged: Boolean?,
    val itemChecked: Boolean?,
    val itemID: Int,
    val itemStatus: String?,
    val itemStatusMessage: String?,
    val itemType: String?,
    val priceChanged: Boolean?,
    val qcInstructions: String?,
    val rapTradeTotalPrice: Double?,
    val sellerID: Int,
    val sellerNegotiationID: Int?,
    val shippingType: String?,
    val source: String?,
    val testQcs: List<Any>?
): Serializable {
    // Any status other than "Unavailable" counts as available
    private fun mapAvailability(status: String?): AvailabilityStatus {
        // For example, "Available", null and any unknown text all map to AVAILABLE.
        return  if (status == "Available") AvailabilityStatus.AVAILABLE else if (status == "Unavailable") AvailabilityStatus.UNAVAILABLE else AvailabilityStatus.AVAILABLE
    }
    fun mapToCartItem(): CartItem {
        // Int IDs are widened to Long. Calling toString on a null itemType, details or
        // certificateNumber gives the text "null", not an empty value. A null sellerNegotiationID
        // becomes 0 and a null itemChanged becomes false.
        return CartItem(cartItemID.toLong(), cartID.toLong(), itemID.toLong(), itemType.toString(), sellerID.toLong(), details.toString(), sellerNegotiationID = sellerNegotiationID ?: 0, itemChanged = itemChanged ?: false, itemStatus = itemStatus, country = country, itemChecked = itemChecked, certificateNumber = certificateNumber.toString(), qcInstructions = qcInstructions, shippingType = shippingType, source = source)
    }

    fun mapToUI(): CartItemSingleInfoUI {
        // Gson returns null for null details, and malformed JSON throws. A new Gson instance is
        // made on every call.
        val cartItemDetails = Gson().fromJson(details, DiamondInCartDetails::class.java)

        // isItemAvailable is true exactly when itemStatusOptions is AVAILABLE, since both come
        // from the same mapping.
        return CartItemSingleInfoUI(
            cartID = cartID,
            cartItemID = cartItemID,
            certificateNumber = certificateNumber,
            country = country,
            dateCreated = dateCreated,
            details = cartItemDetails,
            itemChanged = itemChanged,
            itemChecked = itemChecked,
            itemID = itemID,
            itemStatus = itemStatus,
            itemStatusOptions = mapAvailability(itemStatus),
            isItemAvailable = mapAvailability(itemStatus) == AvailabilityStatus.AVAILABLE,
            itemStatusMessage = itemStatusMessage,
            itemType = itemType,
            priceChanged = priceChanged,
            qcInstructions = qcInstructions,
            rapTradeTotalPrice = rapTradeTotalPrice,
            sellerID = sellerID,
            sellerNegotiationID = sellerNegotiationID,
            shippingType = shippingType,
            source = source,
            testQcs = testQcs
        )
    }
}
