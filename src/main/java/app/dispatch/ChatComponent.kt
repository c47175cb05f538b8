package app.dispatch

/** A part of the engine that follows the device's network: it hears when it is lost and back. */
interface ChatComponent {
    fun onNetworkAvailable()

    fun onNetworkLost()
}
