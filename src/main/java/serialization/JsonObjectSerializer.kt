package serialization

import com.google.gson.JsonObject

/**
 * Reads an engine object from its JSON object form and writes it back.
 */
abstract class JsonObjectSerializer<T> {
    abstract fun fromJsonObject(jsonObject: JsonObject): T

    abstract fun toJsonObject(instance: T): JsonObject
}
