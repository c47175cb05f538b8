/*
 * Connection handler that requires onConnected and onReconnectSucceeded; the failure and
 * reconnect-start callbacks default to no-ops.
 */
package chat.channel.events

import exception.SendbirdException

abstract class ConnectionHandler {
    abstract fun onConnected()

    open fun onConnectionFailed(sendbirdException: SendbirdException) {

    }

    open fun onReconnectStarted() {

    }

    abstract fun onReconnectSucceeded(connectionEvent: ConnectionEvent)
}
