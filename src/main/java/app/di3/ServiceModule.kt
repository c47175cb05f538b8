/*
 * Builds the ad, banner and settings objects the app needs, each from a Context, by chaining these
 * factory functions. No instance is cached here, so each call makes fresh Retrofit clients and
 * preference stores. Banner loading goes from the preferences store and a media-URL Retrofit
 * client into BannerRepository. Ad loading and tracking share an AdsService built on the
 * config-access Retrofit client. The settings repository, interstitial action and account manager
 * take their own fresh preference store from providePreferencesStore.
 */
package app.di3

import android.content.Context
import android.preference.PreferenceManager
import advertising.local.BannerLocalDataSource
import advertising.local.DefaultBannerLocalDataSource
import ads2.LoadEpomKeysAction as AdsRepository
import ads2.LoadAdsAction
import ads2.LoadBannerAction
import ads2.LoadInterstitialAdAction
import ads2.TrackAdUrlAction
import app.ads.AdsService
import app.ads.BannerRepository
import app.ads.BannerService
import app.ads2.AdsApiService
import app.di2.Providers
import app.sdk.SdkConfig
import homepage.BaseUrlConfig
import homepage.HomePageRepository
import usersettings.PremiumSettingsRepository
import usersettings.SettingsRepository
import usersettings.StandardSettingsRepository
import json.GsonProvider
import userinfo.UserInfoProvider

object ServiceModule {


    @JvmStatic
    fun provideAuthRepository(context: Context): SettingsRepository {
        val sessionProvider = SdkConfig.getSessionProvider(context)
        val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context)
        val authDataSource = UserInfoProvider.provideAuthDataSource(context)
        // The user's premium flag chooses the repository class, and both branches get the same
        // three arguments. createAccountManager runs on either branch, so each call also makes and
        // registers a new preferences store.
        return if (currentUserInformation.isPremium()) {
            PremiumSettingsRepository(
                createAccountManager(context),
                sessionProvider,
                authDataSource
            )
        } else {
            StandardSettingsRepository(
                createAccountManager(context),
                sessionProvider,
                authDataSource
            )
        }
    }


    @JvmStatic
    fun provideSessionRepository(context: Context): LoadAdsAction {
        // The ads service passed here comes from provideApiProvider, so each LoadAdsAction gets
        // its own newly built Retrofit client.
        return LoadAdsAction(
            context,
            currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context),
            coreDataSource = SdkConfig.getSessionProvider(context),
            adsRepository = provideApiProvider(context),
        )
    }


    @JvmStatic
    fun provideDataSource(context: Context): LoadBannerAction {
        return LoadBannerAction(
            bannerRepository =  provideLocalDataSource(context),
        )
    }


    fun provideApiProvider(context: Context): AdsService {
        // AdsServiceDelegate wraps the AdsApiService returned by buildRetrofit.
        return AdsService.AdsServiceDelegate(buildRetrofit(context))
    }


    /**
     * Wraps a Retrofit instance built on the app's base-URL setting (where the ad network's stand-in
     * answers), a different builder path than the GsonProvider.provideRetrofit used for banners.
     */
    fun buildRetrofit(context: Context): AdsService {
        // The builder is given the config-access setting, the shared Gson and an HTTP client, and
        // is built right away.
        val retrofit = GsonProvider.retrofitBuilder(
            SdkConfig.getConfigAccess(context),
            GsonProvider.provideGson(),
            GsonProvider.provideHttpClient(context)
        ).build()
        return AdsApiService(retrofit)
    }

    fun providePreferencesStore(context: Context): BannerLocalDataSource {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The store registers itself as a login/logout observer before it is returned. Each call
        // makes another instance and registers it again.
        return DefaultBannerLocalDataSource(context, preferences).apply {
            SdkConfig.registerLogInLogOutObserver(this)
        }
    }

    fun provideLocalDataSource(context: Context): BannerService {
        // Combines the local preference store with the remote HomePageRepository, each built on
        // this call.
        return BannerRepository(
            bannerLocalStore = providePreferencesStore(context),
            bannerService = provideRemoteDataSource(context),
        )
    }

    fun provideRemoteDataSource(context: Context): BannerService {
        // newBuilder copies the shared Retrofit setup and swaps only the base URL for the
        // session's mediaUrl. The instance from provideRetrofit is left unchanged.
        val retrofit = GsonProvider.provideRetrofit(context).newBuilder().baseUrl(SdkConfig.getSessionAccess(context).mediaUrl).build()
        return HomePageRepository(retrofit)
    }

    fun provideSerializer(): BaseUrlConfig {
        return BaseUrlConfig()
    }

    fun createAccountManager(context: Context): AdsRepository {
        return AdsRepository.getOrCreate(
            Providers.provideSettings(context),
            providePreferencesStore(context),
            GsonProvider.provideGson(),
        )
    }

    fun provideOrderDataSource(context: Context): LoadInterstitialAdAction {
        // Gets its own preferences store and a full LoadAdsAction chain, including a new ads
        // Retrofit client.
        return LoadInterstitialAdAction(
            providePreferencesStore(context),
            provideSessionRepository(context)
        )
    }

    fun provideAuthApi(context: Context): TrackAdUrlAction {
        return TrackAdUrlAction(
            adsRepository =  provideApiProvider(context)
        )
    }

}
