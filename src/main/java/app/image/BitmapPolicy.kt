/*
 * Contract that decides whether hardware bitmaps are allowed and whether a requested size is
 * acceptable.
 */
package app.image

import coil.size.Size

interface BitmapPolicy {


    fun allowsHardware(): Boolean

    fun allowsSize(size: Size): Boolean

}
