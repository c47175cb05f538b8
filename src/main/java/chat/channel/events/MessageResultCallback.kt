package chat.channel.events

import app.message.BaseMessage
import exception.SendbirdException

internal interface MessageResultCallback {
    /**
     * A null e marks success; otherwise the message is still passed alongside the error.
     */
    fun onResult(message: BaseMessage, e: SendbirdException?)
}
