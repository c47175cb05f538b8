package app.price

import com.zenvozo.price.api.data.models.Currency2
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CurrencyRateRounder {
    fun roundCurrencyRates(currencies: List<Currency2>): List<Currency2> {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP
        return currencies
            .map {
                // Mutates each Currency2 in place; the returned list holds the same objects.
                it.lastRate = df.format(it.lastRate).toDouble()
                it
            }
    }
}
