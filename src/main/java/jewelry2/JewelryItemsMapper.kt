/*
 * Applies photo URL signing to each lot in a list and returns the lots the signer gives back.
 */
package jewelry2

import app.jewelry4.LotDetails
import io.reactivex.functions.Function

class JewelryItemsMapper(
        private val jewelryItemMapper: JewelryPhotoUrlSigner) :
        Function<List<LotDetails>, List<LotDetails>> {

    override fun apply(jewelryItems: List<LotDetails>): List<LotDetails> =
            jewelryItems.map(jewelryItemMapper::apply).toList()

}
