package app.settings

import android.content.Context
import app.core.DeviceRegistrationClient
import app.sdk.SdkConfig
import chat4.LanguageStore
import chat4.SettingsDataSource
import userinfo.UserInfoProvider

/** Provides the settings data sources: the back end's settings calls and the settings kept on the device. */
object SettingsProvider {

    @JvmStatic
    fun getSettingsDataSource(context: Context): SettingsDataSource =
        DeviceRegistrationClient(UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context))
            .also { SdkConfig.registerEnvironmentObserver(context, it) }

    @JvmStatic
    fun getLanguageStore(context: Context): LanguageStore = LanguageStore(SdkConfig.getSharedPreferences(context))
}
