package com.zenvozo.gartanix.impl

import android.view.View

/**
 * Callbacks for trade center screens: dismissal and retry after a failure.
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
