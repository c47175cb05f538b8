package app.chat

import app.channel.GroupChannel
import com.google.gson.JsonObject

/** The end of a supplier chain: an empty data object. */
class EmptyCustomDataSupplier<T> : CustomDataSupplier<T> {
    override fun buildCustomData(groupChannel: GroupChannel, customData: T?): JsonObject = JsonObject()
}
