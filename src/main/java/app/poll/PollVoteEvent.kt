/*
 * Builds a poll vote event from a JSON object, reading poll_id and message_id the same way and
 * keeping the whole object as rawJson. Each id is read as a Long from a JSON primitive. A missing
 * key, an unparsable value or an exception during the read yields null. The constructor call then
 * replaces null with -1 for the poll and 0 for the message. Non-numeric primitives are logged as
 * warnings, and other failures are logged at debug level.
 */
package app.poll

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger

class PollVoteEvent(
    val pollId: Long,
    val messageId: Long,
    val rawJson: JsonObject,
) {

    companion object {

        fun fromJson(obj: JsonObject): PollVoteEvent {

            val pollId: Long? = if (obj.has("poll_id")) {
                try {
                    when (val element = obj.get("poll_id")) {
                        is JsonPrimitive -> {
                            val value = obj.get("poll_id")
                            try {
                                // A numeric primitive gives its long value, and a string such as
                                // "42" is parsed to 42. A string like "abc" or a boolean throws
                                // and ends in the catch below.
                                value.asLong
                            } catch (e: Exception) {
                                // A JSON null is expected to fail silently
                                if (value !is JsonNull) {
                                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> element as Long
                        is JsonArray -> element as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }

            val messageId: Long? = if (obj.has("message_id")) {
                try {
                    when (val element = obj.get("message_id")) {
                        is JsonPrimitive -> {
                            val value = obj.get("message_id")
                            try {
                                value.asLong
                            } catch (e: Exception) {
                                // A JSON null is expected to fail silently
                                if (value !is JsonNull) {
                                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> element as Long
                        is JsonArray -> element as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }

            // For example, {"poll_id": 7} gives pollId 7 and messageId 0, and an empty object
            // gives -1 and 0.
            return PollVoteEvent(pollId ?: -1L, messageId ?: 0L, obj)
        }
    }

    override fun toString(): String {
        // messageId is left out of this text.
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }
}
