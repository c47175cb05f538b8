/*
 * Describes a translation call for one message. It formats the open or group channel translation
 * endpoint with the encoded channel URL and the message id, and sends only the requested target
 * languages. Cancellation is reported from the mutable pending flag.
 */
package app.request

import api.MessageRequest
import app.core2.putIfNotEmptyCollection
import app.core2.toRequestBody
import app.core2.urlEncoded
import okhttp3.RequestBody as ApiRequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/**
 * [MessageRequest] for translation message.
 * @constructor Creates [MessageRequest] for translation update.
 */
internal class TranslationRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    val targetLanguages: List<String>?
) : MessageRequest {
    override val url: String

    /**
     * Starts false, so a new request is not reported as cancelled until a caller sets it.
     */
    var pending: Boolean = false
    override fun isCancelled(): Boolean = pending

    init {
        url = if (isOpenChannel) {
            String.format(
                ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION.publicUrl(),
                channelUrl.urlEncoded(),
                messageId
            )
        } else {
            String.format(
                ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION.publicUrl(),
                channelUrl.urlEncoded(),
                messageId
            )
        }
    }

    /**
     * Builds a new JsonObject on each call, and its only key is target_langs.
     */
    override fun getRequestBody(): ApiRequestBody {
        val jsonBody = JsonObject().apply {
            putIfNotEmptyCollection("target_langs", targetLanguages)
        }

        return jsonBody.toRequestBody()
    }
}
