/*
 * Turns a Drawable into a Bitmap that fits a requested target size. drawableToBitmap first tries
 * to reuse a BitmapDrawable's own bitmap, which happens only when hasConfig and isSizeMatched both
 * pass. Otherwise it renders a mutated copy of the drawable into a newly created bitmap whose
 * dimensions come from the Downsampler scale factor. isSizeMatched also works on its own: unless
 * inexact sizes are allowed, it treats any factor other than exactly 1.0 as a mismatch.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import g6.Downsampler
import kotlin.math.roundToInt
import q6.Scale
import q6.Size
import q6.isOriginalSize

internal object DrawableDecoder {

    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size,
        scale: Scale,
        allowInexactSize: Boolean,
    ): Bitmap {
        // Fast path: return the drawable's own bitmap if its config and size already fit.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (hasConfig(bitmap, config) && isSizeMatched(allowInexactSize, bitmap, size, scale)) {
                return bitmap
            }
        }

        // Slow path: draw the drawable into a new bitmap while applying the scale.
        val safeDrawable = drawable.mutate()

        // Fall back to 512 when the drawable reports no positive width/height.
        val intrinsicWidth = safeDrawable.width.takeIf { it > 0 } ?: 512
        val intrinsicHeight = safeDrawable.height.takeIf { it > 0 } ?: 512

        // Compute the scale multiplier.
        val dstWidth = if (size.isOriginalSize) intrinsicWidth else size.width.toPx(scale)
        val dstHeight = if (size.isOriginalSize) intrinsicHeight else size.height.toPx(scale)
        val multiplier = Downsampler.computeScaleFactor(
            srcWidth = intrinsicWidth,
            srcHeight = intrinsicHeight,
            dstWidth = dstWidth,
            dstHeight = dstHeight,
            scale = scale,
        )
        // The output size is the intrinsic size times the factor, rounded. For example, a 512x512
        // drawable with a factor of 0.5 yields a 256x256 bitmap.
        val outWidth = (multiplier * intrinsicWidth).roundToInt()
        val outHeight = (multiplier * intrinsicHeight).roundToInt()

        // Draw the drawable into the new bitmap while applying the scale multiplier.
        val outBitmap = Bitmap.createBitmap(outWidth, outHeight, config.toBitmapConfig())
        // The current bounds are saved because setBounds decides where draw() paints. Restoring
        // them afterwards leaves the drawable positioned as the caller had it.
        val left = safeDrawable.bounds.left
        val top = safeDrawable.bounds.top
        val right = safeDrawable.bounds.right
        val bottom = safeDrawable.bounds.bottom
        safeDrawable.setBounds(0, 0, outWidth, outHeight)
        safeDrawable.draw(Canvas(outBitmap))
        safeDrawable.setBounds(left, top, right, bottom)
        return outBitmap
    }

    fun hasConfig(bitmap: Bitmap, config: Bitmap.Config): Boolean {
        return bitmap.config == config.toBitmapConfig()
    }

    fun isSizeMatched(
        allowInexactSize: Boolean,
        bitmap: Bitmap,
        size: Size,
        scale: Scale,
    ): Boolean {
        // When inexact sizes are allowed, every bitmap size is accepted, so the fast path depends
        // only on the config check.
        if (allowInexactSize) return true

        val multiplier = Downsampler.computeScaleFactor(
            srcWidth = bitmap.width,
            srcHeight = bitmap.height,
            dstWidth = if (size.isOriginalSize) bitmap.width else size.width.toPx(scale),
            dstHeight = if (size.isOriginalSize) bitmap.height else size.height.toPx(scale),
            scale = scale,
        )
        // The comparison is exact equality, so even a factor slightly off 1.0 counts as a mismatch
        // and forces a redraw.
        return multiplier == 1.0
    }
}
