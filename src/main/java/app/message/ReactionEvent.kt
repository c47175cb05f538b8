package app.message

import app.core2.getAsOrNull
import com.google.gson.JsonObject

/** A reaction added to or deleted from a message by one user, as the server reports it. */
class ReactionEvent(json: JsonObject) {
    val messageId: Long = json.getAsOrNull<Long>("msg_id") ?: json.getAsOrNull<Long>("message_id") ?: 0L
    val key: String = json.getAsOrNull<String>("reaction") ?: json.getAsOrNull<String>("key") ?: ""
    val userId: String = json.getAsOrNull<String>("user_id") ?: ""
    val operation: ChangeOperation = ChangeOperation.fromValue(json.getAsOrNull<String>("operation") ?: "")
    val updatedAt: Long = json.getAsOrNull<Long>("updated_at") ?: 0L

    override fun toString(): String =
        "ReactionEvent(messageId=$messageId, key='$key', userId='$userId', operation=$operation, updatedAt=$updatedAt)"
}
