package chat.channel.events

import app.message.BaseMessage
import exception.SendbirdException

internal interface MessageResultCallback {
    /**
     * A null e marks success; on an error the message is null.
     */
    fun onResult(message: BaseMessage?, e: SendbirdException?)
}
