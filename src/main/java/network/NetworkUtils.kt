/*
 * Reads the active network's capabilities from ConnectivityManager for a yes/no internet check and
 * a transport label. It also wraps the CONNECTIVITY_ACTION broadcast, telling listeners connected
 * or disconnected by re-running the same check on each broadcast.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Asks the system whether the device can reach the internet now, and tells callers when that
 * changes.
 */
object NetworkUtils {

    interface ConnectivityCallback {
        fun onConnected()
        fun onDisconnected()
    }

    @JvmStatic
    fun hasInternetCapability(connectivityManager: ConnectivityManager?): Boolean {
        // A null manager, or no active network and so no capabilities, counts as offline; only the
        // INTERNET capability is tested, not whether the network was validated.
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun hasInternet(context: Context): Boolean =
        hasInternetCapability(context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
        // Checked in this order, so a network that reports both Wi-Fi and cellular transports is
        // labelled WIFI.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /**
     * Registers for connectivity changes; the caller unregisters the returned receiver.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun registerConnectivityReceiver(context: Context, callback: ConnectivityCallback): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The intent's extras are ignored: each broadcast re-queries the active network,
                // so the callback may fire repeatedly with the same state.
                if (hasInternet(context)) callback.onConnected() else callback.onDisconnected()
            }
        }
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        return receiver
    }
}

/**
 * Both extensions run the same check; isConnected is another name for hasInternetCapability.
 */
fun ConnectivityManager.hasInternetCapability(): Boolean = NetworkUtils.hasInternetCapability(this)

fun ConnectivityManager.isConnected(): Boolean = NetworkUtils.hasInternetCapability(this)
