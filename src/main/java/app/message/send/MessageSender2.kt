/*
 * Sends, resends, translates, updates, deletes and loads chat messages for a channel. Each send
 * first builds a pending message, stores it, then hands it on. User messages go as a command on
 * the channel manager's request queue, with an optional blocking fallback request. File messages
 * go into an OrderedFileSender; a local file is uploaded first, and its queued item gets a command
 * afterwards. Failures go through handleFailedMessage, which on a single-thread executor registers
 * the message for auto-resend, stores it as failed, or removes it as canceled, and only then calls
 * the caller's callback.
 */
package app.message.send

import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.query.MessageListParams
import app.chat4.SdkContext
import app.channel2.CommandBuilder as ApiFallback
import app.channel2.JsonCommand
import app.channel2.FileMessageRequest
import app.channel2.ReceiveSbCommand
import app.channel2.UserMessageParams
import app.channel2.UserMessageUpdateRequest
import app.core3.ChatSdk
import app.datasource.MessageUpsertResult
import exception.ConnectionException
import exception.InvalidArgumentException
import exception.SendbirdException
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageBase
import app.message.MessageFactory
import app.message.MultipleFilesMessage
import app.message.SendStatus
import app.message.UserMessage
import app.request.FileUploadRequest
import app.request.MessageByIdRequest
import app.request.MessageListRequest
import app.request.UserMessageRequest as SendUserMessageRequest
import app.request.TranslationRequest as TranslateMessageRequest
import app.sync.ChannelCommandHandler
import net.rentarex.ProgressListener
import app.core2.Either
import app.core2.ExecutorFactory
import app.core2.ApiResult
import app.core2.SdkHelpers
import app.core2.getAsOrNull as asOrNull
import app.core2.getAsOrNull
import app.core2.submitSafely
import chat.channel.events.CountCallback
import chat.channel.events.ErrorCallback
import chat.channel.events.EventCallback
import chat.channel.events.FileProgressCallback
import chat.channel.events.MessageListResultCallback
import chat.channel.events.ReactionCallback
import chat.channel.events.ResultCallback
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import logging.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * context supplies the request queue, current user, appInfo, cache flag and connection state;
 * channelManager supplies the command queue, the message data source and internal broadcasts.
 * autoResender is public and takes the pending messages that handleFailedMessage registers.
 */
internal class MessageSender2(
    private val context: SdkContext,
    private val channelManager: ChannelCommandHandler,
    val autoResender: AutoResender
) : MessageSender {
    /**
     * sendFileMessageInternal enqueues file sends here per channel, and calls processQueue for the
     * channel once an upload has filled in a queued item's command.
     */
    private val fileUploader: OrderedFileSender = OrderedFileSender(context, channelManager)
    /**
     * A single-thread pool, so upserts and the callbacks submitted after them run one at a time in
     * submit order. A stored pending message is therefore written before its later failed or sent
     * form.
     */
    private val executor = ExecutorFactory.newSinglePool("msm-m")
    private val executors: MutableMap<String, ExecutorService> = ConcurrentHashMap()

    /**
     * Binds one send's channel, pending message and handler so OrderedFileSender's result lambda
     * can route the outcome. Left handlers receive FileMessage results and Right handlers
     * MultipleFilesMessage results; this class only ever builds Left.
     */
    private inner class FileSendCallback(
        val channel: BaseChannel,
        val pendingMessage: MessageBase,
        private val handler: Either<ResultCallback?, ReactionCallback?>
    ) {
        // A successful result from the fallback API is first stored through finishWithFailure on
        // the executor, and the handler runs after the upsert. A result from the normal path calls
        // the handler directly on the calling thread, without storing. A success that is neither
        // FileMessage nor MultipleFilesMessage gets no callback. An exception goes to
        // handleFileSendFailure with the pending message this callback was built for.
        fun onFileMessageSent(fileMessageOrException: Either<MessageBase, SendbirdException>, fromFallbackApi: Boolean) {
            Logger.i("onFileMessageSent(result: $fileMessageOrException, fromFallbackApi: $fromFallbackApi)")
            when (fileMessageOrException) {
                is Either.Left -> {
                    val finalMessage = fileMessageOrException.value
                    if (fromFallbackApi) {
                        finishWithFailure(channel, finalMessage) {
                            when (finalMessage) {
                                is FileMessage -> handler.left?.onResult(finalMessage, null)
                                is MultipleFilesMessage -> handler.right?.onResult(finalMessage, null)
                            }
                        }
                    } else {
                        when (finalMessage) {
                            is FileMessage -> handler.left?.onResult(finalMessage, null)
                            is MultipleFilesMessage -> handler.right?.onResult(finalMessage, null)
                        }
                    }
                }
                is Either.Right -> {
                    val exception = fileMessageOrException.value
                    handleFileSendFailure(channel, pendingMessage, exception, handler)
                }
            }
        }
    }

    /**
     * Throws InvalidArgumentException when neither file nor fileUrl is set;
     * sendFileMessageInternal catches it. When fileUrl is set, it wins even if a file is also
     * given, and only null name, type and size become "", "" and 0. For a local file, missing
     * values are derived from it. For example, file "a.png" with fileName "" and fileSize 0 gets
     * fileName "a.png" and the size measured from the file. The params object is changed in place
     * before the pending message is built from it.
     */
    private fun prepareFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams
    ): FileMessage {
        val fileUrl = params.fileUrl
        val file = params.file
        if (fileUrl == null && file == null) {
            val e = InvalidArgumentException("At least one of file or fileUrl in FileMessageCreateParams should be set.").apply {
                Logger.warn(message)
            }
            throw e
        } else {
            when {
                fileUrl != null -> {
                    params.fileName = params.fileName ?: ""
                    params.mimeType = params.mimeType ?: ""
                    params.fileSize = params.fileSize ?: 0
                }
                file != null -> {
                    params.fileName = params.fileName.takeIf { !it.isNullOrEmpty() } ?: file.name
                    params.mimeType = params.mimeType.takeIf { !it.isNullOrEmpty() } ?: with(SdkHelpers) { file.mimeType() }
                    // takeIf { it != 0 } keeps any non-zero size; both 0 and null fall through to
                    // measuring the file.
                    params.fileSize = params.fileSize.takeIf { it != 0 } ?: with(SdkHelpers) { file.fileSize() }
                }
            }
            return MessageFactory.createPendingFileMessage(params, context, channelManager, channel)
        }
    }

    /**
     * A new send, so no resending message is passed.
     */
    override fun sendFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        handler: ResultCallback?
    ): FileMessage? {
        return sendFileMessageInternal(channel, params, null, handler)
    }

    /**
     * Builds a pending user message from params; sendUserMessageInternal uses it for first-time
     * sends.
     */
    fun createUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
    ): UserMessage {
        return MessageFactory.createPendingUserMessage(params, context, channelManager, channel)
    }

    /**
     * The stored createParams are reused when present. When the message has no url yet and a new
     * file is given, that file is written into the stored params object itself. Without stored
     * params, params are rebuilt from the message and the file. For example, a send that failed
     * before upload has url "", so passing a File uploads that file again. If neither file nor
     * fileUrl ends up set, the handler gets an error and the original message is returned without
     * any send.
     */
    fun resendFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage,
        overwritingFile: File?,
        handler: ResultCallback?,
    ): FileMessage? {
        fileMessage.updateChannelInfo(channel)

        val details = fileMessage.messageCreateParams
        val params = when {
            details == null -> null
            fileMessage.url.isEmpty() && overwritingFile != null -> details.apply { file = overwritingFile }
            else -> details
        } ?: FileMessageCreateParams(fileMessage, overwritingFile)

        return if (params.file != null || params.fileUrl != null) {
            sendFileMessageInternal(channel, params, fileMessage, handler)
        } else {
            handler?.onResult(null, InvalidArgumentException("At least one of file or fileUrl in FileMessageCreateParams should be set.").apply {
                Logger.warn(message)
            })
            fileMessage
        }
    }

    /**
     * A new send, so no resending message is passed.
     */
    override fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        handler: EventCallback?
    ): UserMessage {
        return sendUserMessageInternal(channel, params, null, handler)
    }

    /**
     * Params come from the message's stored createParams or are rebuilt from the message. The
     * handler is wrapped in a new EventCallback that forwards to it and tolerates null.
     */
    fun resendUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: EventCallback?,
    ): UserMessage {
        userMessage.updateChannelInfo(channel)
        val params = userMessage.createParams ?: UserMessageCreateParams(userMessage)
        return sendUserMessageInternal(channel, params, userMessage, EventCallback { message, e -> handler?.onResult(message, e) })
    }

    /**
     * Checks run in a fixed order, and only the first failing one is reported. For example, a
     * message with messageId 0 and status FAILED reports the missing messageId. Next, the channel
     * URL must match the message's channelUrl. On success, the translated message is stored,
     * broadcast as TRANSLATED and then passed to the handler, all inside the request queue's
     * response callback.
     */
    override fun translateUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        targetLanguages: List<String>,
        handler: EventCallback?,
    ) {
        if (userMessage.messageId == 0L || userMessage.sendingStatus != SendStatus.SUCCEEDED || targetLanguages.isEmpty()) {
            val errorMessage = when {
                userMessage.messageId == 0L -> "Cannot translate a message without a messageId. (${userMessage.describe()})"
                userMessage.sendingStatus != SendStatus.SUCCEEDED -> "Cannot translate a message with SendingStatus=${userMessage.sendingStatus}."
                else -> "targetLanguages shouldn't be empty."
            }
            handler?.onResult(null, InvalidArgumentException(errorMessage).apply { Logger.warn(message) })

        } else if (channel.url != userMessage.channelUrl) {
            handler?.onResult(null, InvalidArgumentException("The message does not belong to this channel.").apply { Logger.warn(message) })
        } else {
            val request = TranslateMessageRequest(channel.isOpenChannel, channel.url, userMessage.messageId, targetLanguages)
            context.requestQueue.send(request) { response ->
                when (response) {
                    is ApiResult.Success -> {
                        val json = response.value
                        // Writes the original requestId into the payload as "req_id" so the
                        // message rebuilt from it carries the same request id.
                        json.addProperty("req_id", userMessage.requestId)
                        val translated = MessageFactory.createMessageFromPayload(context, channelManager, json, channel.url, channel.channelType) as UserMessage
                        translated.sendingStatus = SendStatus.SUCCEEDED
                        channelManager.messageDataSource.updateMessages(channel, listOf(translated))
                        channelManager.broadcastInternal {
                            onMessageUpserted(MessageUpsertResult(null, translated, MessageUpsertResult.ChangeType.TRANSLATED))
                        }
                        handler?.onResult(translated, null)
                    }
                    is ApiResult.Failure -> handler?.onResult(null, response.exception)
                }
            }
        }
    }

    /**
     * Needs a current user, otherwise it fails at once with a ConnectionException. The result is
     * cast with as?, so a payload that is not a user message reaches the handler as a null message
     * with a null error. Nothing is written to the local data source here.
     */
    override fun updateUserMessage(
        channel: BaseChannel,
        messageId: Long,
        params: UserMessageUpdateParams,
        handler: EventCallback?
    ) {
        if (context.currentUser == null) {
            handler?.onResult(null, ConnectionException("currentUser is not set when trying to update a user message.").apply {
                Logger.warn(message)
            })
            return
        }

        val command = UserMessageUpdateRequest(channel.url, messageId, params, null, false, null)
        channelManager.requestQueue.sendCommand(true, command) { response ->
            when (response) {
                is ApiResult.Success -> {
                    val updatedMessage = MessageFactory.createMessageFromPayload(context, channelManager, response.value.json, channel.url, channel.channelType) as? UserMessage
                    handler?.onResult(updatedMessage, null)
                }
                is ApiResult.Failure -> handler?.onResult(null, response.exception)
            }
        }
    }

    /**
     * Only messages without a server id (messageId 0 or less) are resent; a positive id is
     * reported as an error. For example, messageId 0 leads to resendUserMessage, and messageId 42
     * returns the error.
     */
    override fun updateUserMessageResult(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: EventCallback?
    ) {
        if (userMessage.messageId > 0) {
            Logger.i("Invalid arguments. Cannot resend a succeeded message.")
            handler?.onResult(null, InvalidArgumentException("Cannot resend a succeeded user message."))

        } else {
            resendUserMessage(channel, userMessage, handler)
        }
    }

    /**
     * Only reports success (null) or the request's exception to the handler; the local data source
     * is not changed here.
     */
    override fun deleteUserMessage(channel: BaseChannel, messageId: Long, handler: ErrorCallback?) {
        context.requestQueue.send(
            MessageByIdRequest(channel.isOpenChannel, channel.url, messageId)
        ) { response ->
            when (response) {
                is ApiResult.Success -> handler?.onResult(null)
                is ApiResult.Failure -> handler?.onResult(response.exception)
            }
        }
    }

    /**
     * Applies the same positive-messageId guard as updateUserMessageResult, then resends without
     * an overwriting file.
     */
    override fun resendFileMessage(channel: BaseChannel, fileMessage: FileMessage, handler: ResultCallback) {
        if (fileMessage.messageId > 0) {
            val e = InvalidArgumentException("Cannot resend a succeeded file message.")
            Logger.warn(e.message)
            handler.onResult(null, e)
        } else {
            resendFileMessage(channel, fileMessage, null, handler)
        }
    }

    /**
     * Each of these four overrides forwards to exactly one autoResender method, as paired below.
     */
    override fun reset() = autoResender.onDisconnected()
    override fun cancelAllRequests() {
        Logger.i("startAutoResender() called")
        autoResender.onConnected()
    }
    override fun flushPending() = autoResender.clearAll()
    override fun removeAllPending() = autoResender.loadPendingMessages()

    /**
     * Entries of "messages" that are not JSON objects, or that the factory turns into null, are
     * dropped. For example, three entries with one non-object give two messages.
     * is_continuous_messages is read only when checkContinuous is true, and a missing value counts
     * as false. Upsert happens only when requested and the list is not empty.
     */
    private fun parseMessages(
        channel: BaseChannel,
        checkContinuous: Boolean,
        response: JsonObject,
        upsert: Boolean,
    ): Pair<List<BaseMessage>, Boolean> {
        val jsonObjects = response.getAsOrNull<JsonArray>("messages")
            ?.mapNotNull { it.asOrNull<JsonObject>() }
            ?: emptyList()

        val messages = jsonObjects.mapNotNull {
            MessageFactory.createMessageFromPayload(context, channelManager, it, channel.url, channel.channelType)
        }

        val isContinuous = if (checkContinuous) {
            response.getAsOrNull<Boolean>("is_continuous_messages") ?: false
        } else false

        if (upsert && messages.isNotEmpty()) {
            channelManager.messageDataSource.upsertMessages(channel, messages)
        }

        return messages to isContinuous
    }

    /**
     * Parses without the continuity flag and always upserts, keeping only the list. A failure
     * gives the handler an empty list together with the exception.
     */
    override fun loadMessages(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams,
        handler: MessageListResultCallback?,
    ) {
        val request = MessageListRequest(channel.isOpenChannel, channel.url, 0L, idOrTimestamp, params)
        context.requestQueue.send(request) { response ->
            when (response) {
                is ApiResult.Success -> {
                    val list = parseMessages(channel, false, response.value, true).first
                    handler?.onResult(list, null)
                }
                is ApiResult.Failure -> {
                    handler?.onResult(emptyList(), response.exception)
                }
            }
        }
    }

    // Stores the message, if there is one, and then runs the callback on the executor.
    private fun finishWithFailure(channel: BaseChannel, message: BaseMessage?, onFinished: () -> Unit) {
        executor.submitSafely {
            if (message != null) {
                channelManager.messageDataSource.upsertMessages(channel, listOf(message))
            }
            onFinished()
        }
    }

    /**
     * With no failed message, onFinished runs at once on the caller's thread. Otherwise the work
     * goes to the executor. FAILED messages are either registered for auto-resend or stored.
     * CANCELED messages are removed and broadcast. Any other status only runs onFinished.
     */
    private fun handleFailedMessage(channel: BaseChannel, pendingMessage: BaseMessage?, failedMessage: BaseMessage?, onFinished: () -> Unit) {
        Logger.i("pendingMessage: " + pendingMessage?.requestId + ", failedMessage: " + failedMessage?.requestId)

        if (failedMessage == null) {
            onFinished()
            return
        }
        Logger.i("failedMessage status: " + failedMessage.sendingStatus)
        executor.submitSafely {
            when (failedMessage.sendingStatus) {
                SendStatus.FAILED -> {
                    Logger.i("useCache: ${context.useCache}, channelType: ${failedMessage.channelType}, autoResendable: ${failedMessage.isAutoResendable()}, hasParams: ${failedMessage.createParams != null}")
                    // Auto-resend needs all three: cache on, a GROUP channel and an
                    // auto-resendable message. For example, a failed group message with cache off
                    // skips registration and is stored as failed. The pending message is enqueued,
                    // not the failed copy, and only when it is not already registered and not
                    // null.
                    if (context.useCache && failedMessage.channelType == ChannelType.GROUP && failedMessage.isAutoResendable()) {
                        if (!failedMessage.autoResendRegistered && pendingMessage != null) {
                            Logger.i("autoResendRegistered: " + autoResender.enqueueMessage(channel, pendingMessage))
                        }
                        onFinished()
                    } else {
                        // Clears the flag on the copy that is about to be stored, so that copy is
                        // not marked as registered for auto-resend.
                        failedMessage.autoResendRegistered = false
                        if (failedMessage.channelType == ChannelType.GROUP) {
                            channelManager.messageDataSource.upsertMessages(channel, listOf(failedMessage))
                        }
                        onFinished()
                    }
                }
                SendStatus.CANCELED -> {
                    channelManager.messageDataSource.removeMessage(failedMessage)
                    channelManager.broadcastInternal { onMessageCanceled(failedMessage) }
                    onFinished()
                }
                else -> onFinished()
            }
        }
    }

    // Stores a new pending message so that it is known before the send completes.
    private fun scheduleRetry(channel: BaseChannel, message: BaseMessage) {
        // Messages whose autoResendRegistered is set, and messages that are not PENDING, are
        // skipped.
        if (message.sendingStatus == SendStatus.PENDING && !message.autoResendRegistered) {
            executor.submitSafely { channelManager.messageDataSource.upsertMessages(channel, listOf(message)) }
        }
    }

    /**
     * A resend copies the message with status PENDING and a fresh createdAt. A new send builds the
     * message through prepareFileMessage, and a validation failure calls the handler and returns
     * null. The pending message is returned right away, and the outcome comes later through
     * FileSendCallback or handleFileSendFailure. A URL source is enqueued with a full command. A
     * local file is enqueued with a null command, uploaded, and then completed.
     */
    private fun sendFileMessageInternal(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        resendingMessage: FileMessage?,
        handler: ResultCallback?
    ): FileMessage? {
        var progressListener: ProgressListener? = null
        val fileMessage = resendingMessage?.copy()?.apply {
            sendingStatus = SendStatus.PENDING
            createdAt = System.currentTimeMillis()
        } ?: try {
            prepareFileMessage(channel, params)
        } catch (e: SendbirdException) {
            handleFileSendFailure(channel, null, e, Either.Left(handler))
            return null
        }

        // Stores the pending message before any connection check, so it is saved even when the
        // send fails at once.
        scheduleRetry(channel, fileMessage)

        // Without a current user the send fails at once with ERR_CONNECTION_REQUIRED, and the
        // pending message is still returned.
        if (context.currentUser == null) {
            handleFileSendFailure(channel, fileMessage,
                SendbirdException("Connection must be made before you send message.", SendbirdException.ERR_CONNECTION_REQUIRED),
                Either.Left(handler))
            return fileMessage
        }
        val callback = FileSendCallback(channel, fileMessage, Either.Left(handler))

        // If params give no uploadable file info, the pending message is returned with no send and
        // no callback.
        val info = params.getOrCreateUploadableFileInfo() ?: return fileMessage

        // Left holds a file URL and Right holds a local file.
        when (val fileUrlOrFile = info.getFileUrlOrFile()) {
            is Either.Left -> {
                // A URL needs no upload, so the item is enqueued with a complete
                // FileMessageRequest. It carries the URL with the message's size and requireAuth,
                // plus the params' own file info when present.
                fileUploader.enqueue(channel, OrderedFileSender.QueuedItem(
                    fileMessage,
                    params.useFallbackApi,
                    FileMessageRequest(
                        fileMessage.requestId,
                        fileMessage.parentMessageId,
                        channel.url,
                        params.data,
                        params.customType,
                        params.mentionType,
                        params.mentionedUserIds,
                        params.pushNotificationDeliveryOption,
                        params.metaArrays,
                        params.appleCriticalAlertOptions,
                        params.replyToChannel,
                        params.isPinnedMessage,
                        fileMessage.size,
                        UploadableFileUrlInfo(fileUrlOrFile.value, null, fileMessage.requireAuth, fileMessage.size),
                        listOfNotNull(info.getUploadableFileUrlInfo())
                    ),
                    { result, fromFallbackApi -> callback.onFileMessageSent(result, fromFallbackApi) }
                ))
            }
            is Either.Right -> {
                // The item is enqueued with a null command first, which reserves its place in the
                // channel's queue before the upload finishes.
                val queued = OrderedFileSender.QueuedItem(
                    fileMessage,
                    params.useFallbackApi,
                    null,
                    { result, fromFallbackApi -> callback.onFileMessageSent(result, fromFallbackApi) }
                )

                fileUploader.enqueue(channel, queued)

                // Progress is reported only for handlers that are also CountCallback or
                // FileProgressCallback.
                if (handler is CountCallback || handler is FileProgressCallback) {
                    progressListener = object : ProgressListener {
                        override fun onProgress(requestId: String, bytesSent: Long, totalBytesSent: Long, totalBytesToSend: Long) {
                            // The Long byte counts are narrowed to Int before they reach the
                            // callbacks.
                            notifyProgress(requestId, bytesSent.toInt(), totalBytesSent.toInt(), totalBytesToSend.toInt(), handler)
                        }
                    }
                }

                // On success the upload's file info fills the queued item's command and the
                // channel queue is processed. On failure the pending message goes through
                // handleFileSendFailure.
                uploadFile(fileMessage.requestId, fileUrlOrFile.value, params.fileName, params.mimeType, params.thumbnailSizes, channel.url, progressListener) { uploadResult ->
                    when (uploadResult) {
                        is Either.Left -> {
                            // The file is uploaded, so the queued message can now be sent with its file info.
                            queued.command = FileMessageRequest(
                                fileMessage.requestId,
                                fileMessage.parentMessageId,
                                channel.url,
                                params.data,
                                params.customType,
                                params.mentionType,
                                params.mentionedUserIds,
                                params.pushNotificationDeliveryOption,
                                params.metaArrays,
                                params.appleCriticalAlertOptions,
                                params.replyToChannel,
                                params.isPinnedMessage,
                                fileMessage.size,
                                uploadResult.value,
                                listOf(uploadResult.value)
                            )
                            fileUploader.processQueue(channel)
                        }
                        is Either.Right -> handleFileSendFailure(channel, fileMessage, uploadResult.value, Either.Left(handler))
                    }
                }
            }
        }

        return fileMessage
    }

    /**
     * Reports through callback rather than by return or throw. A missing appInfo fails with a
     * ConnectionException. A file longer than appInfo.uploadSizeLimit fails with code 800260
     * without any request; for example, a limit of 10 and an 11-byte file fail. Otherwise a
     * FileUploadRequest is sent with the progress listener.
     */
    private fun uploadFile(
        requestId: String,
        file: File,
        fileName: String?,
        mimeType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressListener: ProgressListener?,
        callback: (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit
    ) {
        val appInfo = context.appInfo
        if (appInfo == null) {
            val e = ConnectionException("appInfo is not set when checked before trying to upload a file message.")
            Logger.warn(e.message)
            callback(Either.Right(e))
            return
        }

        if (appInfo.uploadSizeLimit < file.length()) {
            val e = SendbirdException("Please check file size before sending using SendbirdChat.appInfo.uploadSizeLimit.", 800260)
            callback(Either.Right(e))

        } else {
            val request = FileUploadRequest(requestId, file, fileName, mimeType, thumbnailSizes, channelUrl, progressListener)
            context.requestQueue.send(request) { response ->
                when (response) {
                    is ApiResult.Success -> {
                        Logger.i("uploadFile: upload file succeeded [$requestId]")

                        val json: JsonObject? = response.value
                        // Missing fields get defaults: url "", file_size -1 and require_auth
                        // false. thumbnails may stay null.
                        val url = json?.getAsOrNull<String>("url") ?: ""
                        val fileSize = json?.getAsOrNull<Int>("file_size") ?: -1
                        val thumbnails = json!!.getAsOrNull<JsonArray>("thumbnails")
                        val requireAuth = json.getAsOrNull<Boolean>("require_auth") ?: false

                        val info = UploadableFileUrlInfo(url, thumbnails, requireAuth, fileSize, fileName, mimeType)
                        // A disconnected SDK is asked to reconnect. The callback still runs right
                        // away, without waiting for the reconnect.
                        if (!context.isConnected) {
                            ChatSdk.chatMain.connectionManager.reconnectIfDisconnected()
                        }
                        callback(Either.Left(info))
                    }
                    is ApiResult.Failure -> {
                        Logger.i("uploadFile: upload file failed [$requestId]")
                        val e = response.exception
                        // With the cache on, a network error is rewrapped with code
                        // ERR_WEBSOCKET_CONNECTION_CLOSED and keeps the original exception as its
                        // cause. Any other error is passed on unchanged.
                        val error = if (context.useCache && e.code == SendbirdException.ERR_NETWORK) {
                            SendbirdException("Internet is not available before uploading a file.", response.exception, SendbirdException.ERR_WEBSOCKET_CONNECTION_CLOSED)
                        } else e
                        callback(Either.Right(error))
                    }
                }
            }
        }
    }

    /**
     * The handler always receives failedMessage, which may be null, together with the exception,
     * after handleFailedMessage has stored, registered or removed it.
     */
    private fun handleUserMessageFailureInternal(
        channel: BaseChannel,
        userMessageWithPendingData: UserMessage?,
        failedMessage: UserMessage?,
        e: SendbirdException,
        handler: EventCallback?
    ) = handleFailedMessage(channel, userMessageWithPendingData, failedMessage) { handler?.onResult(failedMessage, e) }

    /**
     * The code 800240 maps to CANCELED and every other code to FAILED. The failed copy carries
     * that status and the exception's code. When pendingMessage is null, as after a
     * prepareFileMessage failure, the copy is null too. handleFailedMessage then calls back at
     * once and the handler receives null. Each side of the handler gets the message cast to its
     * own type, or null.
     */
    private fun handleFileSendFailure(
        channel: BaseChannel,
        pendingMessage: MessageBase?,
        exception: SendbirdException,
        handler: Either<ResultCallback?, ReactionCallback?>
    ) {
        val status = when (exception.code) {
            800240 -> SendStatus.CANCELED
            else -> SendStatus.FAILED
        }
        val failedMessageWithPendingData = pendingMessage?.copy()?.apply {
            sendingStatus = status
            errorCode = exception.code
        }

        handleFailedMessage(channel, pendingMessage, failedMessageWithPendingData) {
            val message = failedMessageWithPendingData ?: pendingMessage
            handler.left?.onResult(message as? FileMessage, exception)
            handler.right?.onResult(message as? MultipleFilesMessage, exception)
        }
    }

    /**
     * Handlers of any other type are ignored.
     */
    private fun notifyProgress(requestId: String, bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int, handler: Any?) {
        when (handler) {
            is CountCallback -> handler.onCountResult(bytesSent, totalBytesSent, totalBytesToSend)
            is FileProgressCallback -> handler.onFileProgress(requestId, bytesSent, totalBytesSent, totalBytesToSend)
        }
    }

    /**
     * Blocks the calling thread on get() until the request completes. Any exception from sending
     * or waiting is wrapped in the SDK exception. A Failure result rethrows its own exception. A
     * Success is serialized into a JsonCommand so it can stand in for the socket command's
     * response.
     */
    private fun sendUserMessageRequest(channel: BaseChannel, pendingMessage: UserMessage, params: UserMessageCreateParams): JsonCommand {
        val response: ApiResult<JsonObject>

        try {
            response = context.requestQueue.send(
                SendUserMessageRequest(
                    channel.isOpenChannel,
                    channel.url,
                    pendingMessage.requestId,
                    params,
                    context.currentUser
                )
            ).get()
        } catch (e: Exception) {
            throw SendbirdException(e)
        }

        return when (response) {
            is ApiResult.Success -> {
                val s = response.value.toString()
                JsonCommand(s, true)
            }
            is ApiResult.Failure -> {
                throw response.exception
            }
        }
    }

    /**
     * The pending message is returned at once, and the result arrives through handler. A resend
     * clones the message as PENDING with a fresh createdAt. The pending message is stored before
     * the connection check, and a missing current user fails with ERR_CONNECTION_REQUIRED. The
     * fallback builder exists only when params.useFallbackApi is set. A success is marked
     * SUCCEEDED, stored and then passed to the handler. A failure produces a FAILED clone carrying
     * the exception's code.
     */
    private fun sendUserMessageInternal(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        resendingMessage: UserMessage?,
        handler: EventCallback?
    ): UserMessage {
        val userMessageWithPendingData = resendingMessage?.run {
            (BaseMessage.clone(resendingMessage) as UserMessage).apply {
                sendingStatus = SendStatus.PENDING
                createdAt = System.currentTimeMillis()
            }
        } ?: createUserMessage(channel, params)

        scheduleRetry(channel, userMessageWithPendingData)

        if (context.currentUser == null) {
            val failedMessage = BaseMessage.clone(userMessageWithPendingData) as? UserMessage
            failedMessage?.sendingStatus = SendStatus.FAILED
            failedMessage?.errorCode = SendbirdException.ERR_CONNECTION_REQUIRED

            handleUserMessageFailureInternal(channel,
                userMessageWithPendingData,
                failedMessage,
                SendbirdException("Connection must be made before you send message.", SendbirdException.ERR_CONNECTION_REQUIRED),
                handler)
            return userMessageWithPendingData
        }

        // The fallback lambda calls sendUserMessageRequest, which blocks whichever thread runs it.
        val fallback = if (params.useFallbackApi) {
            ApiFallback { sendUserMessageRequest(channel, userMessageWithPendingData, params) }
        } else null

        val command = UserMessageParams(
            userMessageWithPendingData.requestId,
            params.parentMessageId,
            channel.url,
            params.message,
            params.data,
            params.customType,
            params.mentionType,
            params.mentionedMessageTemplate,
            params.mentionedUserIds,
            params.pushNotificationDeliveryOption,
            params.metaArrays,
            params.translationTargetLanguages,
            false,
            params.appleCriticalAlertOptions,
            params.pollId,
            params.replyToChannel,
            params.isPinnedMessage,
            fallback
        )
        val queue = channelManager.requestQueue
        queue.sendCommand(true, command) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // A payload that does not parse into a UserMessage gives null. Nothing is
                    // stored then, and the handler receives null with no error.
                    val sentMessage = MessageFactory.createMessageFromPayload(context, channelManager, response.value.json, channel.url, channel.channelType) as? UserMessage
                    sentMessage?.sendingStatus = SendStatus.SUCCEEDED
                    finishWithFailure(channel, sentMessage) { handler?.onResult(sentMessage, null) }
                }
                is ApiResult.Failure -> {
                    // The clone keeps the pending data, so auto-resend or storage sees the
                    // original content with the failure's error code.
                    val failedMessage = (BaseMessage.clone(userMessageWithPendingData) as? UserMessage)?.apply {
                        sendingStatus = SendStatus.FAILED
                        errorCode = response.exception.code
                    }
                    handleUserMessageFailureInternal(channel, userMessageWithPendingData, failedMessage, response.exception, handler)
                }
            }
        }
        return userMessageWithPendingData
    }
}
