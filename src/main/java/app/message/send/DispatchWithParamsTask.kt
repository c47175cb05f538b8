/*
 * Deferred task that delivers targetMessage and an optional error to one side of an Either of
 * callbacks, chosen by the types of message and targetMessage together.
 */
package app.message.send

import exception.SendbirdException
import chat.channel.events.ReactionCallback
import chat.channel.events.ResultCallback
import app.message.FileMessage
import app.message.MessageBase
import app.message.MultipleFilesMessage
import app.core2.Either

internal class DispatchWithParamsTask(
    private val message: MessageBase,
    private val targetMessage: MessageBase,
    private val callbacks: Either<ResultCallback, ReactionCallback>,
    private val error: SendbirdException?
) : () -> Unit {

    override fun invoke() {
        dispatch()
    }

    private fun dispatch() {
        // Both messages must be the same kind; a FileMessage paired with a MultipleFilesMessage
        // matches neither branch, so no callback runs.
        if (message is FileMessage && targetMessage is FileMessage) {
            callbacks.left?.onResult(targetMessage, error)
        } else if (message is MultipleFilesMessage && targetMessage is MultipleFilesMessage) {
            callbacks.right?.onResult(targetMessage, error)
        }
    }
}
