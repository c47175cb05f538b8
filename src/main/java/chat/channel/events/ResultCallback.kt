package chat.channel.events

import app.message.FileMessage
import exception.SendbirdException

interface ResultCallback {
    /**
     * A null e marks success; the FileMessage argument is non-null in either case.
     */
    fun onResult(fileMessage: FileMessage, e: SendbirdException?)
}
