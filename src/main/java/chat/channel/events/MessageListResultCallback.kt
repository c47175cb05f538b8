/*
 * Lambda-friendly callback with a non-null message list and an optional exception.
 */
package chat.channel.events

import app.message.BaseMessage
import exception.SendbirdException

fun interface MessageListResultCallback {
    fun onResult(list: List<BaseMessage>, e: SendbirdException?)
}
