/*
 * Holds computed price statistics: the price array, the indexes of your price and the average,
 * both per-carat values, the lowest, highest and count.
 */
package app.price

class PriceStatistics(
    val totalPrices: FloatArray,
    val yourPriceIndex: Int,
    val yourPricePerCaratPrice: Double,
    val actualYourPricePerCaratPrice: Double,
    val averagePriceIndex: Int,
    val averagePrice: Double,
    val lowestPrice: Double,
    val highestPrice: Double,
    val pricesCount: Int
)
