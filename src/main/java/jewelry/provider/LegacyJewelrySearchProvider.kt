package jewelry.provider

import app.jewelry4.JewelrySearch

/**
 * The search everyone else starts from: no filter set.
 */
class LegacyJewelrySearchProvider : JewelrySearchProvider {
    override fun provideJewelrySearch(): JewelrySearch = JewelrySearch()
}
