package com.zenvozo

import android.app.Application
import android.content.Context
import app.chat.di.ChatModule
import app.core.FcmRegistrar
import app.core.SessionLogOutUseCase
import app.providers.ServiceProviders
import app.support2.IntercomLauncher
import app.ui.showFeatureLockedDialog
import app.routes.registerPriceRoutes
import app.ixdetix.nav.registerPeopleRoutes
import app.listeners2.ContextListener
import app.listeners2.RefreshListener
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import app.storage.StorageFactory
import com.zenvozo.core.permissions.ZenvoZoPermissions
import chat.navigation.registerChatRoutes
import contacts.navigation.registerContactsRoutes
import feature.notifications.registerNotifRoutes
import io.intercom.android.sdk.Intercom
import userinfo.UserInfoProvider
import com.zenvozo.diamonds.impl.upload.di.uploadKoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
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
        app.subscription.route.registerSubscriptionRoutes(navigator)
        app.jewelry.navigation.registerJewelryRoutes(navigator)
        app.routing.registerSellerDiamondRoutes(navigator)
        // The chat repository starts the chat engine at each sign-in (a log-in observer); a member
        // still signed in from before gets it started now.
        val chat = ChatModule.provideChatRepository(this) as ContextListener
        if (SdkConfig.getSessionProvider(this).isLoggedIn) chat.onContextAttached(this)
        // Each screen's start (BaseActivity) runs it: once a process, it applies the login state
        // to the start's listeners; a locked route then shows the feature-locked dialog.
        SdkConfig.setContextProvider(ServiceProviders.provideRequestHandler { message, feature, context ->
            context.showFeatureLockedDialog(message, feature) { IntercomLauncher.presentIntercom() }
        })
        app.routing.registerDiamondRoutes(navigator)
        app.routing.registerDiamondDetailsRoutes(navigator)
        registerChatRoutes(navigator)
        app.gartanix.registerTradeRoutes(navigator)
        app.navigation.registerListRoutes(navigator)
        // Koin serves just the upload form's two injected objects; a new start (each test's
        // Application) replaces the previous one.
        stopKoin()
        startKoin {
            androidContext(this@ZenvoZoApplication)
            modules(uploadKoinModule)
        }
        // Intercom (More → Support, the support session, its pushes) runs on the workspace in the
        // app's settings; it is tried now and at each change of the settings (Intercom keeps the
        // first that takes).
        val settings = SdkConfig.createSessionManager(this)
        val intercom = RefreshListener { Intercom.initialize(this, settings.intercomApiKey, settings.intercomAppId) }
        intercom.onRefresh()
        SdkConfig.registerEnvironmentObserver(this, intercom)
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
