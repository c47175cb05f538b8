/*
 * Maps the lookups response to diamond filter options from the names of gem types, shapes, labs
 * and treatments, in response order.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.JewelryLookups
import jewelry.DiamondFilterOptions

object DictionaryResponseMapper : (SingleResponse<JewelryLookups>) -> DiamondFilterOptions {

    override fun invoke(response: SingleResponse<JewelryLookups>): DiamondFilterOptions {
        val data = response.data

        // The diamond type names and the inclusive 1 to 10,000 stone range are fixed here, not
        // read from the response.
        return DiamondFilterOptions(
            types = data.gemTypes.map { it.name },
            shapes = data.shapes.map { it.name },
            labs = data.gemLabs.map { it.name },
            treatments = data.treatments.map { it.name },
            diamondGemstoneTypes = arrayListOf("Diamond", "Diamond - Fancy Color"),
            stonesNumberRange = 1..10_000
        )
    }
}
