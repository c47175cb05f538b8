package app.cart

import com.google.gson.Gson
import java.io.Serializable

/**
 * Serializable so the whole item can be passed as one value; every property type, including
 * DiamondInCartDetails and AvailabilityStatus, must also serialize.
 */
data class CartItemSingleInfoUI(
    val cartID: Int,
    val cartItemID: Int,
    val certificateNumber: String?,
    val country: String?,
    val dateCreated: String?,
    val details: DiamondInCartDetails?,
    val itemChanged: Boolean?,
    val itemChecked: Boolean?,
    val itemID: Int,
    val itemStatus: String?,
    val itemStatusOptions: AvailabilityStatus,
    val isItemAvailable: Boolean,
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
    /**
     * toString() on a null itemType or certificateNumber yields the text "null" rather than null,
     * so CartItem receives a non-null string; details goes back to the JSON it was parsed from
     * ("null" when missing). A missing sellerNegotiationID becomes 0 and a missing itemChanged
     * becomes false.
     */
    fun mapToCartItem() = CartItem(
        cartItemID.toLong(), cartID.toLong(), itemID.toLong(), itemType.toString(), sellerID.toLong(), Gson().toJson(details), null, sellerNegotiationID ?: 0, null,
        itemChanged ?: false, itemStatus, country, itemChecked, certificateNumber.toString(), qcInstructions, shippingType, source
    )
}
