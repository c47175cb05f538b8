/*
 * Posts one diamond's clarity, color, shape and size range to the price service and converts the
 * returned data into a Graph, waiting for the answer synchronously.
 */
package app.price

import app.network.api.PriceApiContract
import com.zenvozo.price.api.data.models.Graph
import com.zenvozo.price.api.data.models.GraphDataRequest
import java.text.ParseException

class DiamondGraphLoader(
    private val priceService: PriceApiContract
) {
    @Throws(ParseException::class)
    fun loadGraph(
        clarity: String,
        color: String,
        shape: String,
        lowSize: Double,
        highSize: Double
    ): Graph {
        // blockingGet waits on the caller's thread until the request finishes, and any request
        // error is rethrown here.
        return priceService.postPriceChangesList(
            GraphDataRequest(
                clarity = clarity,
                color = color,
                shape = shape,
                lowSize = lowSize,
                highSize = highSize
            )
        )
            .blockingGet()
            .data
            .mapToGraphResponse()
    }
}
