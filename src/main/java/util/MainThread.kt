package util

import android.os.Handler
import android.os.Looper

/** Runs the action on the main thread after the delay in milliseconds. */
fun runOnMainDelayed(action: () -> Unit, delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}
