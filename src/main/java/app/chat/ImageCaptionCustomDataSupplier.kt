package app.chat

import app.channel.GroupChannel
import com.google.gson.JsonObject

/** Adds an image's caption ("imageCaption", as MessageItemMapper reads it) to the message data. */
class ImageCaptionCustomDataSupplier(nextSupplier: CustomDataSupplier<String>) : DelegatingCustomDataSupplier<String>(nextSupplier) {
    override fun buildCustomData(groupChannel: GroupChannel, customData: String?): JsonObject =
        super.buildCustomData(groupChannel, customData).apply { addProperty("imageCaption", customData ?: "") }
}
