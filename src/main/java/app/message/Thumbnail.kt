/*
 * Builds a thumbnail's dimensions and URL from a JSON object or from given values, and writes them
 * back as JSON through toJson. The value constructor passes an empty JsonObject to the JSON
 * constructor, which fills every field with its default, and then overwrites the fields. Missing
 * or unreadable keys make getOrParse return null, so the defaults take over. urlWithAuth adds the
 * context's auth token only when requireAuth is set. equals and hashCode use every field except
 * context.
 */
package app.message

import app.chat4.SdkContext
import app.core2.HashCodes
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

class Thumbnail {

    val context: SdkContext

    val requireAuth: Boolean

    var maxWidth: Int
    var maxHeight: Int
    var realWidth: Int
    var realHeight: Int

    var plainUrl: String

    /**
     * The token is read again on each access. With plainUrl "img.png" and token "T", requireAuth
     * gives "img.png?auth=T".
     */
    val urlWithAuth: String
        get() {
            return when (this.requireAuth) {
                true -> {
                    "${this.plainUrl}?auth=${this.context.authToken}"
                }
                false -> {
                    this.plainUrl
                }
            }
        }

    /**
     * The empty object makes each getOrParse return null, so all fields start at their defaults.
     * Only context and requireAuth have to be set there, because they are vals.
     */
    constructor(
        context: SdkContext,
        requireAuth: Boolean,
        maxWidth: Int = 0,
        maxHeight: Int = 0,
        realWidth: Int = -1,
        realHeight: Int = -1,
        plainUrl: String = ""
        ) : this(context, JsonObject(), requireAuth) {
        this.maxWidth = maxWidth
        this.maxHeight = maxHeight

        this.realWidth = realWidth
        this.realHeight = realHeight

        this.plainUrl = plainUrl
    }

    /**
     * A missing or unreadable key gives the defaults 0 for width and height, -1 for the real sizes
     * and "" for url.
     */
    constructor(context: SdkContext, obj: JsonObject, requireAuth: Boolean) {
        this.context = context
        this.requireAuth = requireAuth

        this.maxWidth = obj.getOrParse<Int>("width") ?: 0
        this.maxHeight = obj.getOrParse<Int>("height") ?: 0

        this.realWidth = obj.getOrParse<Int>("real_width") ?: -1
        this.realHeight = obj.getOrParse<Int>("real_height") ?: -1

        this.plainUrl = obj.getOrParse<String>("url") ?: ""
    }

    /**
     * Writes the same keys the JSON constructor reads, so the output can be read back. requireAuth
     * and context are not written and must be passed in again.
     */
    fun toJson(): JsonElement {
        return JsonObject().apply {
            this.addProperty("width", this@Thumbnail.maxWidth)
            this.addProperty("height", this@Thumbnail.maxHeight)
            this.addProperty("real_width", this@Thumbnail.realWidth)
            this.addProperty("real_height", this@Thumbnail.realHeight)
            this.addProperty("url", this@Thumbnail.plainUrl)
        }
    }

    /**
     * context is not compared, so two thumbnails that differ only in context are equal. This
     * matches hashCode, which leaves context out too.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(Thumbnail::class.java != other?.javaClass) return false

        other as Thumbnail

        if(this.requireAuth != other.requireAuth) return false
        if(this.maxWidth != other.maxWidth) return false
        if(this.maxHeight != other.maxHeight) return false
        if(this.realWidth != other.realWidth) return false
        if(this.realHeight != other.realHeight) return false
        if(this.plainUrl != other.plainUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodes.combinedHash(
            this.maxWidth,
            this.maxHeight,
            this.realWidth,
            this.realHeight,
            this.plainUrl,
            this.requireAuth
        )
    }

    override fun toString(): String {
        return "Thumbnail(requireAuth=$requireAuth, maxWidth=$maxWidth, maxHeight=$maxHeight, realWidth=$realWidth, realHeight=$realHeight, plainUrl='$plainUrl')"
    }
}

// Reads the value under [key] as [T]; null when the key is missing or the value can't be read as [T].
private inline fun <reified T> JsonObject.getOrParse(key: String): T? {
    if (!this.has(key)) return null
    return try {
        // A JSON null is neither a primitive, an object nor an array, so it falls to else and
        // returns null without a log entry.
        when (this[key]) {
            is JsonPrimitive -> {
                val element: JsonElement = this[key]
                try {
                    // A type T not listed here gives null. A string "12" read as Int gives 12
                    // through asInt. A string "abc" throws, is logged as a warning and returns
                    // null.
                    when (T::class) {
                        Byte::class -> element.asByte as T
                        Short::class -> element.asShort as T
                        Int::class -> element.asInt as T
                        Long::class -> element.asLong as T
                        Float::class -> element.asFloat as T
                        Double::class -> element.asDouble as T
                        BigDecimal::class -> element.asBigDecimal as T
                        BigInteger::class -> element.asBigInteger as T
                        Char::class -> element.asCharacter as T
                        String::class -> element.asString as T
                        Boolean::class -> element.asBoolean as T
                        JsonObject::class -> element.asJsonObject as T
                        JsonPrimitive::class -> element.asJsonPrimitive as T
                        JsonArray::class -> element.asJsonArray as T
                        JsonNull::class -> element.asJsonNull as T
                        JsonElement::class -> element as T
                        else -> null
                    }
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.w("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}
