/*
 * Creates an InvalidArgumentException saying userIds is empty, logs its message as a warning, then
 * hands the exception to onResult.
 */
package app.channel

import chat.channel.events.ErrorCallback
import exception.InvalidArgumentException
import logging.Logger

internal object UserIdsErrorCallback : (ErrorCallback) -> Unit {
    override fun invoke(it: ErrorCallback) {
        val exception = InvalidArgumentException("userIds is empty.").also { exe ->
            Logger.warn(exe.message)
        }
        it.onResult(exception)
    }
}
