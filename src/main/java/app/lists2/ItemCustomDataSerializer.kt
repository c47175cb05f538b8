/*
 * Serializes one list item into the JSON custom data that is attached to chat log messages.
 */
package app.lists2

import app.channel.GroupChannel
import app.chat.CustomDataSupplier
import app.lists.ListItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ItemCustomDataSerializer : CustomDataSupplier<ListItem> {

    /**
     * The channel argument is not read. A null item yields {"items": []}, and an item yields a
     * single-element array holding its eight fields. The outer object always has exactly one key,
     * "items".
     */
    override fun buildCustomData(groupChannel: GroupChannel, customData: ListItem?): JsonObject {
        val data = JsonArray()

        customData?.let {
            val itemJson = JsonObject().apply {
                addProperty("itemId", it.itemId)
                addProperty("type", it.type)
                addProperty("title", it.title)
                addProperty("description", it.description)
                addProperty("price", it.price)
                addProperty("originalPrice", it.originalPrice)
                addProperty("companyName", it.companyName)
                addProperty("status", it.status)
            }

            data.add(itemJson)
        }

        return JsonObject().apply {
            add("items", data)
        }
    }
}
