/*
 * Serializable result of a media upload: the media item id plus an uploaded flag.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class MediaUploadResult(
    val mediaItemId: String,
    val uploaded: Boolean
) : Serializable
