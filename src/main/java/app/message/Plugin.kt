/*
 * Converts a message plugin entry to and from JSON; fromJson falls back to an empty object, empty
 * strings and an empty map wherever getAsOrNull yields null, and keeps only the detail entries
 * whose values read as strings.
 */
package app.message

import app.core2.getAsOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A plugin entry of a user message: its type, vendor and the details the vendor attached. */
class Plugin(val type: String, val vendor: String, val detail: Map<String, String>) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("type", type)
        addProperty("vendor", vendor)
        // Each detail pair becomes one string property of a nested "detail" object, the shape
        // fromJson reads back.
        add("detail", JsonObject().also { d -> detail.forEach { (k, v) -> d.addProperty(k, v) } })
    }

    override fun toString(): String = "Plugin(type='$type', vendor='$vendor', detail=$detail)"

    companion object {
        fun fromJson(element: JsonElement): Plugin {
            val obj = element.getAsOrNull<JsonObject>() ?: JsonObject()
            return Plugin(
                obj.getAsOrNull<String>("type") ?: "",
                obj.getAsOrNull<String>("vendor") ?: "",
                obj.getAsOrNull<JsonObject>("detail")?.entrySet()
                    ?.mapNotNull { (k, v) -> v.getAsOrNull<String>()?.let { k to it } }?.toMap().orEmpty()
            )
        }
    }
}
