/*
 * Models a message carrying several uploaded files, read from and written back to JSON. The
 * "files" and "params" keys feed the file list and the optional creation parameters, which
 * toJsonObject writes back beside a file-message type and a multiple-files flag; copy builds a new
 * instance from that JSON.
 */
package app.message

import app.chat4.SdkContext
import app.core2.putAny
import app.core2.putIfNotEmptyCollection
import app.core2.JsonCodec
import app.core2.getAsOrNull
import app.message.send.MessageType
import app.sync.ChannelCommandHandler
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MultipleFilesMessage(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    obj: JsonObject
) : MessageBase(context, channelManager, obj) {
    /**
     * Array entries that are not JSON objects are skipped, and a missing "files" key gives an
     * empty list.
     */
    val fileItems: MutableList<UploadedFileInfo> = obj.getAsOrNull<JsonArray>("files")
        ?.mapNotNull { it.getAsOrNull<JsonObject>() }
        .orEmpty()
        .map { UploadedFileInfo(context, it) }
        .toMutableList()

    var params: MultipleFilesMessageCreateParams? = obj.getAsOrNull<JsonObject>("params")
        ?.let { JsonCodec.gson.fromJson(it, MultipleFilesMessageCreateParams::class.java) }
        private set

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        addProperty("type", MessageType.FILE_MESSAGE.value)
        addProperty("is_multiple_files_message", true)
        putIfNotEmptyCollection("files", copyFileItems().map(UploadedFileInfo::toJson))
        putAny("params", params?.let { JsonCodec.gson.toJsonTree(it) })
    }

    override fun copy(): MultipleFilesMessage {
        return MultipleFilesMessage(context, channelManager, toJsonObject())
    }

    fun copyFileItems() = fileItems.toList()

    /**
     * Null whenever sendingStatus.isFromServer is true, otherwise the stored params.
     */
    override val createParams get() = if (sendingStatus.isFromServer) null else params
}
