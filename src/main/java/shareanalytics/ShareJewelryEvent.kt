/*
 * Builds the counted analytics event "Share Item", whose payload holds the shared item's id and
 * type and its seller's company and id.
 */
package shareanalytics

import app.analytics4.BaseCountEvent
import payload.Country

/**
 * Counted when a jewelry item's share dialog is opened.
 */
class ShareJewelryEvent(
    private val itemId: Long,
    private val itemType: String,
    private val sellerCompany: String,
    private val sellerId: Long?
) : BaseCountEvent() {
    override fun getEventName(): String = "Share Item"

    override fun buildPayload(): Country = Country().apply {
        put("Item ID", itemId)
        put("Item Type", itemType)
        put("Seller Company", sellerCompany)
        // sellerId is nullable and goes to put unchanged.
        put("Seller ID", sellerId)
    }
}
