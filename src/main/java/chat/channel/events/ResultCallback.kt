package chat.channel.events

import app.message.FileMessage
import exception.SendbirdException

fun interface ResultCallback {
    /**
     * A null e marks success; fileMessage is null when no message could be made.
     */
    fun onResult(fileMessage: FileMessage?, e: SendbirdException?)
}
