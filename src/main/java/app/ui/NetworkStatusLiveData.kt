package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import timber.log.Timber
import network.isConnected

/**
 * `LiveData` implementation for real time network connectivity.
 *
 * Helps with handling or displaying the network states.
 *
 * Example:
 *
 * ```
 * class MyActivity : Activity() {
 *   private lateinit var viewModel: MyViewModel

 *   fun onCreate() {
 *     viewModel = ViewModelProvider(this).get()
 *     viewModel.networkStatus.observe(this, Observer { isOnline ->
 *       showNetworkStatusBar(isOnline)
 *     })
 *   }
 *}
 * ```

 *
 * @param context : Any valid context.
 */
class NetworkStatusLiveData(
    context: Context
) : LiveData<Boolean>() {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val handler = Handler(Looper.getMainLooper())

    // Kept as a single Runnable instance so that removeCallbacks can cancel a pending update
    private val onUpdate = Runnable {
        value = connectivityManager.isConnected()
    }
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Timber.d("onAvailable: %s", network)
            scheduleRefresh()
        }

        override fun onLost(network: Network) {
            Timber.d("onLost: %s", network)
            scheduleRefresh()
        }
    }

    override fun onActive() {
        super.onActive()
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )
    }

    override fun onInactive() {
        super.onInactive()

        handler.removeCallbacks(onUpdate)
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun scheduleRefresh() {
        handler.removeCallbacks(onUpdate)
        handler.postDelayed(onUpdate, 1000L)
    }
}
