/*
 * Holds the process-wide SharedPreferences file for local cache state, and the PreferenceStore
 * helpers work only after init has loaded it. init is synchronized and returns at once when the
 * file is already loaded; otherwise it loads on a one-thread pool and waits. The two cleanup
 * methods drop stored sync state: one wipes everything except the changelog base time, the other
 * removes only the channel sync keys.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core2.ExecutorFactory
import java.util.concurrent.Callable

internal object LocalCachePrefs : PreferenceStore {

    /**
     * Also used as the thread-name prefix by AppLifecyclePrefs, so both loaders share one name.
     */
    const val CREATE_THREAD = "lcp_init"

    private val prefsName: String
        get() = "com.sendbird.sdk.messaging.local_cache_preference"

    private var pref: SharedPreferences? = null

    override val preferences: SharedPreferences?
        get() = pref

    /** Callers written against the instance form reach the same store. */
    val instance: LocalCachePrefs get() = this

    /** The same as [putString]. */
    fun setString(key: String, value: String) = putString(key, value)

    // Loads the preferences on a separate single-thread executor and waits for it.
    @Synchronized
    fun init(context: Context): Boolean {
        return if (pref != null) {
            true
        } else {
            val singleThreadExecutor = ExecutorFactory.instance.newSinglePool(threadNamePrefix = CREATE_THREAD)
            try {
                // get() blocks until the load finishes, and a failure returns false.
                singleThreadExecutor.submit((Callable { initPreferences(context) })).get()
            } catch (e: Throwable) {
                return false
            } finally {
                singleThreadExecutor.shutdown()
            }
            return true
        }
    }

    private fun initPreferences(context: Context): Boolean {
        pref = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return true
    }

    /**
     * Clears the whole store but writes KEY_CHANGELOG_BASE_TS back when it was set, so
     * SdkContext.changelogBaseTs keeps its value instead of restarting from the current time.
     */
    fun migrateChangelogBaseTs() {
        val base = getLong("KEY_CHANGELOG_BASE_TS")
        clear()
        base?.let { putLong("KEY_CHANGELOG_BASE_TS", it) }
    }

    fun clearChannelSyncKeys() {
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL")

        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")

        remove("KEY_CHANNEL_SYNC_COMPLETE")
        remove("KEY_FASTEST_COMPLETED_ORDER")

        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")

        remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    }
}
