package app.jewelry3

import app.jewelry4.JewelrySearch
import app.jewelry4.LotDetails
import app.pricing.TotalPriceFormatter
import jewelry.DetailLevel

/**
 * What the jewelry list screen asks of its presenter: run a search, open a lot, restore the last
 * opened one, keep the layout, stop on pause, and format prices in the user's currency.
 */
interface JewelryPresenterContract : TotalPriceFormatter {
    fun loadWithSearch(jewelrySearch: JewelrySearch)

    fun onJewelryItemSelected(jewelryItem: LotDetails)

    fun restorePendingLot()

    fun saveLayout(detailLevel: DetailLevel)

    fun onPause()

    fun getPriceCacheKey(): String
}
