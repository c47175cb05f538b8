/*
 * Creates an InvalidArgumentException about empty userIds, logs its message as a warning first,
 * then passes it to onResult.
 */
package app.channel

import chat.channel.events.ErrorCallback
import exception.InvalidArgumentException
import logging.Logger

internal object UserIdsErrorCallbackAlt : (ErrorCallback) -> Unit {
    override fun invoke(it: ErrorCallback) {
        val exception = InvalidArgumentException("userIds is empty.")
        Logger.warn(exception.message)
        it.onResult(exception)
    }
}
