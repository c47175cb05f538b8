/*
 * Works out the user's currency code, name, symbol and exchange rate from the price repository and
 * the loaded currency list, falling back to defaults when data is missing. It uses two code
 * sources: a stored currency code, which falls back to INR for India users and USD otherwise, and
 * a per-user default currency, which falls back to USD. The rate lookups block until the currency
 * list loads. Cached currencies are cleared when the context detaches.
 */
package currency

import android.content.Context
import app.data.price.PriceRepository
import app.listeners2.ContextListener
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.domain.LoadCurrencyAction
import app.account.CurrentUserInformation
import io.reactivex.Single
import java.util.Currency

class CurrencyManager(
    private val priceCacheDatabaseDataSource: PriceRepository,
    private val loadCurrencyAction: LoadCurrencyAction,
    private val currentUserInformation: CurrentUserInformation
) : ContextListener {

    fun loadCurrencies(): Single<List<Currency2>> = loadCurrencyAction.loadCurrencies()

    fun currencyCode(): String {
        val currencyCode = priceCacheDatabaseDataSource.getCurrencyCode()
        // An empty stored code counts as unset, so an India user with nothing stored gets INR.
        return currencyCode.ifEmpty {
            if (currentUserInformation.isIndia()) {
                "INR"
            } else {
                "USD"
            }
        }
    }

    fun currencyName(): String {
        // The display name comes from java.util.Currency in the default locale.
        return Currency.getInstance(currencyCode())?.displayName ?: ""
    }

    fun currencySymbol(): String {
        return Currency.getInstance(currencyCode())?.symbol ?: ""
    }

    fun userRate(): Double {
        // This blocks the calling thread until the currency Single emits.
        val currencies = loadCurrencyAction.loadCurrencies()
            .blockingGet()
        if (currencies.isEmpty()) {
            return 1.0
        }
        val code = priceCacheDatabaseDataSource.getCurrencyCode()
        // Matching uses the stored currency code, not the per-user default that lastRate reads.
        val currency = currencies.find { it.currencyShortTitle == code }
        // A user-set rate takes precedence over lastRate, and an empty list or no matching code
        // gives 1.0.
        return currency?.run {
            if (hasUserRate()) {
                userRate.toDouble()
            } else {
                lastRate.toDouble()
            }
        } ?: 1.0
    }

    fun hasUserRate(): Boolean {
        val currencies = loadCurrencyAction.loadCurrencies()
            .blockingGet()
        if (currencies.isEmpty()) {
            return false
        }
        val code = priceCacheDatabaseDataSource.getCurrencyCode()
        val currency = currencies.find { it.currencyShortTitle == code }
        return currency?.hasUserRate() ?: false
    }

    fun currentCurrencyCode(): String {
        val userId = currentUserInformation.getUserId().toString()
        // The default currency is keyed by the user id converted to a string.
        val code = priceCacheDatabaseDataSource.getDefaultCurrency(userId)
        return code.ifEmpty { "USD" }
    }

    fun currentSymbol(): String {
        return Currency.getInstance(currentCurrencyCode())?.symbol ?: ""
    }

    fun lastRate(): Double {
        val currencies = loadCurrencyAction.loadCurrencies()
            .blockingGet()
        if (currencies.isEmpty()) {
            return 1.0
        }
        val userId = currentUserInformation.getUserId().toString()
        val code = priceCacheDatabaseDataSource.getDefaultCurrency(userId)
        val currency = currencies.find { it.currencyShortTitle == code }
        // Only lastRate is read here, even if the matched currency has a user rate.
        return currency?.run { lastRate.toDouble() } ?: 1.0
    }

    fun saveCurrencyCode(code: String) {
        priceCacheDatabaseDataSource.setCurrencyCode(code)
    }

    fun saveCurrency(currency: Currency2) {
        priceCacheDatabaseDataSource.updateCurrency(currency)
    }

    override fun onContextAttached(context: Context) {

    }

    override fun onContextDetached(context: Context) {
        // Dropping cached currencies here means later lookups have to load them again.
        priceCacheDatabaseDataSource.clearCurrencies()
    }
}
