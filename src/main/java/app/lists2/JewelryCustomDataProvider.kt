/*
 * Builds chat custom data for a list of jewelry lots as an "items" array, with one object per lot
 * holding its id, type "jewelry", title, description, price, seller company and status; a null
 * list gives an empty array.
 */
package app.lists2

import app.channel.GroupChannel
import app.chat.CustomDataSupplier
import app.jewelry4.LotDetails
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class JewelryCustomDataProvider : CustomDataSupplier<List<LotDetails>> {

    override fun buildCustomData(
        groupChannel: GroupChannel,
        jewelryItems: List<LotDetails>?
    ): JsonObject {
        val itemsJsonArray = JsonArray()
        jewelryItems?.map {
            val itemJsonObject = JsonObject()

            itemJsonObject.addProperty("itemId", it.lotId)
            itemJsonObject.addProperty("type", "jewelry")
            itemJsonObject.addProperty("title", it.lotTitle)
            itemJsonObject.addProperty("description", it.lotDescription)
            // When deliveryLocationPrices is null the safe call yields null, which Gson's
            // addProperty stores as JSON null; price and originalPrice always hold the same value.
            itemJsonObject.addProperty("price", it.deliveryLocationPrices?.deliveryLocationPriceValue)
            itemJsonObject.addProperty("originalPrice", it.deliveryLocationPrices?.deliveryLocationPriceValue)
            itemJsonObject.addProperty("companyName", it.sellerInfoCompanyName)
            itemJsonObject.addProperty("status", "Active") //TODO hardcoded
            itemJsonObject
        }?.forEach { itemsJsonArray.add(it) }
        return JsonObject().apply {
            add("items", itemsJsonArray)
        }
    }

}
