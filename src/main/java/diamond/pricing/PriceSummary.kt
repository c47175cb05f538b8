/*
 * Serializable price statistics (average, lowest, highest) with an optional list of per-diamond
 * prices that is empty by default.
 */
package diamond.pricing

import java.io.Serializable

class PriceSummary(
        val averagePrice: Double,
        val lowestPrice: Double,
        val highestPrice: Double,
        val prices: List<DiamondPrice> = ArrayList()
) : Serializable {
}
