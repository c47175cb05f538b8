/*
 * Serializable count of diamonds, and of those with a price, within a fromSize to toSize range.
 */
package diamond.pricing

import java.io.Serializable

class SizeBucket(val totalDiamonds: Int, val totalDiamondsWithPrice: Int, val fromSize: Double, val toSize: Double) : Serializable {
}
