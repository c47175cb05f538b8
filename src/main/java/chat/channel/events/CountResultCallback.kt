/*
 * Single callback that delivers two integers together with an optional exception.
 */
package chat.channel.events

import exception.SendbirdException

interface CountResultCallback {
    fun onResult(count: Int, third: Int, e: SendbirdException?)
}
