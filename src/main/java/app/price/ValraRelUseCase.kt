/*
 * Fetches graph data for a clarity, a color and a size range synchronously: it posts the request
 * to the price service, blocks the calling thread until the Single completes, then maps the
 * response data to a Graph.
 */
package app.price

import app.network.api.PriceApiContract
import com.zenvozo.price.api.data.models.Graph
import com.zenvozo.price.api.data.models.ZenvozoGraphDataRequest
import java.text.ParseException

class ValraRelUseCase(private val priceService: PriceApiContract) {

    @Throws(ParseException::class)
    fun fetchValraRel(clarity: String, color: String, lowSize: Double, highSize: Double): Graph {
        return priceService.postNetworkPriceChangesList(
            ZenvozoGraphDataRequest(
                clarity,
                color,
                lowSize,
                highSize
            )
        ).blockingGet().data.mapToGraphResponse()
    }

}
