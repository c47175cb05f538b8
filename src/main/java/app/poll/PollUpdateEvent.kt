package app.poll

import app.core2.getAsOrNull
import com.google.gson.JsonObject

/** The server's notice that a poll changed; [rawJson] is the poll as it now stands. */
class PollUpdateEvent(val id: Long, val messageId: Long, val rawJson: JsonObject) {
    override fun toString(): String = "PollUpdateEvent(id=$id, messageId=$messageId, rawJson=$rawJson)"

    companion object {
        fun fromJson(obj: JsonObject): PollUpdateEvent {
            val poll = obj.getAsOrNull<JsonObject>("poll") ?: obj
            return PollUpdateEvent(
                poll.getAsOrNull<Long>("id") ?: -1L,
                poll.getAsOrNull<Long>("message_id") ?: obj.getAsOrNull<Long>("message_id") ?: 0L,
                poll
            )
        }
    }
}
