/*
 * Formats prices according to the current currency code read from CurrencyManager. Each method
 * builds its NumberFormat through createNumberFormat, so the currency is checked again on every
 * call. Each call also gets a fresh instance, so no NumberFormat is shared between callers.
 * formatForShape checks the code as well, rescaling INR prices by the last rate.
 */
package app.pricing

import app.util2.orDefault
import com.zenvozo.core.utils.NumberUtils
import currency.CurrencyManager
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class CurrencyPriceFormatter(private val currenciesUseCase: CurrencyManager) :
  PriceFormatter {
  override fun formatPriceWithSymbol(price: Double, currencySymbol: String): String {
    val numberFormat = createNumberFormat()
    return "$currencySymbol${NumberUtils.formatWholeNumberWith(price, numberFormat).orDefault("")}"
  }

  override fun formatLongPrice(price: Long): String {
    val numberFormat = createNumberFormat()
    return NumberUtils.formatLongWith(price, numberFormat).orDefault("")
  }

  override fun formatPrice(price: Double): String {
    val numberFormat = createNumberFormat()
    return NumberUtils.formatWholeNumberWith(price, numberFormat).orDefault("")
  }

  /**
   * INR gets an Indian English format with no fraction digits and an empty currency symbol; any
   * other code gets the US format.
   */
  override fun createNumberFormat(): NumberFormat {
    val numberFormat: NumberFormat
    if (currenciesUseCase.currentCurrencyCode() == "INR") {
      numberFormat = NumberFormat.getInstance(Locale("en", "IN"))
      (numberFormat as DecimalFormat).maximumFractionDigits = 0
      val dfs = numberFormat.getDecimalFormatSymbols()
      dfs.setCurrencySymbol("")
      numberFormat.setDecimalFormatSymbols(dfs)
    } else {
      numberFormat = NumberFormat.getInstance(Locale.US)
    }
    return numberFormat
  }

  /**
   * For INR, a last rate of 80 and a price of 250 give 20.0. For any other code, 1999 gives
   * "19.99" when shapeSize is below 0.3, otherwise "20".
   */
  override fun formatForShape(price: Int, shapeSize: Double): String =
    if (currenciesUseCase.currentCurrencyCode() == "INR") {
      val rateValue = currenciesUseCase.lastRate().times(price).div(1000.0)
      if (shapeSize < 0.3) ((rateValue.times(10).roundToInt()).div(10.0)).toString()
      else rateValue.roundToInt().toString()
    } else {
      if (shapeSize < 0.3) NumberUtils.formatWithDecimals((price / 100.0), 2)
      else (price / 100.0).roundToInt().toString()
    }

  companion object
}
