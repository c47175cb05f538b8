/*
 * Formats a total price by first converting it with CurrencyConverter.convertToLocal and then
 * handing it to the PriceFormatter. When requested, the result is prefixed with the converter's
 * symbol.
 */
package app.pricing

import currency2.CurrencyConverter

open class DefaultTotalPriceFormatter(
  private val priceProvider: CurrencyConverter,
  private val priceFormatter: PriceFormatter
) : TotalPriceFormatter {
  override fun formatPrice(totalPrice: Double, displayCurrencySymbol: Boolean): String {
    return if (displayCurrencySymbol) {
      priceFormatter.formatPriceWithSymbol(
        convertPrice(totalPrice),
        getCurrencySymbol()
      )
    } else {
      priceFormatter.formatPrice(convertPrice(totalPrice))
    }
  }

  /**
   * Open, so subclasses can change the conversion or the symbol that formatPrice uses.
   */
  open fun convertPrice(price: Double): Double {
    return priceProvider.convertToLocal(price)
  }

  open fun getCurrencySymbol(): String {
    return priceProvider.getSymbol()
  }
}
