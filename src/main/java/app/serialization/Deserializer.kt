package app.serialization

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Turns instances of [T] into JSON and back (null when the JSON does not make a [T]). */
interface Deserializer<T> {
    fun deserialize(jsonObject: JsonObject): T?

    fun serialize(instance: T): JsonObject
}

/** Stores instances of [T] as bytes (their JSON as UTF-8), as the local cache keeps them. */
class ByteSerializer<T>(private val deserializer: Deserializer<T>) {
    fun serialize(instance: T): ByteArray = deserializer.serialize(instance).toString().toByteArray(Charsets.UTF_8)

    fun deserialize(data: ByteArray?): T? {
        if (data == null) return null
        return try {
            deserializer.deserialize(JsonParser.parseString(String(data, Charsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            null
        }
    }
}
