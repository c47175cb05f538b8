/*
 * Calls the given ErrorCallback with a null error to report success.
 */
package app.channel

import chat.channel.events.ErrorCallback

internal class NullListenerCallbackL : (ErrorCallback) -> Unit {
    override fun invoke(it: ErrorCallback) {
        it.onResult(null)
    }
}
