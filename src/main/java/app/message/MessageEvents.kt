/*
 * Carries three Boolean message flags that round-trip through a JSON object under fixed snake_case
 * keys, where parsing treats a flag that is absent, null or unreadable as true.
 */
package app.message

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger

data class MessageEvents(
    val sendPushNotification: Boolean,
    val updateUnreadCount: Boolean,
    val updateLastMessage: Boolean,
) {
    /**
     * Every flag readFlag returns null for becomes true, so an empty object sets all three.
     */
    constructor(json: JsonObject) : this(
        readFlag(json, "send_push_notification") ?: true,
        readFlag(json, "update_unread_count") ?: true,
        readFlag(json, "update_last_message") ?: true,
    )

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("send_push_notification", sendPushNotification)
        addProperty("update_unread_count", updateUnreadCount)
        addProperty("update_last_message", updateLastMessage)
    }

    companion object {
        /**
         * Gives null instead of throwing when the element cannot be read as a Boolean, warning
         * unless it is JSON null.
         */
        private fun JsonElement.asBooleanOrNull(): Boolean? = try {
            asBoolean
        } catch (e: Exception) {
            if (this !is JsonNull) Logger.w("Json parse expected : Boolean, actual: $this")
            null
        }

        private fun readFlag(json: JsonObject, key: String): Boolean? =
            if (json.has(key)) {
                try {
                    // An explicit JSON null reaches the else branch and yields null.
                    when (val element = json.get(key)) {
                        is JsonPrimitive -> element.asBooleanOrNull()
                        // Objects and arrays fail the cast; the error is logged below.
                        is JsonObject, is JsonArray -> element as Boolean
                        else -> null
                    }
                } catch (e: Exception) {
                    // The caller then treats this flag as absent and uses true.
                    Logger.e(e)
                    null
                }
            } else {
                null
            }
    }
}
