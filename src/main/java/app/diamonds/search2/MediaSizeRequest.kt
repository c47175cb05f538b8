/*
 * Holds a diamond id together with a list of media sizes.
 */
package app.diamonds.search2

import media.model.MediaSize

class MediaSizeRequest(
    val diamondId: Int,
    val provideOriginalSize: Boolean,
    val mediaSizes: List<MediaSize>
)
