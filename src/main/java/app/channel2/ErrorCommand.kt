/*
 * Turns a received error payload into a code, a message and an exception built from both.
 */
package app.channel2

import app.command.CommandType
import app.core2.getAsOrNull
import exception.SendbirdException as ChatException

internal class ErrorCommand(payload: String) : ReceivedCommand(CommandType.EROR, payload) {
    val exception: ChatException
    val code: Int
    val message: String

    /**
     * When json is null or a field yields null, the code stays 0 and the message becomes empty.
     */
    init {
        var code = 0
        var message: String? = null
        json?.let { obj ->
            obj.getAsOrNull<Int>("code")?.let {
                code = it
            }
            obj.getAsOrNull<String>("message")?.let {
                message = it
            }
        }
        this.code = code
        this.message = message ?: ""

        this.exception = ChatException(this.message, this.code)
    }
}
