/*
 * Fetches the lookups from the API, maps them with DeliveryDictionaryMapper into delivery form
 * values and emits only the first result, failing if none arrives.
 */
package jewelry2

import app.jewelry4.DeliveryLocationFormValues
import io.reactivex.Single
import jewelry.JewelryApi

class LoadDeliveryLocationsFormValuesUseCase constructor(
    val dataSource: JewelryApi
) : () -> Single<DeliveryLocationFormValues> {

    override fun invoke(): Single<DeliveryLocationFormValues> =
        dataSource
            .loadJewelryDictionaries()
            .map { DeliveryDictionaryMapper(it) }
            .firstOrError()
}
