package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * Static forwards to Bundle.putSize and putSizeF; null keys and values pass straight through.
 */
object BundleSize {
    /**
     * Puts a Size in this Bundle.
     */
    @JvmStatic
    fun putSize(
        bundle: Bundle,
        key: String?,
        size: Size?
    ) {
        bundle.putSize(key, size)
    }

    /**
     * Puts a SizeF in this Bundle.
     */
    @JvmStatic
    fun putSizeF(
        bundle: Bundle,
        key: String?,
        size: SizeF?
    ) {
        bundle.putSizeF(key, size)
    }
}
