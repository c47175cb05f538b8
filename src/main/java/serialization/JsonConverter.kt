package serialization

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.Logger

/**
 * Turns an engine object into JSON and back, and into the bytes the engine stores (the JSON text
 * in UTF-8).
 */
abstract class JsonConverter<T> {
    abstract fun fromJson(obj: JsonObject): T?

    abstract fun toJson(instance: T): JsonObject

    fun serialize(instance: T): ByteArray? = try {
        toJson(instance).toString().toByteArray(Charsets.UTF_8)
    } catch (e: Exception) {
        Logger.error(e)
        null
    }

    /** Null when the bytes are not a JSON object or the object can't be read back. */
    fun deserialize(data: ByteArray?): T? {
        if (data == null) return null
        return try {
            fromJson(JsonParser.parseString(String(data, Charsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }
}
