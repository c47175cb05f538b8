/*
 * Function-typed adapter that passes a send result Either and its Boolean flag straight through to
 * the receiver's onFileMessageSent.
 */
package app.message.send

import exception.SendbirdException
import app.message.MessageBase
import app.core2.Either

internal class FileMessageSentRefAlt(
    private val receiver : MessageSender.FileSendCallback
) : (Either<MessageBase, SendbirdException?>, Boolean) -> Unit {

    override fun invoke(p1: Either<MessageBase, SendbirdException?>, p2: Boolean) {
        receiver.onFileMessageSent(p1, p2)
    }
}
