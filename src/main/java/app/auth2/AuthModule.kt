package app.auth2

import account.permissions.AccessTokenProvider
import account.permissions.AccountPermissionsLoader
import account.permissions.AuthCodeExchanger
import account.permissions.AuthorizationHeaderProvider
import account.permissions.BlockingReLoginErrorHandler
import account.permissions.LockedFeaturesToPermissionsMapper
import account.permissions.PermissionsSessionFlow
import account.permissions.RefreshTokenAction
import account.permissions.UserSessionUpdater
import android.content.Context
import app.account.AccountHolder
import app.account.AuthSessionPreferences
import app.core.startup.CompletableTask
import app.sdk.SdkConfig
import auth.AuthUrlBuilder
import auth.AuthUrlProvider
import json.GsonProvider

/**
 * Provides the sign-in and session objects (tokens, code exchange, refresh, re-login and the auth
 * interceptors), made by hand like the other provider objects. The session store and the services
 * are single instances for the process.
 */
object AuthModule {

    /** Tokens, signed cookies and account information, kept in the default shared preferences. */
    @JvmStatic
    fun provideAuthDataSource(context: Context): AuthSessionPreferences {
        val store = AuthSessionPreferences.getInstance(SdkConfig.getSharedPreferences(context.applicationContext))
        if (observedStore !== store) {
            // Log-in marks the session logged in; log-out clears it.
            SdkConfig.registerLogInLogOutObserver(store)
            observedStore = store
        }
        return store
    }

    private var observedStore: AuthSessionPreferences? = null
    private var observedService: AuthRemoteSource? = null
    private var observedUpdater: UserSessionUpdater? = null

    /** The auth service; its calls carry the token themselves, so its client adds no auth header. */
    @JvmStatic
    fun provideAuthService(context: Context): AuthRemoteSource {
        val baseUrlProvider = SdkConfig.getConfigAccess(context)
        val service = AuthRemoteSource.getInstance(
            GsonProvider.provideRetrofit(context),
            baseUrlProvider,
            AccessTokenProvider(SdkConfig.getSessionProvider(context)),
            AuthorizationHeaderProvider(provideAuthDataSource(context)),
        )
        if (observedService !== service) {
            // A changed base URL rebuilds the service and its token URLs.
            SdkConfig.registerEnvironmentObserver(context, service)
            observedService = service
        }
        return service
    }

    /** Stores the user's details and permissions; log-out clears the current account. */
    @JvmStatic
    fun provideUserSessionUpdater(context: Context): UserSessionUpdater {
        val updater = UserSessionUpdater.getInstance(
            AccountHolder.getInstance(context),
            provideAuthDataSource(context),
            AccountPermissionsLoader(LockedFeaturesToPermissionsMapper()),
        )
        if (observedUpdater !== updater) {
            SdkConfig.registerLogInLogOutObserver(updater)
            observedUpdater = updater
        }
        return updater
    }

    /** Stores a new token and loads the user's details, cookies and permissions for it. */
    @JvmStatic
    fun provideSessionFlow(context: Context): PermissionsSessionFlow =
        PermissionsSessionFlow.getInstance(
            provideAuthService(context),
            provideAuthDataSource(context),
            SdkConfig.getAndroidId(context),
            provideUserSessionUpdater(context),
        )

    @JvmStatic
    fun provideLoginAction(context: Context): AuthCodeExchanger =
        AuthCodeExchanger(provideAuthService(context), provideSessionFlow(context))

    @JvmStatic
    fun provideRefreshAuthAction(context: Context): RefreshTokenAction =
        RefreshTokenAction(provideSessionFlow(context), provideAuthDataSource(context), provideAuthService(context))

    /** The web sign-in's authorize URL and the redirect URI it answers to. */
    @JvmStatic
    fun provideLoginUriProvider(context: Context): AuthUrlProvider =
        AuthUrlBuilder(
            SdkConfig.getConfigAccess(context),
            AccessTokenProvider(SdkConfig.getSessionProvider(context)),
            SdkConfig.getAndroidId(context),
            // Access tokens are issued for the back end the app talks to.
            SdkConfig.getConfigAccess(context).baseUrl,
        )

    /** Puts "Authorization: Bearer …" from the stored token on each request. */
    @JvmStatic
    fun provideAuthHeaderInterceptor(context: Context): AuthHeaderInterceptor =
        AuthHeaderInterceptor(AuthorizationHeaderProvider(provideAuthDataSource(context)))

    /** On a 401 refreshes the expired token once (blocking) and repeats the request, else logs out. */
    @JvmStatic
    fun provideReLoginInterceptor(context: Context): ReLoginInterceptor =
        ReLoginInterceptor(
            provideAuthHeaderInterceptor(context),
            BlockingReLoginErrorHandler.getInstance(
                // The refresh is built when a 401 first needs it.
                CompletableTask { provideRefreshAuthAction(context.applicationContext).execute() },
                provideAuthDataSource(context),
            ),
            context.applicationContext,
        )
}
