package com.zenvozo.base.presentation

import android.os.SystemClock

/**
 * Lets one click through and refuses those that follow within a second, so a double tap opens
 * one screen (written from its caller, the diamond results).
 */
class ClickGuard(private val intervalMillis: Long = 1000L) {

    private var lastClickAt = 0L

    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < intervalMillis) return false
        lastClickAt = now
        return true
    }
}
