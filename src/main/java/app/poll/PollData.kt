package app.poll

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The free text a poll's creator attached to it. */
class PollData(val text: String) {
    fun toJson(): JsonObject = JsonObject().apply { addProperty("text", text) }

    override fun toString(): String = "PollData(text='$text')"

    companion object {
        fun fromJson(json: JsonObject): PollData? =
            json.get("text")?.takeIf { it.isJsonPrimitive }?.asString?.let { PollData(it) }

        /** Null for a missing element or one that is not an object with a text. */
        fun from(element: JsonElement?): PollData? =
            element?.takeIf { it.isJsonObject }?.let { fromJson(it.asJsonObject) }
    }
}
