package app.chat

import app.channel.GroupChannel
import com.google.gson.JsonObject

/** Builds the data a message carries (its "data" JSON) from a value of the sending screen. */
interface CustomDataSupplier<T> {
    fun buildCustomData(groupChannel: GroupChannel, customData: T?): JsonObject
}
