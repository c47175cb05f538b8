/*
 * Loads the jewelry dictionaries and returns the URL type names from the first response, using a
 * stateless singleton mapper.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.JewelryLookups
import io.reactivex.Single
import jewelry.JewelryApi

class JewelryUrlTypesLoader(
        private val jewelryDataSource: JewelryApi) : () -> Single<List<String>> {

    /**
     * Fails with an error if the stream ends without emitting.
     */
    override fun invoke(): Single<List<String>> =
            jewelryDataSource.loadJewelryDictionaries()
                    .map(UrlTypesMapper)
                    .firstOrError()

    object UrlTypesMapper : (SingleResponse<JewelryLookups>) -> List<String> {

        override fun invoke(response: SingleResponse<JewelryLookups>): List<String> =
                response.data.urlTypes.map { it.name }

    }

}
