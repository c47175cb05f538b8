/*
 * Prepares a downloaded file message for sharing and signals the view model. It looks up the file
 * by the message's name in the "share_external" cache folder. Only if that file exists does it
 * publish the file with a MIME type, then publish the message. Both go out as events.
 */
package com.zenvozo.chat.impl.messages

import android.content.Context
import android.text.TextUtils
import app.message.FileMessage
import app.channel.model.SharedItem
import com.zenvozo.core.utils.FileUtils
import java.io.File
import uievent.setEvent

internal class ShareFileHandler(
    private val context: Context,
    private val fileMessage: FileMessage,
    private val viewModel: ChatViewModel,
    private val message: SharedItem
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        val cacheFile = FileUtils.getCacheSubFile(context, "share_external", fileMessage.fileName)
        // A missing cache file ends the call with no events set.
        if (cacheFile != null) {
            val mimeType = FileUtils.getMimeType(cacheFile)
            // Fall back to the message's own type when none can be derived from the file
            viewModel.translationResultData.setEvent(Pair(cacheFile, if (TextUtils.isEmpty(mimeType)) fileMessage.mimeType else mimeType ?: ""))
            // This is set after the file event, so observers see the file before the message
            // update.
            viewModel.updatedMessages.setEvent(message)
        }
    }
}
