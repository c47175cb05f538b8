package com.zenvozo

import android.app.Application
import android.content.Context
import app.core.FcmRegistrar
import app.core.SessionLogOutUseCase
import app.routes.registerPriceRoutes
import app.ixdetix.nav.registerPeopleRoutes
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import app.storage.StorageFactory
import com.zenvozo.core.permissions.ZenvoZoPermissions
import contacts.navigation.registerContactsRoutes
import feature.notifications.registerNotifRoutes
import userinfo.UserInfoProvider
import register.registerContentRoutes

/**
 * The process-wide setup the code expects before any screen starts: the navigator that every
 * route is registered with and looked up in by name, and the session log-out that SdkConfig's
 * callers run (re-login failures, the log-out buttons).
 */
class ZenvoZoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val navigator = SdkConfig.getAppConfig()
        navigator.configure(ZenvoZoPermissions(), null)
        registerContactsRoutes(navigator)
        registerPriceRoutes(navigator)
        registerPeopleRoutes(navigator)
        registerContentRoutes(navigator)
        registerNotifRoutes(navigator)
        login.registerLoginRoutes(navigator)
        app.jewelry.navigation.registerJewelryRoutes(navigator)
        // Built at each log-out, so it reports to the analytics session and the user of that moment.
        SdkConfig.setUserAgentFactory { context, source, lockedFeatures ->
            sessionLogOut(context).perform(context, source, lockedFeatures)
        }
    }

    private fun sessionLogOut(context: Context) = SessionLogOutUseCase(
        FcmRegistrar.getInstance(
            SettingsProvider.getSettingsDataSource(context),
            SettingsProvider.getLanguageStore(context),
            SdkConfig.getAndroidId(context)
        ),
        SdkConfig.getLogInLogOutManager(),
        SettingsProvider.getLanguageStore(context),
        StorageFactory.openSession(context),
        UserInfoProvider.provideCurrentUserInformation(context)
    )
}
