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
            // A null list gives a null attribute rather than an empty string; joinToString uses ",
            // " as its separator, so two brands give "A, B".
            setAttribute("Show Only", jewelrySearch.showOnly?.joinToString())
            setAttribute("Brand", jewelrySearch.jewelryBrands?.map { it.name }?.joinToString())
            setAttribute("Categories", jewelrySearch.jewelryCategories?.map { it.name }?.joinToString())
            setAttribute("Condition", jewelrySearch.jewelryConditions?.map { it.name }?.joinToString())

            // Only the first price range is reported, and only when it holds a specific price, so
            // a search without one sends no min or max.
            jewelrySearch.jewelryPrices?.firstOrNull()?.let { jewelryPrice ->
                if (jewelryPrice.useSpecificPrice) {
                    setAttribute("Price Max", jewelryPrice.to)
                    setAttribute("Price Min", jewelryPrice.from)
                }
            }

            setAttribute("Shipping From", jewelrySearch.jewelryShipsFrom?.map { it.name }?.joinToString())
            setAttribute("Jewelry Type", jewelrySearch.jewelryTypes?.map { it.name }?.joinToString())
            setAttribute("Styles", jewelrySearch.jewelryStyles?.map { it.name }?.joinToString())
            setAttribute("Metal Type", jewelrySearch.jewelryMetalType?.map { it.name }?.joinToString())
            setAttribute("Jewelry Quality", jewelrySearch.jewelryQualityDescriptions?.map { it.name }?.joinToString())
            setAttribute("Metal KT", jewelrySearch.jewelryMetalKarat?.map { it.name }?.joinToString())
            setAttribute("Gemstone Type", jewelrySearch.jewelryGemType?.map { it.name }?.joinToString())
            setAttribute("Gemstone Shape", jewelrySearch.jewelryGemShape?.map { it.name }?.joinToString())
            // The stone size bounds are passed as they are, without joining.
            setAttribute("Stone Size Max", jewelrySearch.jewelryGemSizeTo)
            setAttribute("Stone Size Min", jewelrySearch.jewelryGemSizeFrom)
            setAttribute("Lab Report", jewelrySearch.jewelryGemLab?.map { it.name }?.joinToString())
            setAttribute("Delivery Location", jewelrySearch.jewelryDeliveryLocations?.map { it.name }?.joinToString())
            setAttribute("Availability", jewelrySearch.jewelryAvailabilityStatus?.map { it.name }?.joinToString())
        }
    }

    /**
     * Buyer and seller filters go out under separate event names with the same payload.
     */
    override fun getEventName(): String {
        return if (isSeller) {
            "Seller Jewelry Filter"
        } else {
            "Buyer Jewelry Filter"
        }
    }
}
