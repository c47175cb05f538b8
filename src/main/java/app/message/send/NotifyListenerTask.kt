/*
 * Deferred task that hands a user message and its optional error to the listener's onResult; when
 * the listener is null it does nothing.
 */
package app.message.send

import exception.SendbirdException
import chat.channel.events.EventCallback
import app.message.UserMessage

internal class NotifyListenerTask(
    private val listener: EventCallback?,
    private val message: UserMessage,
    private val error: SendbirdException?
) : () -> Unit {

    override fun invoke() {
        notifyListener()
    }

    private fun notifyListener() {
        listener?.onResult(message, error)
    }
}
