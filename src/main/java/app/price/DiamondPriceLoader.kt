/*
 * Passes one shape, clarity, color and size to the price service's calculator count call and
 * returns that Single of a SizeBucket response unchanged.
 */
package app.price

import api.response.SingleResponse
import app.network.api.PriceApiContract
import diamond.pricing.SizeBucket
import io.reactivex.Single

class DiamondPriceLoader(
    private val priceService: PriceApiContract
) {

    fun loadDiamondPrice(
        shape: String,
        clarity: String,
        color: String,
        size: Double
    ): Single<SingleResponse<SizeBucket>> = priceService.getCalculatorCount(shape,clarity,color,size)
}
