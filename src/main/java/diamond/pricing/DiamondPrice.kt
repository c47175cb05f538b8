/*
 * Serializable value that pairs a diamond's numeric ID with its price per carat.
 */
package diamond.pricing

import java.io.Serializable

class DiamondPrice(val diamondID: Long, val pricePerCarat: Double) : Serializable {
}
