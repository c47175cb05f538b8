/*
 * Builds custom data carrying the new list name under "newListName"; a null name yields an empty
 * object.
 */
package app.lists2

import app.channel.GroupChannel
import app.chat.CustomDataSupplier
import com.google.gson.JsonObject

class ListNameCustomDataProvider : CustomDataSupplier<String> {

    override fun buildCustomData(
        groupChannel: GroupChannel,
        customData: String?
    ): JsonObject {
        return JsonObject().apply {
            customData?.also {
                addProperty("newListName", it)
            }
        }
    }
}
