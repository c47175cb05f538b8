/*
 * Declares a listener for connection and disconnection notifications, and implementers must supply
 * both.
 */
package app.sync

interface ConnectionCallback {
    fun onConnected()
    fun onDisconnected()
}
