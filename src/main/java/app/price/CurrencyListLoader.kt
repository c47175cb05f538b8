package app.price

import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.domain.LoadCurrencyAction
import io.reactivex.Single

class CurrencyListLoader(
    private val loadCurrencyAction: LoadCurrencyAction
) {

    /**
     * Output keeps this fixed order and contains only those of these five codes that the list holds.
     */
    private val defaultCurrencies = arrayListOf("INR", "CNY", "EUR", "GBP", "AUD")

    fun execute(
        force: Boolean = false,
        isFiltrationForIndiaUsersNeeded: Boolean
    ): Single<List<Currency2>> {

        return loadCurrencyAction
            .loadCurrencies(force, isFiltrationForIndiaUsersNeeded)
            .map { currencies ->
                defaultCurrencies.mapNotNull { currency -> currencies.firstOrNull { it.currencyShortTitle == currency } }
            }
    }

    companion object
}
