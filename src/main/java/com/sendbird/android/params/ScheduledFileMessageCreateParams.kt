/*
 * Adds a scheduled file message's file fields (local file or URL, name, MIME type, size, thumbnail
 * sizes) to the shared scheduled fields; each starts null.
 */
package com.sendbird.android.params

import com.sendbird.android.message.ThumbnailSize
import java.io.File

/** What a scheduled file message is created with. */
class ScheduledFileMessageCreateParams() : ScheduledBaseMessageCreateParams() {
    var file: File? = null
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<ThumbnailSize>? = null
}
