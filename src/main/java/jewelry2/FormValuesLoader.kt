/*
 * Loads the jewelry dictionaries and turns the first response into a list of names. The names come
 * from media types when the flag is true and from document types otherwise.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.JewelryLookups
import io.reactivex.Single
import jewelry.JewelryApi

class FormValuesLoader(
        private val jewelryDataSource: JewelryApi) : (Boolean) -> Single<List<String>> {

    /**
     * Only the first emitted response is used, and if the stream completes empty, the Single fails
     * with an error.
     */
    override fun invoke(loadImagesFormValues: Boolean): Single<List<String>> =
            jewelryDataSource.loadJewelryDictionaries()
                    .map(FormValuesMapper(loadImagesFormValues))
                    .firstOrError()

    class FormValuesMapper(private val loadImagesFormValues: Boolean) :
            (SingleResponse<JewelryLookups>) -> List<String> {

        override fun invoke(response: SingleResponse<JewelryLookups>): List<String> =
                if (loadImagesFormValues) response.data.mediaTypes.map { it.name } else response.data.documentTypes.map { it.name }

    }

}
