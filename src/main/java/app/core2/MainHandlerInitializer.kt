/*
 * Supplies a Handler bound to the main looper, used for lazy creation.
 */
package app.core2

import android.os.Handler
import android.os.Looper

internal object MainHandlerInitializer : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
