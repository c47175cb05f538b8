/*
 * Stateless price formatter fixed to US conventions. It never consults a currency setting, and the
 * symbol is whatever the caller passes in.
 */
package app.pricing

import app.util2.orDefault
import com.zenvozo.core.utils.NumberUtils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

object UsdPriceFormatter : PriceFormatter {
  override fun formatPriceWithSymbol(price: Double, currencySymbol: String): String {
    return "${currencySymbol}${NumberUtils.formatWholeNumber(price).orDefault("")}"
  }

  override fun formatLongPrice(price: Long): String {
    return NumberUtils.formatLong(price).orDefault("")
  }

  override fun formatPrice(price: Double): String {
    return NumberUtils.formatWholeNumber(price).orDefault("")
  }

  override fun createNumberFormat(): NumberFormat {
    return NumberFormat.getInstance(Locale.US)
  }

  /**
   * The price is read as hundredths: 1999 becomes "19.99" when shapeSize is below 0.3, otherwise
   * 19.99 rounds to "20". A price of 250 rounds half up to "3".
   */
  override fun formatForShape(price: Int, shapeSize: Double): String =
    if (shapeSize < 0.3) NumberUtils.formatWithDecimals((price / 100.0), 2)
    else (price / 100.0).roundToInt().toString()
}
