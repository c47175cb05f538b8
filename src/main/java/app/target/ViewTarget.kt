package app.target

import android.view.View

/**
 * Adds the target view to the listener callbacks.
 */
interface ViewTarget<T : View> : Listener {
    /**
     * The view to be updated when the [Drawable] changes.
     */
    val view: T
}
