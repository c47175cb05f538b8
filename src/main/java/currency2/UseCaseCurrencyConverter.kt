/*
 * Converts prices with CurrencyManager's latest rate, multiplying for base-to-local and dividing
 * for local-to-base, and takes the symbol from it too.
 */
package currency2

import logging.AppLogger
import currency.CurrencyManager

class UseCaseCurrencyConverter(private val currenciesUseCase: CurrencyManager) :
    CurrencyConverter {

    override fun getSymbol(): String {
        val symbol = currenciesUseCase.currentSymbol()
        // An empty symbol is only logged and is still returned.
        if (symbol.isEmpty()) {
            AppLogger.log("Currency symbol is not defined!")
        }
        return symbol
    }

    override fun convertToLocal(price: Double): Double {
        return price * currenciesUseCase.lastRate()
    }

    override fun convertToBase(price: Double): Double {
        // With rate 2.0, a local price of 10.0 becomes 5.0; by Double division a zero rate gives
        // Infinity, or NaN for a zero price.
        return price / currenciesUseCase.lastRate()
    }

}
