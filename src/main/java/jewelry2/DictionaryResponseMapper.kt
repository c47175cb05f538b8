package jewelry2

import api.response.SingleResponse
import app.jewelry4.JewelryLookups
import jewelry.DiamondFilterOptions

object DictionaryResponseMapper : (SingleResponse<JewelryLookups>) -> DiamondFilterOptions {

    override fun invoke(response: SingleResponse<JewelryLookups>): DiamondFilterOptions {
        val data = response.data

        // Price categories and limits are fixed here, not read from the response; 1..10_000 is
        // inclusive of both ends.
        return DiamondFilterOptions(
            gemTypes = data.gemTypes.map { it.name },
            shapes = data.shapes.map { it.name },
            gemLabs = data.gemLabs.map { it.name },
            treatments = data.treatments.map { it.name },
            priceCategories = arrayListOf("Diamond", "Diamond - Fancy Color"),
            priceLimits = 1..10_000
        )
    }
}
