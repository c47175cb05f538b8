/*
 * Runs a free-text jewelry search. The provider supplies the search object, the text becomes its
 * free search value, and the first API response is returned, or an error if none is emitted.
 */
package jewelry2

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import app.jewelry4.LotDetails
import io.reactivex.Single
import java.util.ArrayList
import jewelry.JewelryApi
import jewelry.provider.JewelrySearchProvider

class JewelrySearchInteractor(
        private val jewelryService: JewelryApi,
        private val jewelrySearchProvider: JewelrySearchProvider) :
    ValueToSingle<SingleResponse<ArrayList<LotDetails>>, String> {

    override fun fetch(arg: String): Single<SingleResponse<ArrayList<LotDetails>>> =
            jewelryService.searchForJewelry(jewelrySearchProvider.provideJewelrySearch()
        .apply {
            this.freeSearch = arg
        }).firstOrError()

}
