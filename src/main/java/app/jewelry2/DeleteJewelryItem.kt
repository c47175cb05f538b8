/*
 * Builds a counted analytics event for a deleted jewelry item, putting its ID, type and price into
 * the payload under fixed keys.
 */
package app.jewelry2

import app.analytics4.BaseCountEvent
import payload.Country

class DeleteJewelryItem(
    val itemId: Long?,
    val itemType: String?,
    val price: Long?
) : BaseCountEvent() {
    override fun buildPayload(): Country? {
        return Country().apply {
            put("Item ID", itemId)
            put("Jewelry Type", itemType)
            put("Price", price)
        }
    }

    override fun getEventName(): String {
        return "Jewelry Delete Item"
    }
}
