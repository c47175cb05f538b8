/*
 * Describes an outgoing file message, passing the shared message fields to BaseMessageCommand
 * while the upload info supplies the file URL, name, type, size, thumbnails and auth flag.
 * buildBody adds those file keys to the base JSON for sending as a command. buildParams copies the
 * same values, plus the open-channel flag and current user, into a FileMessageCommandData. A
 * CommandBuilder stored in requestProvider is handed out as the fallback handler.
 */
package app.channel2

import app.chat3.BaseMember
import app.command.CommandType
import app.core2.putAny
import app.core2.putIfNotEmptyCollection
import app.message.MessageMetaArray
import app.message.SuppressionMode
import app.message.TargetType
import app.request.FileMessageCommandData
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.google.gson.JsonObject

/**
 * The fileSize argument is used only when the upload info reports -1; for example, an info size of
 * -1 with fileSize 2048 sends 2048, while an info size of 500 sends 500.
 */
internal class FileMessageRequest(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    data: String?,
    customType: String?,
    mentionType: TargetType?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: SuppressionMode?,
    metaArrays: List<MessageMetaArray>?,
    appleCriticalAlertOptions: app.message.AppleCriticalAlertOptions?,
    isReplyToChannel: Boolean,
    isPinnedMessage: Boolean,
    private val fileSize: Int,
    private val uploadableFileUrlInfo: UploadableFileUrlInfo,
    private val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>
) : BaseMessageCommand(
    commandType = CommandType.FILE,
    requestId = requestId,
    parentMessageId = parentMessageId,
    channelUrl = channelUrl,
    data = data,
    customType = customType,
    mentionType = mentionType,
    mentionedUserIds = mentionedUserIds,
    pushNotificationDeliveryOption = pushNotificationDeliveryOption,
    metaArrays = metaArrays,
    appleCriticalAlertOptions = appleCriticalAlertOptions,
    isReplyToChannel = isReplyToChannel,
    isPinnedMessage = isPinnedMessage
) {
    /**
     * This reads requestProvider on every access, so a provider assigned after construction is still used.
     * It stays null until a caller sets one.
     */
    override fun getFallbackHandler(): CommandBuilder? = requestProvider

    var requestProvider: CommandBuilder? = null

    /**
     * Starts from buildJson, so the common message keys are present and the file keys are added on
     * top of them.
     */
    override fun buildBody(): JsonObject = buildJson().apply {
        putAny("url", uploadableFileUrlInfo.fileUrl)
        putAny("name", uploadableFileUrlInfo.fileName)
        putAny("type", uploadableFileUrlInfo.fileType)
        // A file size of -1 in the upload info falls back to fileSize here, as in
        // buildParams.
        addProperty("size", if (uploadableFileUrlInfo.fileSize == -1) fileSize else uploadableFileUrlInfo.fileSize)
        putAny("thumbnails", uploadableFileUrlInfo.thumbnails)
        // require_auth is written only when true, so a false flag leaves the key out.
        if (uploadableFileUrlInfo.requireAuth) {
            putAny("require_auth", uploadableFileUrlInfo.requireAuth)
        }

        // Each extra upload info is turned into JSON with toJson, and the resulting list goes
        // under the files key.
        putIfNotEmptyCollection("files", uploadableFileUrlInfoList.map { it.toJson() })
    }

    // A file size of -1 in the upload info falls back to the size given to this command.
    fun buildParams(
        isOpenChannel: Boolean,
        currentUser: BaseMember?,
    ) = FileMessageCommandData(
        isOpenChannel = isOpenChannel,
        requestId = requestId,
        parentMessageId = parentMessageId,
        channelUrl = channelUrl,
        fileUrl = uploadableFileUrlInfo.fileUrl,
        fileName = uploadableFileUrlInfo.fileName,
        fileSize = if (uploadableFileUrlInfo.fileSize == -1) fileSize else uploadableFileUrlInfo.fileSize,
        mimeType = uploadableFileUrlInfo.fileType,
        customType = customType,
        data = data,
        thumbnails = uploadableFileUrlInfo.thumbnails,
        requireAuth = uploadableFileUrlInfo.requireAuth,
        mentionType = mentionType,
        mentionedUserIds = mentionedUserIds,
        pushNotificationDeliveryOption = pushNotificationDeliveryOption,
        metaArrays = metaArrays,
        appleCriticalAlertOptions = appleCriticalAlertOptions,
        isReplyToChannel = isReplyToChannel,
        isPinnedMessage = isPinnedMessage,
        uploadableFileUrlInfoList = uploadableFileUrlInfoList,
        currentUser = currentUser
    )
}
