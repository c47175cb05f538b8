/*
 * Handles the outcome of uploading one file for a queued file message. On success it attaches a
 * FileMessageRequest to the queued item, built from the message, channel, params and returned
 * upload info. On failure it reports the failure through the sender with the result callback and
 * drops the item from the uploader's queue. After either outcome it asks the uploader to process
 * the channel's queue.
 */
package app.message.send

import app.channel.BaseChannel
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams
import app.channel2.FileMessageRequest
import exception.SendbirdException
import chat.channel.events.ResultCallback
import logging.Logger
import app.message.FileMessage
import app.core2.Either

internal class FileUploadCallback(
    private val message: FileMessage,
    private val queuedItem: OrderedFileSender.QueuedItem,
    private val channel: BaseChannel,
    private val params: FileMessageCreateParams,
    private val sender: MessageSender,
    private val resultCallback: ResultCallback
) : (Either<UploadableFileUrlInfo, SendbirdException?>) -> Unit {

    override fun invoke(result: Either<UploadableFileUrlInfo, SendbirdException?>) {
        onUploadResult(result)
    }

    private fun onUploadResult(result: Either<UploadableFileUrlInfo, SendbirdException?>) {
        if (result is Either.Left) {
            // The same upload info is passed to the request twice: once as the single file and
            // once as a one-item list.
            val uploadableFileInfo = result.value

            Logger.d("sendFileMessage: upload file succeeded [\$${message.payload}]. uploadableFileInfo: $uploadableFileInfo")

            /* Build the file message command for the queued item */
            queuedItem.command = FileMessageRequest(
                message.payload, message.parentMessageId, channel.url, params.data, params.customType,
                params.mentionType, params.mentionedUserIds, params.pushNotificationDeliveryOption,
                params.metaArrays, params.appleCriticalAlertOptions, params.replyToChannel,
                params.isPinnedMessage, message.extraOptions, uploadableFileInfo, listOf(uploadableFileInfo)
            )
        } else if (result is Either.Right) {
            val error = result.value
            Logger.d("sendFileMessage: upload file failed [${message.payload}]. error: $error")
            sender.handleFileSendFailure(
                channel, message, error, Either.Left(resultCallback)
            )

            // The failed item is removed only after handleFileSendFailure has been called, so the
            // failure report runs while the item is still queued.
            sender.getFileUploader().remove(channel, queuedItem)
        }

        // Runs after both branches, so the channel's queue is processed whether the upload
        // succeeded or failed.
        sender.getFileUploader().processQueue(channel)
    }
}
