/*
 * Adds a three-integer count result to ResultCallback, so implementers must write both methods.
 */
package chat.channel.events

interface CountCallback : ResultCallback {
    fun onCountResult(count: Int, second: Int, third: Int)
}
