/*
 * Exposes the price source's readiness stream unchanged as a Flowable of flags.
 */
package app.price

import io.reactivex.Flowable
import price.cache.PriceSource

class InitPriceSheetUseCase(private val priceRepository: PriceSource) {

    fun initPriceSheet(): Flowable<Boolean> {
        return priceRepository.observeReady()
    }
}
