/*
 * Keeps device push tokens in SharedPreferences as one string set per push token type, keyed by
 * the type's value, along with the time of the last deletion.
 */
package app.prefs

import android.content.Context
import push.PushTokenType

/*
 * Caches device push tokens per push token type.
 */
internal class DeviceTokenCache(context: Context) {

    private val preferences = context.getSharedPreferences(
            "com.sendbird.sdk.messaging.device_token_cache_preference",
            Context.MODE_PRIVATE)

    fun getTokens(pushTokenType: PushTokenType): Set<String> =
            preferences.getStringSet(pushTokenType.value, linkedSetOf())?.toSet() ?: emptySet()

    var lastDeletedAt: Long
        get() = preferences.getLong("device_token_last_deleted_at", 0)
        set(value) {
            preferences.edit().putLong("device_token_last_deleted_at", value).apply()
        }

    @Synchronized
    fun saveTokens(pushTokenType: PushTokenType, tokens: Collection<String>) {
        // Writes the union of the stored and new tokens, so tokens only accumulate and duplicates
        // collapse. Synchronization keeps this read and write together.
        preferences.edit().putStringSet(pushTokenType.value, getTokens(pushTokenType) + tokens).apply()
    }

    @Synchronized
    fun removeAllTokens() {
        val editor = preferences.edit()

        PushTokenType.values().forEach {
            editor.remove(it.value)
        }

        editor.apply()
    }

    @Synchronized
    fun clearTokens() {
        // Unlike removeAllTokens, this also resets lastDeletedAt to 0.
        preferences.edit().clear().apply()
    }
}
