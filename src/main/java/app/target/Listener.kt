package app.target

import android.graphics.drawable.Drawable

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 * Each argument may be null.
 */
interface Listener {

    /**
     * Called when the [Drawable] is loading and the request is not finished.
     *
     * @param placeholder The current placeholder [Drawable].
     */
    fun onStart(placeholder: Drawable?) {}

    /**
     * Called when the request completes successfully.
     *
     * @param result A [Drawable] with the final image.
     */
    fun onSuccess(result: Drawable?) {}

    /**
     * Called if an error occurs while executing the request.
     *
     * @param error The current error [Drawable].
     */
    fun onError(error: Drawable?) {}
}
