/*
 * Lambda-friendly callback that signals completion without any result or error value.
 */
package chat.channel.events

fun interface ActionCallback {
    fun onComplete()
}
