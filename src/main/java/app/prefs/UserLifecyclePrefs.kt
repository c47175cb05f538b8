/*
 * Holds the process-wide SharedPreferences file for user-level values and adds nothing to the
 * PreferenceStore helpers besides loading it. init is synchronized and returns true at once when
 * already loaded; otherwise it loads on a one-thread pool, waits for it, and returns false if
 * loading throws.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core2.ExecutorFactory
import java.util.concurrent.Callable

internal object UserLifecyclePrefs : PreferenceStore {

    private val prefsName: String
        get() = "com.sendbird.sdk.messaging.user_lifecycle_preference"

    private var pref: SharedPreferences? = null

    override val preferences: SharedPreferences?
        get() = pref


    @Synchronized
    fun init(context: Context): Boolean {
        return if (pref != null) {
            true
        } else {
            val singleThreadExecutor = ExecutorFactory.instance.newSinglePool(threadNamePrefix = CREATE_THREAD)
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

    /**
     * Same prefix value as LocalCachePrefs.CREATE_THREAD.
     */
    private const val CREATE_THREAD = "lcp_init"

    private fun initPreferences(context: Context): Boolean {
        pref = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return true
    }
}
