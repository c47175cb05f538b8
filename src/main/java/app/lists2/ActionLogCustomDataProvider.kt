package app.lists2

import app.channel.GroupChannel
import app.chat.CustomDataSupplier
import app.chat.DelegatingCustomDataSupplier
import com.google.gson.JsonObject

/**
 * This class adds the "actionType" key with [logAction] as its value to any custom message data.
 */
class ActionLogCustomDataProvider<T>(
    private val logAction: String,
    customDataSupplier: CustomDataSupplier<T>
) : DelegatingCustomDataSupplier<T>(customDataSupplier) {

    override fun buildCustomData(groupChannel: GroupChannel, customData: T?): JsonObject {
        // Delegate data is copied after actionType, so a delegate key named "actionType"
        // overwrites logAction.
        val baseCustomData = super.buildCustomData(groupChannel, customData)
        return JsonObject().apply {
            addProperty("actionType", logAction)
            // Copies references to the delegate's elements, not deep copies.
            for (key in baseCustomData.keySet()) {
                add(key, baseCustomData.get(key))
            }
        }
    }
}
