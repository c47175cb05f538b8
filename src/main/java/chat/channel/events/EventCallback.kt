/*
 * Lambda-friendly callback that receives an optional UserMessage and an optional
 * SendbirdException.
 */
package chat.channel.events

import app.message.UserMessage
import exception.SendbirdException

fun interface EventCallback {
    fun onResult(userMessage: UserMessage?, e: SendbirdException?)
}
