package app.settings

import android.content.Context
import app.auth2.AuthModule
import app.core.DeviceRegistrationClient
import app.sdk.SdkConfig
import chat4.LanguageStore
import chat4.SettingsDataSource
import okhttp3.OkHttpClient
import userinfo.UserInfoProvider

/** Provides the settings data sources: the back end's settings calls and the settings kept on the device. */
object SettingsProvider {

    /**
     * Signed with the stored token but without the re-login interceptor: the session log-out
     * unregisters through it, and a failed re-login is what logs out.
     */
    @JvmStatic
    fun getSettingsDataSource(context: Context): SettingsDataSource =
        DeviceRegistrationClient(
            UserInfoProvider.getRetrofitWithClient(context, OkHttpClient.Builder().addInterceptor(AuthModule.provideAuthHeaderInterceptor(context)).build()),
            SdkConfig.getConfigAccess(context)
        )
            .also { SdkConfig.registerEnvironmentObserver(context, it) }

    @JvmStatic
    fun getLanguageStore(context: Context): LanguageStore = LanguageStore(SdkConfig.getSharedPreferences(context))
}
