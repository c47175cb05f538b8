package app.message

import app.channel.BaseChannel
import app.channel.MessageSenderType
import app.chat3.ChatSender
import app.chat4.SdkContext
import app.core2.JsonCodec
import app.core2.SdkHelpers
import app.core2.getAsOrNull
import app.core2.putIfNotNull
import app.sync.ChannelCommandHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.params.FileMessageCreateParams

/**
 * A message carrying one file: the server's "file" object (url, name, type, size) with its
 * thumbnails, or, while pending, what its [FileMessageCreateParams] name.
 */
class FileMessage : MessageBase {
    /** The file's URL as stored, without the auth token. */
    var plainUrl: String
    val name: String
    val type: String
    val size: Int
    val requireAuth: Boolean
    val thumbnails: List<Thumbnail>
    private var fileMessageCreateParams: FileMessageCreateParams? = null

    constructor(context: SdkContext, channelManager: ChannelCommandHandler, obj: JsonObject) : super(context, channelManager, obj) {
        // The server nests the file under "file"; older payloads and this class's own JSON keep it flat.
        val file = obj.getAsOrNull<JsonObject>("file") ?: obj
        plainUrl = file.getAsOrNull<String>("url") ?: ""
        name = file.getAsOrNull<String>("name") ?: "File"
        type = file.getAsOrNull<String>("type") ?: ""
        size = file.getAsOrNull<Int>("size") ?: 0
        requireAuth = obj.getAsOrNull<Boolean>("require_auth") ?: false
        thumbnails = obj.getAsOrNull<JsonArray>("thumbnails")
            ?.mapNotNull { it.getAsOrNull<JsonObject>() }
            ?.map { Thumbnail(context, it, requireAuth) }
            .orEmpty()
        fileMessageCreateParams =
            obj.getAsOrNull<JsonObject>("params")?.let { JsonCodec.gson.fromJson(it, FileMessageCreateParams::class.java) }
    }

    constructor(
        context: SdkContext,
        channelManager: ChannelCommandHandler,
        channel: BaseChannel,
        params: FileMessageCreateParams
    ) : super(
        context,
        channelManager,
        channel,
        SdkHelpers.nextRequestId(),
        System.currentTimeMillis(),
        ChatSender.create(context.currentUser, channel.currentUserRole),
        SendStatus.PENDING
    ) {
        plainUrl = params.fileUrl ?: ""
        name = params.fileName ?: params.file?.name ?: "File"
        type = params.mimeType ?: ""
        size = params.fileSize ?: 0
        requireAuth = false
        thumbnails = emptyList()
        fileMessageCreateParams = params
    }

    /** The file's URL; a file that needs auth gets the session token as an "auth" parameter. */
    val url: String
        get() = if (requireAuth && plainUrl.isNotEmpty()) "$plainUrl?auth=${context.authToken}" else plainUrl

    /** Offered for resending only while the message is local; null once it came from the server. */
    override val createParams: FileMessageCreateParams?
        get() = if (sendingStatus.isFromServer) null else fileMessageCreateParams

    val messageCreateParams: FileMessageCreateParams?
        get() = createParams

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        addProperty("type", MessageSenderType.FILE.value)
        add("file", JsonObject().apply {
            addProperty("url", plainUrl)
            addProperty("name", name)
            addProperty("type", type)
            addProperty("size", size)
        })
        addProperty("require_auth", requireAuth)
        add("thumbnails", JsonArray().also { arr -> thumbnails.forEach { arr.add(it.toJson()) } })
        putIfNotNull("params", fileMessageCreateParams?.let { JsonCodec.gson.toJsonTree(it) })
    }

    override fun copy(): FileMessage = FileMessage(context, channelManager, toJsonObject())

    override fun toString(): String =
        "FileMessage(name='$name', type='$type', size=$size, requireAuth=$requireAuth, thumbnails=$thumbnails, " +
            "params=$fileMessageCreateParams), super:${super.toString()}"
}
