/*
 * Holds a process-wide SharedPreferences file for app-level values, reached through the
 * PreferenceStore helpers once init has loaded it. Until init succeeds, preferences is null, so
 * every read returns null and every write is dropped. migrateLegacyKeys copies three keys over
 * from LocalCachePrefs, so both stores must be loaded first.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core2.ExecutorFactory
import java.util.concurrent.Callable

/**
 * This object is an abstraction layer for shared preferences
 */
internal object AppLifecyclePrefs : PreferenceStore {

    private val prefsName: String
        get() = "com.sendbird.sdk.messaging.app_lifecycle_preference"

    private var pref: SharedPreferences? = null

    override val preferences: SharedPreferences?
        get() = pref


    @Synchronized
    fun init(context: Context): Boolean {
        return if (pref != null) {
            true
        } else {
            // Loading runs on a one-thread pool named with the LocalCachePrefs prefix, and this
            // thread waits on get(). Any failure returns false, and the finally block shuts the
            // pool down either way.
            val singleThreadExecutor = ExecutorFactory.instance.newSinglePool(threadNamePrefix = LocalCachePrefs.CREATE_THREAD)
            try {
                singleThreadExecutor.submit((Callable { initPreferences(context) })).get()
            } catch (e: Throwable) {
                return false
            } finally {
                singleThreadExecutor.shutdown()
            }
            true
        }
    }

    private fun initPreferences(context: Context): Boolean {
        pref = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return true
    }

    fun migrateLegacyKeys() {
        // Move from LocalCachePrefs to AppLifecyclePrefs
        LocalCachePrefs.run {
            getString("KEY_CURRENT_APPID")?.also { AppLifecyclePrefs.putString("KEY_CURRENT_APPID", it) }
            getBoolean("KEY_SQLCIPHER_ENABLED")?.also { AppLifecyclePrefs.putBoolean("KEY_SQLCIPHER_ENABLED", it) }
            getString("KEY_CURRENT_API_HOST")?.also { AppLifecyclePrefs.putString("KEY_CURRENT_API_HOST", it) }
        }
    }
}
