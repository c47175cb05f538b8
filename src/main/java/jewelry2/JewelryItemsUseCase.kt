/*
 * Runs a jewelry search through the repository and signs the photo URLs of the returned lots. It
 * then rewraps them in a new response that keeps the original pagination and errors, and only the
 * first emission is kept.
 */
package jewelry2

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import app.jewelry4.JewelrySearch
import app.jewelry4.LotDetails
import io.reactivex.Single
import java.util.ArrayList
import jewelry.JewelryRepository

class JewelryItemsUseCase(private val jewelryRepository: JewelryRepository,
                          private val jewelryItemsMapper: JewelryItemsMapper) :
        ValueToSingle<SingleResponse<ArrayList<LotDetails>>, JewelrySearch> {

    override fun fetch(jewelrySearch: JewelrySearch): Single<SingleResponse<ArrayList<LotDetails>>> =
            jewelryRepository.searchForJewelry(jewelrySearch)
                    .map {
                        SingleResponse<ArrayList<LotDetails>>().apply {
                            // Copied into an ArrayList because the response's data type is
                            // ArrayList.
                            data = ArrayList(jewelryItemsMapper.apply(it.data))
                            pagination = it.pagination
                            errors = it.errors
                        }
                    }
                    .firstOrError()

}
