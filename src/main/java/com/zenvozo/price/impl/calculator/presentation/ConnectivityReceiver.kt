/*
 * Handles connectivity broadcasts for one calculator fragment. On reconnection it schedules a
 * delayed price-list reload, and it always records the current connection state on the fragment.
 */
package com.zenvozo.price.impl.calculator.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityReceiver : BroadcastReceiver {
    private val manager: ConnectivityManager
    private val fragment: CalculatorFragment

    constructor(connectivityManager: ConnectivityManager, calculatorFragment: CalculatorFragment) : super() {
        manager = connectivityManager
        fragment = calculatorFragment
    }

    override fun onReceive(context: Context, intent: Intent) {
        val networkInfo = manager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            // Reload only when the connection has just come back
            if (!fragment.isGraphAllowed &&
                !fragment.isUpdatingPriceList &&
                !fragment.isFormLoaded
            ) {
                // Posted one second later on the fragment's handler.
                fragment.handler.postDelayed(fragment.priceListRunnable, 1000)
            }
        }
        // Stored after the check, so isGraphAllowed still holds the previous state while the
        // reload condition is tested.
        fragment.isGraphAllowed = isConnected
    }
}
