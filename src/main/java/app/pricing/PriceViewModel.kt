/*
 * View model that formats prices for display. Amounts are converted with
 * CurrencyConverter.convertToLocal before PriceFormatter sees them. When a symbol is shown, it
 * also comes from the converter.
 */
package app.pricing

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import currency2.CurrencyConverter

open class PriceViewModel(
  private val priceProvider: CurrencyConverter,
  private val priceFormatter: PriceFormatter
) : ErrorHandlingViewModel() {

  fun formatPrice(totalPrice: Double, displayCurrencySymbol: Boolean): String {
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
   * Formats a Long price; the currency symbol is displayed by default.
   * */
  fun formatLongPrice(totalPrice: Long, displayCurrencySymbol: Boolean = true): String {
    // Long amounts are widened to Double and routed through formatPriceWithSymbol or formatPrice,
    // not PriceFormatter.formatLongPrice, so they get the same conversion as Double totals.
    return if (displayCurrencySymbol) {
      priceFormatter.formatPriceWithSymbol(
        convertPrice(totalPrice.toDouble()),
        getCurrencySymbol()
      )
    } else {
      priceFormatter.formatPrice(convertPrice(totalPrice.toDouble()))
    }
  }

  private fun convertPrice(price: Double): Double {
    return priceProvider.convertToLocal(price)
  }

  fun getCurrencySymbol(): String {
    return priceProvider.getSymbol()
  }
}
