/*
 * Reads a link preview's Open Graph fields from JSON and keeps a deep copy of the whole object, so
 * toJson returns every received key, parsed or not.
 */
package app.message

import app.core2.getAsOrNull
import com.google.gson.JsonObject

/** The Open Graph preview of a link in a message. */
class OgMetaData(json: JsonObject) {
    val title: String? = json.getAsOrNull<String>("og:title")
    val url: String? = json.getAsOrNull<String>("og:url")
    val description: String? = json.getAsOrNull<String>("og:description")
    val imageUrl: String? = json.getAsOrNull<JsonObject>("og:image")?.getAsOrNull<String>("url")
    private val raw: JsonObject = json.deepCopy()

    /**
     * Copied again, so editing the result leaves this preview unchanged.
     */
    fun toJson(): JsonObject = raw.deepCopy()

    override fun toString(): String = "OgMetaData(title=$title, url=$url, description=$description, imageUrl=$imageUrl)"
}
