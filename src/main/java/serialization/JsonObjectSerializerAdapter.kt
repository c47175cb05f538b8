/*
 * Bridges a JsonObjectSerializer into Gson's serializer and deserializer interfaces, so
 * registering one adapter lets Gson handle T in both directions through the same object.
 */
package serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Lets Gson write and read T through its [JsonObjectSerializer].
 */
open class JsonObjectSerializerAdapter<T>(private val serializer: JsonObjectSerializer<T>) :
    JsonSerializer<T>, JsonDeserializer<T> {

    override fun serialize(src: T, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        serializer.toJsonObject(src)

    /**
     * asJsonObject throws IllegalStateException when the element is an array or a primitive, so T
     * must arrive as a JSON object.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): T =
        serializer.fromJsonObject(json.asJsonObject)
}
