package jewelry.provider

import a20.s_2
import app.jewelry4.JewelrySearch

/**
 * Builds a fixed search with India as the only ships-from and delivery location, in the worldwide
 * region.
 */
class DefaultJewelrySearchProvider: JewelrySearchProvider {
    override fun provideJewelrySearch(): JewelrySearch {
        val worldwide = 1
        val india = 105
        // The worldwide value 1 is reused here as the currency id, and the region and shape ids
        // are also 1.
        val jewelrySearchRegion = JewelrySearch.SearchRegion(
            regionId = 1,
            name = "Worldwide (US Dollars $)",
            currencyId = worldwide,
            shapeId = 1)
        return JewelrySearch().apply {
            jewelryShipsFrom = s_2.f(JewelrySearch.SearchProperty(india, "India"))
            jewelryDeliveryLocations = s_2.f(JewelrySearch.SearchProperty(india, "India"))
            jewelrySearchRegions = s_2.f(jewelrySearchRegion)
        }
    }

}
