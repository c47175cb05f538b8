/*
 * BitmapPolicy that reports the constructor flag for hardware and accepts every size only when
 * that flag is true.
 */
package app.image

import coil.size.Size

class HardwareBitmapPolicy(private val allowHardware: Boolean) : BitmapPolicy {


    override fun allowsHardware(): Boolean = allowHardware

    override fun allowsSize(size: Size): Boolean {
        return when {
            allowsHardware() -> true
            else -> false
        }
    }


}
