package media.model

/**
 * A diamond's media as the media-sizes endpoint returns it: the gallery items with a URL per
 * requested size, the video links and the external image.
 */
class DiamondMedia(
    val diamondId: Int,
    val imageExternalUrl: String?,
    val videoUrls: List<String>,
    val mediaItemUrls: List<MediaItem>
) : java.io.Serializable

class MediaItem(val mediaItemId: Int, val fileName: String?, val mediaSizeUrls: List<MediaSizeUrl>) : java.io.Serializable

class MediaSizeUrl(val mediaUrl: String, val size: String) : java.io.Serializable

/** One media size asked of the media-sizes endpoint (sent in its body). */
class MediaSize
