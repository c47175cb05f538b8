package app.message

import app.core2.getAsOrNull
import com.google.gson.JsonObject

/** Extra state the server keeps for a message, such as its unread reply count. */
class MessageExtra(json: JsonObject) {
    val unreadReplyCount: Int = json.getAsOrNull<Int>("unread_reply_count") ?: 0

    fun toJson(): JsonObject = JsonObject().apply { addProperty("unread_reply_count", unreadReplyCount) }
}
