/*
 * Single-method contract for formatting a total, optionally with a symbol.
 */
package app.pricing

interface TotalPriceFormatter {
  fun formatPrice(totalPrice: Double, displayCurrencySymbol: Boolean): String
}
