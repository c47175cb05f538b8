/*
 * Adapts Glide's CustomTarget to three lambdas, forwarding the loaded drawable and any placeholder
 * or error drawable; null placeholder or error drawables are not forwarded.
 */
package app.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(
    private val onResourceReady: (Drawable) -> Unit,
    private val onLoadStarted: (Drawable) -> Unit,
    private val onLoadFailed: (Drawable) -> Unit,
) : CustomTarget<Drawable>() {
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        placeholder?.let(onLoadStarted)
    }

    /**
     * Clearing is ignored, so no lambda learns when Glide clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        errorDrawable?.let(onLoadFailed)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onResourceReady.invoke(resource)
    }
}
