/*
 * Lambda-friendly callback that reports only an optional SendbirdException, with no result value.
 */
package chat.channel.events

import exception.SendbirdException

fun interface ErrorCallback {
    fun onResult(e: SendbirdException?)
}
