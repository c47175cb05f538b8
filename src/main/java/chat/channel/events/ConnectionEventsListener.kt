/*
 * Connection listener whose three methods, error reporting included, must all be implemented.
 */
package chat.channel.events

import exception.SendbirdException

interface ConnectionEventsListener {
    fun onConnected()

    fun onDisconnected()

    fun onError(e: SendbirdException)
}
