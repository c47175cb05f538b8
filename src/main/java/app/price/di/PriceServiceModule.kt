/*
 * Wires the price feature's loaders and use cases by hand, with each provide function building its
 * result from other provide functions. Most of them rest on providePriceApi for the network
 * service and on providePriceRepository, which joins the preference-backed store and an API client
 * into a PriceCache. The object keeps no state of its own, so each call builds new wrappers, and
 * any sharing comes from the getInstance and getOrCreate factories it calls. Several providers
 * also register their results with SdkConfig as observers, so calling them has that side effect.
 */
package app.price.di

import android.content.Context
import android.preference.PreferenceManager
import android.util.Pair
import app.data.price.PriceRepository
import app.core.startup.SingleTask
import app.core.startup.ValueToSingle
import app.di2.Providers
import app.sdk.SdkConfig
import app.price.CheckEnabledAction
import app.price.CaratPriceAction
import app.price.CurrencyListLoader
import app.price.CurrencyLoader
import app.price.CurrencyRateRounder
import app.price.DiamondGraphLoader
import app.price.DiamondPriceLoader
import app.price.DiamondPricesLoader
import app.price.LastUpdateDateAction
import app.price.LoadPriceSheetUseCase
import app.price.PriceChangeGrouper
import app.price.ValraRelUseCase
import app.price.PriceGridUseCase
import app.price.SizeRangeLabelMapper
import app.price.SizeRangeLoader
import app.price.TradeScreenUseCase
import app.network.api.PriceApiContract
import app.network.api.PriceApiService
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.DiamondAttributes
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.PriceChangeReport
import com.zenvozo.price.api.data.models.PriceGrid
import com.zenvozo.price.api.data.models.PriceSearchResult
import com.zenvozo.price.api.data.models.SizeTable
import com.zenvozo.price.api.domain.LoadCurrencyAction
import currency.CurrencyManager
import currency2.CurrencyConverter
import currency2.IdentityCurrencyConverter
import currency2.UseCaseCurrencyConverter
import json.GsonProvider
import price.api.PriceApiClient
import price.cache.PriceCache
import java.util.Date
import userinfo.UserInfoProvider
import adapters.ColorStatsAdapter

/**
 * Any provider that reaches providePriceApi, providePriceLocalStore or providePriceRepository
 * dereferences the Context with !!, so passing null ends in a NullPointerException.
 */
object PriceServiceModule {

    @JvmStatic
    fun provideLabelMapper(context: Context?): ValueToSingle<PriceChangeReport, String> =
        PriceChangeGrouper(providePriceRepository(context))

    fun provideLabelAction(context: Context?): ValueToSingle<DiamondPrice, DiamondAttributes> =
        CaratPriceAction(providePriceRepository(context))

    @JvmStatic
    fun provideDateSource(context: Context?): SingleTask<Date> =
        LastUpdateDateAction(providePriceRepository(context))

    fun provideRatesAction(context: Context?) =
        CheckEnabledAction(providePriceRepository(context))

    /**
     * The loader gets its own API service, and provideRatesSource builds another one for the
     * currency chain, so one call runs providePriceApi twice.
     */
    fun provideFetchAction(context: Context?) =
        DiamondPricesLoader(providePriceApi(context), provideRatesSource(context))

    fun provideDiscoveryAction(context: Context?) =
        DiamondPriceLoader(providePriceApi(context))

    fun provideUpdateAction(context: Context?) =
        DiamondGraphLoader(providePriceApi(context))

    fun provideCurrencyAction(context: Context?) =
        CurrencyListLoader(provideLoadCurrencyAction(context))

    /**
     * The repository, the size-range label mapper and the date task each call
     * providePriceRepository separately, so PriceCache.getInstance runs three times here.
     */
    fun provideSearchAction(context: Context?) =
        LoadPriceSheetUseCase(
            providePriceRepository(context), provideRateMapper(context), provideDateSource(
                context
            )
        )

    fun provideRatesSource(context: Context?): SingleTask<Currency2> =
        CurrencyLoader.getInstance(provideLoadCurrencyAction(context), providePriceLocalStore(context))

    fun provideShapesAction(context: Context?): ValueToSingle<PriceGrid, DiamondSearch> {
        return TradeScreenUseCase(
            provideRatesAction(context),
            providePriceRepository(context),
            provideRateMapper(context),
            Providers.provideFilteredTask(context)
        )
    }

    /**
     * Unlike provideShapesAction, this needs a non-null Context and yields a kotlin.Pair, with
     * PriceGridUseCase built from the same four dependencies.
     */
    fun provideShapesLoader(context: Context): ValueToSingle<kotlin.Pair<PriceGrid, DiamondSearch>, Int> {
        return PriceGridUseCase(
            provideRatesAction(context),
            providePriceRepository(context),
            provideRateMapper(context),
            Providers.provideFilteredTask(context)
        )
    }

    /**
     * Uses android.util.Pair, not the kotlin.Pair of provideShapesLoader.
     */
    fun provideHistoryLoader(context: Context?): ValueToSingle<List<Pair<Double, Double>>, DiamondShape> =
        SizeRangeLoader(providePriceRepository(context))

    fun provideRateMapper(context: Context?): ValueToSingle<SizeTable, DiamondShape> = SizeRangeLabelMapper(provideHistoryLoader(context))

    fun providePriceApi(context: Context?): PriceApiContract {

        val gson = GsonProvider.get()
        val okHttpClient = UserInfoProvider.provideAuthorizedClient(context)
        // newBuilder copies the shared Gson's settings, so registering the ColorStats adapter
        // changes only this copy, while the adapter itself receives the unmodified base instance.
        val gsonWithAdapters = gson.newBuilder()
            .registerTypeAdapter(PriceSearchResult.ColorStats::class.java, ColorStatsAdapter(gson))
            .create()

        // The context!! here is where a null Context fails.
        val retrofit = GsonProvider.retrofitBuilder(
            SdkConfig.getConfigAccess(context!!), gsonWithAdapters, okHttpClient
        ).build()

        val priceApiService =
            PriceApiService.getInstance(retrofit, SdkConfig.getConfigAccess(context))
        // Registration runs on every call, so each provider that builds the API registers its own
        // new service.
        SdkConfig.registerEnvironmentObserver(context, priceApiService)
        return priceApiService
    }

    fun provideListAction(context: Context?) = ValraRelUseCase(providePriceApi(context))

    @JvmStatic
    fun providePriceLocalStore(context: Context?) =
        PriceRepository(
            context!!,
            PreferenceManager.getDefaultSharedPreferences(context)
        )

    @JvmStatic
    fun providePriceRepository(context: Context?): PriceCache {
        // getInstance receives a freshly built local store and PriceApiClient on each call, and
        // the result is registered for environment changes before being returned.
        val priceCache = PriceCache.getInstance(
            providePriceLocalStore(context),
            provideRatesRepository(context)
        )

        SdkConfig.registerEnvironmentObserver(context!!, priceCache)

        return priceCache
    }

    /**
     * Builds a CurrencyManager from the local store, the currency action and the current user
     * information, then registers it with SdkConfig as a login and logout observer.
     */
    fun provideCurrencyUpdater(context: Context?) = run {
        val currencyManager = CurrencyManager(providePriceLocalStore(context), provideLoadCurrencyAction(context), UserInfoProvider.provideCurrentUserInformation(context))
        SdkConfig.registerLogInLogOutObserver(currencyManager)

        currencyManager
    }

    /**
     * getOrCreate receives user information, the auth source, the local store, a new API service
     * and a CurrencyRateRounder; the result is registered as a login and logout observer on each
     * call.
     */
    fun provideLoadCurrencyAction(context: Context?) = run {
        val currencyAction = LoadCurrencyAction.getOrCreate(
            UserInfoProvider.provideCurrentUserInformation(context),
            UserInfoProvider.provideAuthDataSource(context),
            providePriceLocalStore(context),
            providePriceApi(context),
            provideTimeSource()
        )

        SdkConfig.registerLogInLogOutObserver(currencyAction)

        currencyAction
    }

    fun provideRatesRepository(context: Context?) = PriceApiClient(providePriceApi(context))

    fun provideTimeSource() = CurrencyRateRounder()

    /**
     * The flag is read at call time: when it is true, a UseCaseCurrencyConverter is built over a
     * new CurrencyManager, along with that manager's observer registration; when it is false, the
     * IdentityCurrencyConverter object is returned and nothing else is built.
     */
    @JvmStatic
    fun provideFeatureFlagSource(context: Context?): CurrencyConverter =
        if (UserInfoProvider.provideCurrentUserInformation(context).isCurrencyConversionEnabled) {
        UseCaseCurrencyConverter(provideCurrencyUpdater(context))
    } else {
        IdentityCurrencyConverter
    }
}
