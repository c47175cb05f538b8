/*
 * Serializable wrapper around a mutable list of media upload results.
 */
package com.zenvozo.diamonds.api.data.models

import java.util.ArrayList

class MediaItemsStatusList(
    val mediaItemsStatus: ArrayList<MediaUploadResult>
) : java.io.Serializable
