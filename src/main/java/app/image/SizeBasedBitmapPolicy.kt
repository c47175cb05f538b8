/*
 * BitmapPolicy whose hardware answer comes from Location.isAvailable(null) and whose size check
 * requires both dimensions to be above 100 pixels.
 */
package app.image

import q6.Dimension
import q6.Size

class SizeBasedBitmapPolicy(logger: ImageLogger) : BitmapPolicy {


    override fun allowsHardware(): Boolean {
        return Location.isAvailable(null)
    }

    override fun allowsSize(size: Size): Boolean {
        val width = when (val width = size.width) {
            is Dimension.Pixels -> width.px
            else -> Int.MAX_VALUE
        }
        val height = when (val height = size.height) {
            is Dimension.Pixels -> height.px
            else -> Int.MAX_VALUE
        }

        // Non-pixel dimensions count as Int.MAX_VALUE. So 100x500 fails, 101x101 passes, and an
        // undefined width with a height of 200 passes.
        return width > 100 && height > 100
    }

    companion object SizeBasedPolicyCompanion
}
