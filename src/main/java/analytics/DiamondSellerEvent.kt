/*
 * Builds a two-field payload of diamond ID and seller account ID under an event name the caller
 * passes in, so one class covers several seller-related events.
 */
package analytics

import app.analytics4.BaseCountEvent
import com.zenvozo.diamonds.api.data.models.Diamond
import payload.Country
import payload.PayloadException

class DiamondSellerEvent(private val eventName: String, private val diamond: Diamond) : BaseCountEvent() {
    override fun getEventName(): String = eventName
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putString("DiamondID", diamond.diamondID.toString())
        putString("Seller Account ID", diamond.seller.accountID.toString())
    }
}
