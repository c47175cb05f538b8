/*
 * Contract for a currency symbol plus two-way conversion of prices between a base and a local
 * currency.
 */
package currency2

interface CurrencyConverter {

    fun getSymbol() : String

    fun convertToLocal(price : Double) : Double

    fun convertToBase(price : Double) : Double

}
