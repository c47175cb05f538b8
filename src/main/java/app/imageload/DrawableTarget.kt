package app.imageload

import android.graphics.drawable.Drawable
import app.target.Listener

/**
 * Transitions read drawable as the start image, then report results through Listener callbacks.
 */
interface DrawableTarget : Listener {

    /** The current drawable being displayed on this target. */
    val drawable: Drawable

}
