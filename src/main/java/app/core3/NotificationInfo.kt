/*
 * Reads notification settings from a JSON object once, at construction, and fills missing fields
 * with false, an empty map, null or zero. toJson writes the fields back under the same keys.
 * Reading an enabled setting also sets a flag in the local cache prefs.
 */
package app.core3

import app.core2.asOrNull
import app.core2.putAny
import app.core2.putIfNonNull
import app.core2.putIfNotEmptyMap
import app.core2.readOrNull
import com.google.gson.JsonObject
import app.prefs.LocalCachePrefs

class NotificationInfo(json: JsonObject) {
    val isEnabled: Boolean
    val feedChannels: Map<String, String>
    val templateListToken: String?
    val settingsUpdatedAt: Long

    init {
        isEnabled = json.readOrNull("enabled") ?: false
        val channels = LinkedHashMap<String, String>()
        // A missing feed_channels object becomes an empty one, so the map stays empty.
        for ((key, value) in (json.readOrNull<JsonObject>("feed_channels") ?: JsonObject()).entrySet()) {
            // entries that cannot be read as a string are left out
            channels.putIfNonNull(key, value.asOrNull<String>())
        }
        feedChannels = channels
        templateListToken = json.readOrNull("template_list_token")
        settingsUpdatedAt = json.readOrNull("settings_updated_at") ?: 0L
        // This only ever sets the flag to true and never clears it when disabled.
        if (isEnabled) {
            LocalCachePrefs.putBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS", true)
        }
    }

    fun hasFeedChannels() = feedChannels.isNotEmpty()

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("enabled", isEnabled)
            putIfNotEmptyMap("feed_channels", feedChannels)
            putAny("template_list_token", templateListToken)
            addProperty("settings_updated_at", settingsUpdatedAt)
        }
    }

    override fun toString(): String {
        return "NotificationInfo(isEnabled=$isEnabled, feedChannels=$feedChannels, templateListToken=$templateListToken, settingsUpdatedAt=$settingsUpdatedAt)"
    }
}
