/*
 * Function object that passes null to the given ErrorCallback's onResult.
 */
package app.channel

import chat.channel.events.ErrorCallback

internal object NullResultCallbackAlt : (ErrorCallback) -> Unit {
    override fun invoke(it: ErrorCallback) { it.onResult(null) }
}
