/*
 * Holds one diamond price query: size, shape, color, clarity and your per-carat price, copied once
 * from the constructor parameters in init.
 */
package app.price

class DiamondPriceQuery(size: Double, shape: String, color: String, clarity: String, yourPricePerCaratPrice:Double) {

    val size: Double
    val shape: String
    val color: String
    val clarity: String
    val yourPricePerCaratPrice: Double

    init {
        this.size = size
        this.shape = shape
        this.color = color
        this.clarity = clarity
        this.yourPricePerCaratPrice = yourPricePerCaratPrice
    }
}
