/*
 * Adapts a FileSendCallback to a two-argument function type, forwarding the result Either and the
 * Boolean flag unchanged to onFileMessageSent.
 */
package app.message.send

import exception.SendbirdException
import app.message.MessageBase
import app.core2.Either

internal class FileMessageSentRef(
    private val receiver : MessageSender.FileSendCallback
) : (Either<MessageBase, SendbirdException?>, Boolean) -> Unit {

    override fun invoke(p1: Either<MessageBase, SendbirdException?>, p2: Boolean) {
        receiver.onFileMessageSent(p1, p2)
    }
}
