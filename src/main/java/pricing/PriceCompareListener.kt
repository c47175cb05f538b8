package pricing

/**
 * Implemented by the screen that hosts the calculator: opens the recut/grade price compare for the
 * calculator's diamond (list discount in percent).
 */
interface PriceCompareListener {
    fun openCompareRecut(
        size: Double,
        diamond1Shape: String,
        diamond1Color: String,
        diamond1Clarity: String,
        rapPercent: Double
    )
}
