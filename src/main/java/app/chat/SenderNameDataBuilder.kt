/*
 * Decorates another custom data supplier: the delegated JSON is built first, then copied into a
 * new object that starts with the current user's member name.
 */
package app.chat

import app.channel.GroupChannel
import com.google.gson.JsonObject
import app.account.CurrentUserInformation

/**
 * It adds senderName to the custom data built by the next supplier.
 */
class SenderNameDataBuilder<T>(
    nextSupplier: CustomDataSupplier<T>,
    private val currentUserInformation: CurrentUserInformation
) :
    DelegatingCustomDataSupplier<T>(nextSupplier) {

    override fun buildCustomData(groupChannel: GroupChannel, customData: T?): JsonObject {
        val jsonObject = super.buildCustomData(groupChannel, customData)
        val senderNameJsonObject = JsonObject()
        senderNameJsonObject.addProperty("senderName", currentUserInformation.memberName)

        // Keys are copied after senderName is set, so a senderName in the delegated data replaces
        // that value while keeping senderName as the first key.
        jsonObject.keySet().forEach { key -> senderNameJsonObject.add(key, jsonObject.get(key)) }

        return senderNameJsonObject
    }
}
