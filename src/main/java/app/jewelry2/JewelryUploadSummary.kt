/*
 * Builds the counted analytics event sent when a jewelry item is uploaded, summarising its
 * attributes with setAttribute rather than put. Multi-valued attributes are joined with
 * joinToString's default comma-and-space separator, so two metal types whose text is Gold and
 * Silver become "Gold, Silver".
 */
package app.jewelry2

import app.analytics4.BaseCountEvent
import app.jewelry4.Jewelry
import payload.Country

class JewelryUploadSummary(val jewelry: Jewelry) : BaseCountEvent() {
    override fun buildPayload(): Country? {
        return Country().apply {
            setAttribute("Jewelry Type", jewelry.jewelryType)
            setAttribute("Style", jewelry.jewelryStyles.joinToString())
            setAttribute("Category", jewelry.categories.joinToString())
            setAttribute("Quality", jewelry.qualityDescriptions.joinToString())
            setAttribute("Brands", jewelry.brand)
            // The shipping origin is optional: a null shipsFrom() leaves this attribute's value
            // null, while deliveryLocations() is mapped straight to location names.
            setAttribute("Shipping From", jewelry.shipsFrom()?.deliveryLocationName)
            setAttribute("Delivery Locations", jewelry.deliveryLocations().map { it.deliveryLocationName }.joinToString())
            setAttribute("Metal Type", jewelry.metalTypes.joinToString())
            setAttribute("Metal Karat", jewelry.metalKarats.joinToString())
            setAttribute("Shipping From Price", jewelry.shippingFromPrice())
        }
    }

    override fun getEventName(): String {
        return "Jewelry Uploaded"
    }
}
