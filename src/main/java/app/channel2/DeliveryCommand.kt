package app.channel2

import app.command.CommandType
import app.core2.MapUtils
import app.core2.tryAs
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger

internal class DeliveryCommand constructor(payload: String) : ReceivedCommand(CommandType.DLVR, payload) {

  /**
   * ```
   * {
   *   "updated": {
   *     "cmd-1": 16765674237483,
   *     "cmd-2": 16765674227482
   *   }
   * }
   * ```
   */
  val updatedMap: Map<String, Long>
    get() {
      // Custom getter with no backing field, so the payload is reparsed on every access. A missing
      // payload or "updated" key gives an empty map.
      val map = json?.takeIf { it.has("updated") }?.run {
        try {
          when (get("updated")) {
            is JsonPrimitive -> {
              // cover weird cases like: {"updated":"{"deffff":1498471234209}"}
              get("updated").tryAs<JsonObject>(orLog = true)
            }
            is JsonObject -> {
              get("updated") as JsonObject
            }
            is JsonArray -> {
              // Covers an array case like {"updated":[]}.
              // The cast fails here, so the updatedMap will have an empty json object then.
              get("updated") as JsonObject
            }
            else -> {
              null
            }
          }
        } catch (e: Exception) {
          Logger.debug(e)
          null
        }
      } ?: JsonObject()

      val result = mutableMapOf<String, Long>()
      // Only entries whose timestamp tryAs reads as Long are kept, so one bad value doesn't drop
      // the rest.
      map.entrySet().forEach { (cmdId, timestamp) ->
        MapUtils.putIfNonNull(result, cmdId, timestamp.tryAs<Long>(orLog = true))
      }
      return result
    }
}
