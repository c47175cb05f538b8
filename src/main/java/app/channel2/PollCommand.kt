/*
 * Reads an incoming poll event and exposes its "poll" member as a JsonObject, falling back to null
 * rather than throwing when the member is missing or not an object.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger

class PollCommand(payload: String) : ReceiveSbCommand(CommandType.PEDI, payload) {

    val poll: JsonObject? = json.run {
        if (has("poll")) {
            try {
                when (get("poll")) {
                    is JsonPrimitive -> {
                        val element = get("poll")
                        try {
                            // Gson's asJsonObject throws for any primitive, so this branch ends in
                            // the catch below and yields null.
                            element.asJsonObject
                        } catch (e: Exception) {
                            // a JSON null is not reported as a type mismatch
                            if (element !is JsonNull) {
                                Logger.debug("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> get("poll") as JsonObject
                    is JsonArray -> get("poll") as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                // Catches failed casts, such as an array under poll, logs them and yields null.
                Logger.debug(e)
                null
            }
        } else {
            null
        }
    }

}
