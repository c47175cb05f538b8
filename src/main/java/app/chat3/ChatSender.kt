package app.chat3

import app.channel.OperatorFilter as Role
import com.google.gson.JsonObject

/**
 * The sender of a message: the user as the message carries it ("user" of a MESG/FILE frame), with
 * the sender's role in the channel and whether the current user blocked them.
 */
class ChatSender(context: Any?, obj: JsonObject) : BaseMember(context, obj) {
    override fun toJson(): JsonObject = (super.toJson() as JsonObject).apply {
        addProperty("is_blocked_by_me", isBlockedByMe)
    }

    companion object {
        /** The current user as the sender of a message they are sending, with their role in the channel. */
        @JvmStatic
        fun from(user: BaseMember?, role: Role?): ChatSender? {
            user ?: return null
            val json = user.toJson() as JsonObject
            role?.let { json.addProperty("role", it.value) }
            return ChatSender(user.context, json)
        }

        @JvmStatic
        fun create(user: BaseMember?, role: Role?): ChatSender? = from(user, role)
    }
}
