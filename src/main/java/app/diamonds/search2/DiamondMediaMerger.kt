/*
 * Combines a media response with a diamond response into the diamond's mediaItems list. It writes
 * into the diamond response it was given and returns that same object. Sources are appended in a
 * fixed order: image previews from media items, the diagram and plot files, video links, then the
 * external image. The first image preview's URL also becomes files.mediaImageURL.
 */
package app.diamonds.search2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import media.model.ImagePreview
import media.model.LinkMediaSource
import media.model.MediaSource

object DiamondMediaMerger : (SingleResponse<media.model.DiamondMedia>,
        SingleResponse<Diamond>) -> SingleResponse<Diamond> {

    override fun invoke(mediaItemsBaseResponse: SingleResponse<media.model.DiamondMedia>,
                       diamondBaseResponse: SingleResponse<Diamond>): SingleResponse<Diamond> {

        // With no media data the diamond response passes through untouched, so mediaItems and
        // mediaImageURL keep whatever they already held.
        if (mediaItemsBaseResponse.getData() == null) {
            return diamondBaseResponse
        }

        val mediaItemUrls = mediaItemsBaseResponse.getData().mediaItemUrls
        val videoUrls = mediaItemsBaseResponse.getData().videoUrls

        val mediaSources = ArrayList<MediaSource>()
        for (mediaItem in mediaItemUrls) {
            var thumb: String? = null
            var preview: String? = null

            // Every non-original size overwrites thumb, so the last one wins: sizes small, medium,
            // original give thumb from medium and preview from original.
            for (url in mediaItem.mediaSizeUrls) {
                if (url.size == "original") {
                    preview = url.mediaUrl
                } else {
                    thumb = url.mediaUrl
                }
            }

            // A media item lacking either an original or some other size is dropped entirely.
            if (thumb != null && preview != null) {
                mediaSources.add(ImagePreview(thumb, preview))
            }
        }

        val diamond = diamondBaseResponse.getData()
        val files = diamond.files
        if (!files?.diagramURL.isNullOrEmpty()) {
            mediaSources.add(ImagePreview(files?.diagramURL ?: "",
                    files?.diagramURL ?: ""))
        }
        if (!files?.plotURL.isNullOrEmpty()) {
            mediaSources.add(ImagePreview(files?.plotURL ?: "",
                    files?.plotURL ?: ""))
        }

        for (url in videoUrls) {
            mediaSources.add(LinkMediaSource(url))
        }

        val imageExternalUrl = mediaItemsBaseResponse.getData().imageExternalUrl
        if (imageExternalUrl != null) {
            mediaSources.add(ImagePreview(imageExternalUrl, imageExternalUrl))
        }

        if (files != null) {
            // Takes the first image preview in list order, so any media item comes before the
            // diagram; with none, mediaImageURL becomes null.
            val firstPreview = mediaSources.firstOrNull { it is ImagePreview  } as? ImagePreview
            diamond.files?.mediaImageURL = (
                firstPreview?.previewUrl ?: null
            )
        }

        diamond?.mediaItems = mediaSources

        return diamondBaseResponse
    }
}
