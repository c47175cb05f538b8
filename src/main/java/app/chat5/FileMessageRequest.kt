package app.chat5

import app.channel.GroupChannel
import com.sendbird.android.message.ThumbnailSize
import java.io.File

/** A file or image to send into a channel, with its thumbnails, the thread it replies in and its caption. */
class FileMessageRequest(
    val groupChannel: GroupChannel,
    val file: File,
    val name: String,
    val mimeType: String?,
    val size: Long,
    val customType: String?,
    val thumbnailSizes: List<ThumbnailSize>,
    val parentMessageId: Long,
    val caption: String?
)
