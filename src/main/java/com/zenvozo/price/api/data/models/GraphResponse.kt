/*
 * Holds graph data as received, with prices as strings and dates as yyyy/MM/dd text, and converts
 * it into a Graph whose points carry reformatted dates and numeric prices.
 */
package com.zenvozo.price.api.data.models

import app.util.DateUtils
import com.zenvozo.core.utils.NumberUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

data class GraphResponse(
    val clarity: String,
    val color: String,
    var prices: List<GraphPriceResponse>,
    val highSize: Double,
    val lowSize: Double,
    val shape: String
) : Serializable {

    /**
     * A new formatter is built on each call; text that does not match yyyy/MM/dd makes parse throw
     * ParseException.
     */
    private fun parseDate(dateString: String): Date {
        val format = SimpleDateFormat("yyyy/MM/dd")
        return format.parse(dateString)
    }

    fun mapToGraphResponse() = Graph(
        clarity, color, prices.map { pricesPointRespose ->
            GraphPrice(
                DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, parseDate(pricesPointRespose.date)),
                pricesPointRespose.id,
                NumberUtils.parseDoubleOrZero(pricesPointRespose.price)
            )
        }.toList(), highSize, lowSize, shape
    )
}
