/*
 * Process-wide service locator made of static, Java-callable accessors. They build or fetch the
 * preference-backed settings singleton, the login/logout and flag notifiers, the global navigator
 * and a cached user-agent string. Most accessors that take a Context go through
 * createSessionManager, which returns one settings object seen under several interfaces: base URL,
 * settings, environment listeners and media URL. The only mutable state is two injected factories,
 * set by their setters, and the lazily built user agent.
 */
package app.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Pair
import androidx.preference.PreferenceManager
import app.config.BaseUrlProvider
import app.config.MediaUrlProvider
import app.core.startup.CacheClearer
import app.core.startup.TriValueToCompletable
import app.core.startup.ValueToCompletable
import app.listeners2.ContextListener
import app.listeners2.ContextNotifier
import app.listeners2.FlagListener
import app.listeners2.FlagNotifier
import app.listeners2.ListenerManager
import app.listeners2.RefreshListener
import logging.AppLogger as Logger
import app.result.GlobalNavigator
import app.result.Navigator
import settings.AppSettings
import settings.SharedPreferencesAppSettings
import java.util.Locale

object SdkConfig {
    private var contextProvider: ValueToCompletable<Context>? = null
    private var userAgentFactory: TriValueToCompletable<Context, String, Pair<String, String>>? = null

    /**
     * Built on the first getUserAgent call and then reused for the life of the process.
     */
    @JvmStatic private var userAgent: String? = null

    @JvmStatic
    fun registerEnvironmentObserver(context: Context, environmentChangedLifecycleObserver: RefreshListener) {
        getEnvironmentManager(context).addListener(environmentChangedLifecycleObserver)
    }

    @JvmStatic
    fun registerLogInLogOutObserver(logInLogOutLifecycleObserver: ContextListener) {
        getLogInLogOutManager().addListener(logInLogOutLifecycleObserver)
    }
    /**
     * getConfigAccess, getSessionProvider, getEnvironmentManager and getSessionAccess all go
     * through createSessionManager, so each call also passes the settings object to the
     * login/logout notifier's addListener.
     */
    @JvmStatic
    fun getConfigAccess(context: Context): BaseUrlProvider = createSessionManager(context)
    @JvmStatic
    fun getSessionProvider(context: Context): AppSettings = createSessionManager(context)

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
    }

    @JvmStatic
    fun getEnvironmentManager(context: Context): ListenerManager<RefreshListener> = createSessionManager(context)
    @JvmStatic
    fun getAppConfig(): Navigator = GlobalNavigator.getInstance()

    /** The navigator, as Kotlin callers read it. */
    val appConfig: Navigator
        @JvmName("appConfigNavigator") get() = GlobalNavigator.getInstance()

    @JvmStatic
    fun getNavigator(): Navigator = GlobalNavigator.getInstance()

    @JvmStatic
    fun createSessionManager(context: Context): SharedPreferencesAppSettings {
        // A fresh CacheClearer is built on every call and handed to getInstance together with the
        // default SharedPreferences. The result is then added as a login/logout listener before it
        // is returned.
        return SharedPreferencesAppSettings.getInstance(PreferenceManager.getDefaultSharedPreferences(context), createPreferenceStore(context)).also { registerLogInLogOutObserver(it) }
    }

    @JvmStatic
    fun getLogInLogOutManager(): ListenerManager<ContextListener> = ContextNotifier.getInstance()

    @JvmStatic
    fun getUserAgentFactory(): TriValueToCompletable<Context, String, Pair<String, String>> = userAgentFactory!!

    @JvmStatic
    fun getSessionAccess(context: Context): MediaUrlProvider = createSessionManager(context)

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getUserAgent(context: Context): String {
        // Only the first call's context is used, and later calls return the cached string even
        // with a different context or a changed locale.
        if (userAgent == null) {
            val appVersionName: String = try {
                // A missing package or a null versionName yields an empty version rather than a
                // failure.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.d(e)
                ""
            }

            val device = getDeviceName()
            val androidVerison = Build.VERSION.RELEASE
            // Joins the language and country codes, so en and US give en-US.
            val language = Locale.getDefault().language + "-" + Locale.getDefault().country

            userAgent = String.format("Gemtrade/%s (%s; U; Android %s; %s)", appVersionName, device, androidVerison, language)
        }
        return userAgent!!
    }

    @JvmStatic
    fun getAppVersionName(context: Context): String = try {
        context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.d(e)
        ""
    }

    @JvmStatic
    fun unregisterLogInLogOutObserver(logInLogOutLifecycleObserver: ContextListener) {
        getLogInLogOutManager().removeListener(logInLogOutLifecycleObserver)
    }

    @JvmStatic
    fun setContextProvider(contextProvider: ValueToCompletable<Context>) {
        this.contextProvider = contextProvider
    }

    @JvmStatic
    fun setUserAgentFactory(userAgentFactory: TriValueToCompletable<Context, String, Pair<String, String>>) {
        this.userAgentFactory = userAgentFactory
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids doubling the brand: manufacturer Google with model Pixel 7 gives Google Pixel 7,
        // while a model that already starts with the manufacturer is returned as is. The check is
        // case-sensitive.
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

    fun getEnvironmentConfigs(): ListenerManager<FlagListener> = FlagNotifier.getInstance()

    fun createPreferenceStore(context: Context): CacheClearer = CacheClearer(context)

    fun getContextProvider(): ValueToCompletable<Context>? = contextProvider
}
