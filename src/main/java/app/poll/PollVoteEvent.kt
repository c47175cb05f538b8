package app.poll

import com.google.gson.JsonArray as h_2
import com.google.gson.JsonNull as m_2
import com.google.gson.JsonObject as n_2
import com.google.gson.JsonPrimitive as q_2
import logging.Logger

class PollVoteEvent(
    val pollId: Long,
    val messageId: Long,
    val rawJson: n_2,
) {

    companion object {

        fun fromJson(obj: n_2): PollVoteEvent {

            // Each id is null when its key is absent, when the element matches no branch, or when
            // any step throws.
            val pollId: Long? = if (obj.has("poll_id")) {
                try {
                    when (val element = obj.get("poll_id")) {
                        is q_2 -> {
                            val value = obj.get("poll_id")
                            try {
                                value.asLong
                            } catch (e: Exception) {
                                // A JSON null is expected to fail silently
                                if (value !is m_2) {
                                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is n_2 -> element as Long
                        is h_2 -> element as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup or a branch is logged at debug level, and the
                    // id falls back to null.
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }

            val messageId: Long? = if (obj.has("message_id")) {
                try {
                    when (val element = obj.get("message_id")) {
                        is q_2 -> {
                            val value = obj.get("message_id")
                            try {
                                value.asLong
                            } catch (e: Exception) {
                                // A JSON null is expected to fail silently
                                if (value !is m_2) {
                                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is n_2 -> element as Long
                        is h_2 -> element as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }

            // A missing or unreadable poll_id becomes -1, but a missing message_id becomes 0. The
            // whole object is kept as rawJson.
            return PollVoteEvent(pollId ?: -1L, messageId ?: 0L, obj)
        }
    }

    override fun toString(): String {
        // Only pollId and rawJson appear in the output; messageId is not printed.
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }
}
