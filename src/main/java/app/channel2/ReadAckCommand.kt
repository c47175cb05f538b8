/*
 * Reads an incoming read acknowledgement and exposes its "ts" member as a Long timestamp, with 0
 * standing for a missing, null or unreadable value.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger

class ReadAckCommand(payload: String) : ReceiveSbCommand(CommandType.READ, payload) {
    val timestamp: Long = json?.run {
        if (has("ts")) {
            try {
                when (get("ts")) {
                    is JsonPrimitive -> {
                        val element = get("ts")
                        try {
                            // Gson parses numeric strings too, so "42" gives 42, while "abc"
                            // throws, is logged and falls back to 0.
                            element.asLong
                        } catch (e: Exception) {
                            // a JSON null is not reported as a type mismatch
                            if (element !is JsonNull) {
                                Logger.debug("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> get("ts") as Long
                    is JsonArray -> get("ts") as Long
                    else -> null
                }
            } catch (e: Exception) {
                // An object or array under ts fails its cast and lands here, so the timestamp
                // becomes 0.
                Logger.debug(e)
                null
            }
        } else {
            null
        }
    } ?: 0L
}
