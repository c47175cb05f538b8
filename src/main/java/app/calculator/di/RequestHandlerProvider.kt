/*
 * Picks the price formatter from the current user's settings: a currency-converting formatter
 * backed by the currency updater when conversion is enabled, otherwise the USD formatter object.
 */
package app.calculator.di

import android.content.Context
import app.price.di.PriceServiceModule
import app.pricing.CurrencyPriceFormatter
import app.pricing.PriceFormatter
import app.pricing.UsdPriceFormatter
import userinfo.UserInfoProvider

object RequestHandlerProvider {
    fun createRequestHandler(
        context: Context
    ): PriceFormatter {
        // The setting is read on each call, so a formatter already handed out keeps the choice
        // made at its creation.
        return when (UserInfoProvider.provideCurrentUserInformation(context).isCurrencyConversionEnabled()) {
            true -> CurrencyPriceFormatter(PriceServiceModule.provideCurrencyUpdater(context))
            else -> UsdPriceFormatter
        }
    }
}
