/*
 * Serializable lot record whose fields are all optional; equality and hashing use the lotId alone,
 * and photoURL is the only field that can change.
 */
package app.jewelry4

import java.io.Serializable
import java.util.Date

class LotDetails(
    val lotId: Long? = null,
    val lotTitle: String? = null,
    val lotDescription: String? = null,
    val lotSku: String? = null,
    val stockNumber: String? = null,
    val deliveryLocationPrices: DeliveryPrice? = null,
    val lotIsAvailableForMemo: Boolean? = null,
    var photoURL: String? = null,
    val lotDesigner: String? = null,
    val lotManufactureDate: Date? = null,
    val jewelryType: String? = null,
    val sellerInfoId: Int? = null,
    val sellerInfoName: String? = null,
    val sellerInfoCompanyName: String? = null,
    val sellerInfoCountry: String? = null,
    val sellerInfoCity: String? = null,
    val lotIsPublished: Boolean? = null,
    val lotIsOwnStock: Boolean? = null,
    val brand: String? = null
) : Serializable {
    class DeliveryPrice(
        val deliveryLocationPriceValue: Long? = null,
        val currencySymbol: String? = null
    ) : Serializable

    /**
     * Two lots match when their lotId values match, even if every other field differs, and two
     * lots both lacking an id also match.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is LotDetails && lotId == other.lotId
    }

    /**
     * Hashes only lotId to agree with equals; a null id gives 0 through Kotlin's nullable
     * hashCode.
     */
    override fun hashCode(): Int {
        return lotId.hashCode()
    }
}
