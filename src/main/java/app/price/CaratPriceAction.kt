/*
 * Turns diamond attributes into a one-shot price lookup: it queries the price source by shape,
 * carat, color and clarity and keeps only the first emission. A stream that completes empty yields
 * an error.
 */
package app.price

import app.core.startup.ValueToSingle
import com.zenvozo.price.api.data.models.DiamondAttributes
import com.zenvozo.price.api.data.models.DiamondPrice
import io.reactivex.Single
import price.cache.PriceSource

class CaratPriceAction(
    private val priceRepository: PriceSource,
) : ValueToSingle<DiamondPrice, DiamondAttributes> {

    override fun fetch(request: DiamondAttributes): Single<DiamondPrice> {

        return priceRepository.observePrice(
            request.shapeString,
            request.carat,
            request.color,
            request.clarity
        ).firstOrError()
    }
}
