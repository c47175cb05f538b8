/*
 * Converts a jewelry record into the LotDetails shape by flattening seller info and keeping only
 * the first delivery price. It uses the URL of the first media entry whose type is exactly
 * "Preview".
 */
package jewelry2

import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import io.reactivex.functions.Function

class JewelryMapper : Function<Jewelry, LotDetails> {
    override fun apply(jewelry: Jewelry): LotDetails {
        with(jewelry) {

            // The match is case-sensitive, and if no entry matches, photoURL is null.
            val previewUrl = media.find { it.mediaType == "Preview" }?.url
            return with(jewelry) {
                // Seller fields become null when sellerInfo is null, and an empty price list gives
                // a null delivery price.
                LotDetails(lotId = lotId,
                        lotTitle = lotTitle,
                        lotDescription = lotDescription,
                        lotSku = lotSku,
                        deliveryLocationPrices = mapDeliveryPrice(deliveryLocationPrices.firstOrNull()),
                        lotIsAvailableForMemo = lotIsAvailableForMemo,
                        photoURL = previewUrl,
                        lotDesigner = lotDesigner,
                        lotManufactureDate = lotManufactureDate,
                        jewelryType = jewelryType,
                        sellerInfoId = sellerInfoId,
                        sellerInfoName = sellerInfo?.sellerInfoName,
                        sellerInfoCompanyName = sellerInfo?.sellerInfoCompanyName,
                        sellerInfoCountry = sellerInfo?.sellerInfoCountry,
                        sellerInfoCity = sellerInfo?.sellerInfoCity,
                        lotIsPublished = lotIsPublished,
                        lotIsOwnStock = lotIsOwnStock,
                        brand = brand)
            }
        }
    }


    /**
     * Returns null for a missing price and otherwise copies the value and currency symbol.
     */
    fun mapDeliveryPrice(deliveryLocationPrice: Jewelry.DeliveryLocationPrice?): LotDetails.DeliveryPrice? {
        deliveryLocationPrice ?: return null
        return LotDetails.DeliveryPrice(deliveryLocationPrice.deliveryLocationPriceValue, deliveryLocationPrice.currencySymbol)
    }
}
