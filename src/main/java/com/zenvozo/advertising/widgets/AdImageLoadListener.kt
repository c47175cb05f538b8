/*
 * A Glide listener that makes the given view visible once an ad image is ready. Both callbacks
 * return false, so Glide still applies the image or its own failure handling. On failure, the
 * view's visibility is left as it was.
 */
package com.zenvozo.advertising.widgets

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class AdImageLoadListener(private val view: View) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ) = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.visibility = View.VISIBLE
        return false
    }
}
