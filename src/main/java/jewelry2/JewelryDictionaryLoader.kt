/*
 * Fetches the dictionaries, maps them with DictionaryResponseMapper and emits only the first
 * result, failing with NoSuchElementException if none arrives.
 */
package jewelry2

import io.reactivex.Single
import jewelry.DiamondFilterOptions
import jewelry.JewelryApi

class JewelryDictionaryLoader constructor(
    val dataSource: JewelryApi
) : () -> Single<DiamondFilterOptions> {

    override fun invoke(): Single<DiamondFilterOptions> =
        dataSource
            .loadJewelryDictionaries()
            .map { DictionaryResponseMapper(it) }
            .firstOrError()
}
