/*
 * Contract for turning prices into display strings, with or without a currency symbol, plus
 * shape-sized output.
 */
package app.pricing

import java.text.NumberFormat

interface PriceFormatter {
  fun formatPriceWithSymbol(price: Double, currencySymbol: String): String
  fun formatLongPrice(price: Long): String
  fun formatPrice(price: Double): String
  fun createNumberFormat(): NumberFormat
  fun formatForShape(price: Int, shapeSize: Double): String

}
