package app.bundle

import android.os.Bundle
import android.os.IBinder

/**
 * Static wrappers so Java callers can reach Bundle.putBinder without an instance.
 */
object BundleBinder {
    /**
     * Puts an IBinder object in this Bundle.
     */
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String?, binder: IBinder) {
        bundle.putBinder(key, binder)
    }
}
