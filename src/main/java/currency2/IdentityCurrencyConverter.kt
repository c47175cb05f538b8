/*
 * Converter that leaves prices unchanged in both directions and always reports "$".
 */
package currency2

object IdentityCurrencyConverter : CurrencyConverter {

  override fun getSymbol(): String = "$"

  override fun convertToLocal(price: Double): Double = price

  override fun convertToBase(price: Double): Double = price
}
