package app.price

import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.domain.LoadCurrencyAction
import io.reactivex.Single

class CurrencyRateUseCase(private val loadCurrencyAction: LoadCurrencyAction) {
    fun loadRupeeRate(force: Boolean = false): Single<String> {
        return loadCurrencyAction
            .loadCurrencies(force)
            // Falls back to a fixed rate when no INR entry is present
            .map { it.find { rate -> rate.currencyShortTitle == "INR" }?.lastRate ?: 82.0 }
            .map(NumberUtils::formatTwoDecimals)
    }

}
