/*
 * Deferred task that reports a send result with a null error: a FileMessage goes to the handler's
 * left side, a MultipleFilesMessage to its right side, and other types or absent sides get
 * nothing.
 */
package app.message.send

import app.message.FileMessage
import app.message.MessageBase
import app.message.MultipleFilesMessage

internal class DispatchActionTask(
    private val message: MessageBase,
    private val callback: MessageSender.FileSendCallback
) : () -> Unit {
    override fun invoke() {
        dispatch()
    }

    private fun dispatch() {
        when (message) {
            is FileMessage -> callback.getHandler().left?.onResult(message, null)
            is MultipleFilesMessage -> callback.getHandler().right?.onResult(message, null)
        }
    }
}
