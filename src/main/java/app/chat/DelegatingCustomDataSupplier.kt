package app.chat

import app.channel.GroupChannel
import com.google.gson.JsonObject

/** A supplier that adds to what the next supplier of the chain builds. */
open class DelegatingCustomDataSupplier<T>(private val nextSupplier: CustomDataSupplier<T>) : CustomDataSupplier<T> {
    override fun buildCustomData(groupChannel: GroupChannel, customData: T?): JsonObject =
        nextSupplier.buildCustomData(groupChannel, customData)
}
