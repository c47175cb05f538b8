/*
 * Passes a click on to onDebouncedClick only when more than 500 ms of uptime have passed since the
 * previous click.
 */
package ui.widget

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    var lastClickTime: Long = 0
    abstract fun onDebouncedClick(v: View?)
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        // The timestamp also updates on ignored clicks, so taps always under 500 ms apart are all
        // dropped after the first.
        lastClickTime = currentClickTime
        // ignore clicks that come within 500 ms of the previous one
        if (elapsedTime <= 500L) return
        onDebouncedClick(v)
    }

    companion object
}
