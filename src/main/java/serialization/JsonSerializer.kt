package serialization

import com.google.gson.JsonObject

/** Turns [T] into a JSON object and back. */
abstract class JsonSerializer<T> {
    abstract fun fromJsonObject(jsonObject: JsonObject): T?

    abstract fun toJsonObject(instance: T): JsonObject
}
