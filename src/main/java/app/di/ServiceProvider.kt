package app.di

import android.content.Context
import cart.CartRepository
import cart.CartRepositoryImpl
import app.terms.TermsStorage
import app.di2.Providers
import app.sdk.SdkConfig
import buynow.domain.LoadBuyNowAddToCartMessagesUseCase
import buynow.domain.LoadItemsWithShippingAction
import buynow.domain.ShippingFeeApplier
import userinfo.UserInfoProvider
import json.GsonProvider

/**
 * ServiceProvider
 *
 * Factory class responsible for creating and providing
 * essential services/repositories/use cases within the application.
 *
 * This centralizes dependency creation in one place.
 */
object ServiceProvider {

    // --------------------------------------------------------------------
    // 1. Cart / buy-now related repository
    // --------------------------------------------------------------------
    /**
     * provideCartRepository
     *
     * Creates a [CartRepository] instance backed by an authorized Retrofit client.
     *
     * @param context Application or Activity context
     * @return [CartRepository] implementation
     */
    fun provideCartRepository(context: Context): CartRepository =
        CartRepositoryImpl(
            retrofit = UserInfoProvider.provideAuthorizedRetrofit(context),
            baseUrlProvider = SdkConfig.getConfigAccess(context)
        )

    // --------------------------------------------------------------------
    // 2. Terms & agreements storage
    // --------------------------------------------------------------------
    /**
     * provideTermsStorage
     *
     * Provides a [TermsStorage] instance for storing
     * and retrieving terms & agreements from SharedPreferences.
     *
     * @param context Application or Activity context
     * @return [TermsStorage.SharedPreferencesTermsStorage] implementation
     */
    fun provideTermsStorage(context: Context): TermsStorage.SharedPreferencesTermsStorage =
        TermsStorage.SharedPreferencesTermsStorage(
            SdkConfig.getSharedPreferences(context)
        )



    /**
     * [provideLocalCache]
     * Provides a [ShippingFeeApplier] instance.
     */
    fun provideLocalCache(): ShippingFeeApplier {
        // Each call returns a new instance, so nothing is cached or shared between callers despite
        // the function name.
        return ShippingFeeApplier()
    }


    /**
     * [provideGeneralRepository]
     * Creates a use case for loading buy-now add-to-cart messages.
     */
    fun provideGeneralRepository(context: Context): LoadBuyNowAddToCartMessagesUseCase =
        LoadBuyNowAddToCartMessagesUseCase(
            generalService = Providers.provideSettings(context),
            gson = GsonProvider.provideGson()
        )

    /**
     * [provideSyncRepository]
     * Creates the action that loads buy-now items with shipping.
     */
    fun provideSyncRepository(context: Context): LoadItemsWithShippingAction =
        LoadItemsWithShippingAction(
            buyNowDataSource = provideCartRepository(context),
            gson = GsonProvider.provideGson()
        )


}
