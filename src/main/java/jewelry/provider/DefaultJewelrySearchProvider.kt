/*
 * Supplies a fixed default JewelrySearch with one worldwide region and India as the only
 * ships-from and delivery location.
 */
package jewelry.provider

import app.jewelry4.JewelrySearch

class DefaultJewelrySearchProvider: JewelrySearchProvider {
    override fun provideJewelrySearch(): JewelrySearch {
        // These local ids fill currencyId and the property ids unchanged.
        val worldwide = 1
        val india = 105
        val jewelrySearchRegion = JewelrySearch.SearchRegion(
            id = 1,
            name = "Worldwide (US Dollars $)",
            currencyId = worldwide,
            searchRegionId = 1)
        // Each call builds a new object, so changes a caller makes stay local to that caller.
        return JewelrySearch().apply {
            jewelryShipsFrom = listOf(JewelrySearch.SearchProperty(india, "India"))
            jewelryDeliveryLocations = listOf(JewelrySearch.SearchProperty(india, "India"))
            jewelrySearchRegions = listOf(jewelrySearchRegion)
        }
    }

}
