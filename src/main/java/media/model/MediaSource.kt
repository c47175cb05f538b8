package media.model

import java.io.Serializable

/**
 * One page of a diamond's media viewer: an image with its preview, a video link or a 360 view.
 * Held in Diamond.mediaItems, which travels by Java serialization, so every kind is Serializable.
 */
sealed class MediaSource : Serializable

class ImagePreview(val previewUrl: String, val originalImageUrl: String) : MediaSource()

class LinkMediaSource(val url: String) : MediaSource()

class UrlMediaSource(val url: String) : MediaSource()
