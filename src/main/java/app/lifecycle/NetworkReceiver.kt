package app.lifecycle

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.dispatch.ChatComponent
import logging.Logger
import network.NetworkUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Watches the device's default network and tells its listeners when the internet is lost and when
 * it is back.
 */
class NetworkReceiver(context: Context) {
    private val listeners = CopyOnWriteArraySet<ChatComponent>()
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    @Volatile private var available: Boolean = hasInternet()

    /** Whether the default network reaches the internet; true when the system won't tell. */
    private fun hasInternet(): Boolean =
        runCatching { NetworkUtils.hasInternetCapability(connectivityManager) }.getOrDefault(true)

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)
        override fun onLost(network: Network) = update(hasInternet())
    }

    init {
        try {
            connectivityManager?.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
            Logger.dev(e)
        }
    }

    fun isNetworkAvailable(): Boolean = available

    private fun update(nowAvailable: Boolean) {
        if (available == nowAvailable) return
        available = nowAvailable
        listeners.forEach { if (nowAvailable) it.onNetworkAvailable() else it.onNetworkLost() }
    }

    fun addListener(listener: ChatComponent) {
        listeners.add(listener)
    }

    fun removeListener(listener: ChatComponent) {
        listeners.remove(listener)
    }
}
