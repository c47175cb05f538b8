package ui

import android.os.SystemClock
import android.view.View

/** A click listener that lets one tap through and ignores further taps for [intervalMs] after it (no double opens). */
fun View.setSafeOnClickListener(intervalMs: Long = 1000L, onSafeClick: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == null || now - lastClick!! >= intervalMs) {
            lastClick = now
            onSafeClick(view)
        }
    }
}
