package com.zenvozo.gartanix.impl

import android.view.View

/**
 * Callbacks a trade center tab takes from its host: onDismissed opens the sort choice, onRetry the
 * filters.
 */
internal interface GartaNixListener {
    /**
     * Adds click forwarding for listeners bound to views.
     */
    interface GartaNixViewListener: GartaNixListener {
        fun onViewClicked(view: View)
    }

    fun onDismissed()

    fun onRetry()
}
