/*
 * Chooses the sender name shown in a shared-message preview, and the drawable icon for a file
 * message based on its MIME type.
 */
package chat3

import app.channel.model.SharedItem
import app.message.FileMessage
import app.message.UserMessage
import com.zenvozo.chat.impl.R
import com.zenvozo.core.utils.BitmapUtils

object MessagePreviewHelper {

    /**
     * The app's sender data takes priority over the message sender; returns null when neither is
     * available.
     */
    @JvmStatic
    fun getPreviewText(customMessage: SharedItem): String? {
        // A non-null customData wins outright. If its senderName is null the result is null, and
        // the message sender is never consulted.
        if (customMessage.customData != null) {
            return customMessage.customData?.senderName
        } else if (customMessage.baseMessage is UserMessage) {
            val sender = (customMessage.baseMessage as UserMessage).sender
            if (sender != null) {
                return sender.nickname
            }
        } else if (customMessage.baseMessage is FileMessage) {
            val sender = (customMessage.baseMessage as FileMessage).sender
            if (sender != null) {
                return sender.nickname
            }
        }
        return null
    }

    fun getFileIconRes(fileMessage: FileMessage): Int {
        val mimeType = fileMessage.type
        // Checks run in order, so a type matching several predicates gets the first icon. Anything
        // unmatched falls back to the document icon.
        return when {
            BitmapUtils.isImage(mimeType) -> R.drawable.ic_image
            BitmapUtils.isExcel(mimeType) -> R.drawable.ic_excel
            BitmapUtils.isPlayable(mimeType) -> R.drawable.ic_play
            else -> R.drawable.ic_document
        }
    }
}
