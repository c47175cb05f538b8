/*
 * Function object that completes an ErrorCallback by passing null to onResult.
 */
package app.channel

import chat.channel.events.ErrorCallback

internal object NullResultCallback : (ErrorCallback) -> Unit {
    override fun invoke(it: ErrorCallback) {
        it.onResult(null)
    }
}
