/*
 * Turns a jewelry search's filters into a counted analytics payload with one key per filter, and
 * names the event for sellers or buyers. Most list filters are flattened by taking each entry's
 * name and joining them with joinToString's default comma-and-space separator. A null list stays
 * null through the safe calls rather than becoming text, while an empty list joins to an empty
 * string.
 */
package app.jewelry2

import app.analytics4.BaseCountEvent
import app.jewelry4.JewelrySearch
import payload.Country

class JewelryFilter(
    val jewelrySearch: JewelrySearch,
    val isSeller: Boolean
) : BaseCountEvent() {
    override fun buildPayload(): Country? {
        return Country().apply {
            // Show Only entries are joined as they stand, without mapping to names, so their text
            // comes from each entry's own toString.
            put("Show Only", jewelrySearch.showOnly?.joinToString())
            put("Brand", jewelrySearch.jewelryBrands?.map { it.name }?.joinToString())
            put("Categories", jewelrySearch.jewelryCategories?.map { it.name }?.joinToString())
            put("Condition", jewelrySearch.jewelryConditions?.map { it.name }?.joinToString())

            // Only the first price range is reported, and only when useSpecificPrice is set; a
            // range from 100 to 500 gives Price Min 100 and Price Max 500. Otherwise neither price
            // key is put, unlike the other filters, which are put even when null.
            jewelrySearch.jewelryPrices?.firstOrNull()?.let { jewelryPrice ->
                if (jewelryPrice.useSpecificPrice) {
                    put("Price Max", jewelryPrice.to)
                    put("Price Min", jewelryPrice.from)
                }
            }

            put("Shipping From", jewelrySearch.jewelryShipsFrom?.map { it.name }?.joinToString())
            put("Jewelry Type", jewelrySearch.jewelryTypes?.map { it.name }?.joinToString())
            put("Styles", jewelrySearch.jewelryStyles?.map { it.name }?.joinToString())
            put("Metal Type", jewelrySearch.jewelryMetalType?.map { it.name }?.joinToString())
            put("Jewelry Quality", jewelrySearch.jewelryQualityDescriptions?.map { it.name }?.joinToString())
            put("Metal KT", jewelrySearch.jewelryMetalKarat?.map { it.name }?.joinToString())
            put("Gemstone Type", jewelrySearch.jewelryGemType?.map { it.name }?.joinToString())
            put("Gemstone Shape", jewelrySearch.jewelryGemShape?.map { it.name }?.joinToString())
            // Stone size bounds are put as raw values rather than joined lists.
            put("Stone Size Max", jewelrySearch.jewelryGemSizeTo)
            put("Stone Size Min", jewelrySearch.jewelryGemSizeFrom)
            put("Lab Report", jewelrySearch.jewelryGemLab?.map { it.name }?.joinToString())
            put("Delivery Location", jewelrySearch.jewelryDeliveryLocations?.map { it.name }?.joinToString())
            put("Availability", jewelrySearch.jewelryAvailabilityStatus?.map { it.name }?.joinToString())
        }
    }

    override fun getEventName(): String {
        // The same payload is sent under one of two event names, chosen only by isSeller.
        return if (isSeller) {
            "Seller Jewelry Filter"
        } else {
            "Buyer Jewelry Filter"
        }
    }
}
