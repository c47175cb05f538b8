/*
 * Wires app-wide services: the logged-in check, the permission gate, the listener registry and the
 * process lifecycle observer. Each provider builds its parts on demand from other modules. The
 * Context extensions at the end pass the calling context into them.
 */
package app.providers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.startup.ValueToCompletable
import app.core.startup.ValueToSingle
import feedback.di.FeedbackModule
import app.listeners2.FlagListener
import app.listeners2.ListenerManager
import app.login.permission.LoggedInCheckAction
import app.login.permission.PermissionGate
import app.price.di.PriceServiceModule
import privacy.PrivacyListener
import app.sdk.SdkConfig
import userinfo.UserInfoProvider

object ServiceProviders {

    /**
     * Each call builds a new LoggedInCheckAction, exposed only as a ValueToSingle from Boolean to
     * Context.
     */
    @JvmStatic
    fun provideDefaultFactory(): ValueToSingle<Boolean, Context> = LoggedInCheckAction()

    @JvmStatic
    fun provideListenerRegistry(
        context: Context,
        privacyPolicyListener: ((String, String, Context) -> Unit)?,
    ): ListenerManager<FlagListener> {
        // Listeners are added in this order, so user info listeners come before
        // privacy, feedback and currency loading.
        val service = SdkConfig.getEnvironmentConfigs()
        service.run {
            addAllListeners(UserInfoProvider.createListeners(context))
            addListener(PrivacyListener(context, privacyPolicyListener))
            addListener(FeedbackModule.provideFeedbackApi(context))
            addListener(PriceServiceModule.provideLoadCurrencyAction(context))
        }
        // The returned manager is the same object the listeners were added to.
        return service
    }

    @JvmStatic
    fun provideRequestHandler(
        privacyPolicyListener: ((String, String, Context) -> Unit)?,
    ): ValueToCompletable<Context> {
        // A fresh default factory and the optional privacy callback are handed to
        // PermissionGate.getInstance on every call.
        return PermissionGate.getInstance(
            provideDefaultFactory(),
            privacyPolicyListener
        )
    }

    @JvmStatic
    fun provideLifecycleOwner(context: Context): LifecycleOwner {
        ProcessLifecycleOwner.get().run {
            // The currency loading action observes the process lifecycle, which lasts as long as
            // the app process. Each call adds whatever the module returns again.
            lifecycle.addObserver(PriceServiceModule.provideLoadCurrencyAction(context))
            return this
        }
    }

}

/** Starts the services that follow the app's lifecycle (the currency loading). */
fun Context.setUpServices() {
    // The owner it returns is not used here; only the side effect of adding the observer matters.
    ServiceProviders.provideLifecycleOwner(this)
}

/**
 * This passes the receiver context, with the optional privacy callback, straight to
 * provideListenerRegistry.
 */
fun Context.listenerRegistry(privacyPolicyListener: ((String, String, Context) -> Unit)?): ListenerManager<FlagListener> =
    ServiceProviders.provideListenerRegistry(this, privacyPolicyListener)
