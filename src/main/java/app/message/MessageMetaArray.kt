package app.message

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import logging.Logger
import app.core2.HashCodes
import app.core2.toJsonArray
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.BigInteger

class MessageMetaArray(
    val key: String,
    value: List<String>
) {

    /**
     * Copies the constructor list into a private mutable list, so later changes to the caller's
     * list don't reach this object and appends here don't reach the caller.
     */
    private val values = value.toMutableList()

    /**
     * Each append locks on this instance; getValues and toJsonObject take no lock.
     */
    @Synchronized
    fun addValue(value: String) {
        values += value
    }

    fun addValues(value: List<String>) {
        // Each element goes through addValue, so each append takes the lock separately and adds
        // from other threads may interleave between them.
        value.forEach { addValue(it) }
    }

    fun getValues(): List<String> {
        // Returns a snapshot copy, so callers cannot append to the internal list.
        return values.toList()
    }

    fun toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("key", key)
        jsonObject.add("value", values.toJsonArray())
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance is never equal to an object of a
        // different class.
        if (javaClass != other?.javaClass) return false

        other as MessageMetaArray

        // Equality depends on key alone: two instances with the same key but different values are
        // equal.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the key, matching equals.
        return HashCodes.combinedHash(key)
    }

    override fun toString(): String {
        return "MessageMetaArray(key='$key', _value=$values)"
    }

    class MessageMetaArrayAdapter : JsonDeserializer<MessageMetaArray>,
        JsonSerializer<MessageMetaArray> {

        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type,
            jsonDeserializationContext: JsonDeserializationContext
        ): MessageMetaArray? {
            // Input that is not a JSON object yields null instead of throwing.
            if (jsonElement.isJsonObject) {
                val jobj = jsonElement.asJsonObject
                // A missing key, a JSON null key, or an object or array under "key" gives null and
                // no instance is built; a numeric key such as 7 is read as the string "7".
                val key = jobj.getOrNull<String>("key")
                if (key == null) {
                    return null
                }
                val value =
                    jobj.getOrNull<JsonArray>("value")?.mapNotNull {
                        fromJson<String>(it)
                    } ?: emptyList()
                return MessageMetaArray(
                    key,
                    value
                )
            }
            return null
        }

        override fun serialize(
            messageMetaArray: MessageMetaArray,
            type: Type,
            jsonSerializationContext: JsonSerializationContext
        ): JsonElement {
            // Writes the same key and value layout that deserialize reads.
            return messageMetaArray.toJsonObject()
        }
    }
}

// Converts a single element to the requested type; null (with a log line) when it doesn't fit.
private inline fun <reified T : Any> fromJson(jsonElement: JsonElement): T? {
    return try {
        // Types not listed here give null without logging.
        when (T::class) {
            Byte::class -> jsonElement.asByte as T
            Short::class -> jsonElement.asShort as T
            Int::class -> jsonElement.asInt as T
            Long::class -> jsonElement.asLong as T
            Float::class -> jsonElement.asFloat as T
            Double::class -> jsonElement.asDouble as T
            BigDecimal::class -> jsonElement.asBigDecimal as T
            BigInteger::class -> jsonElement.asBigInteger as T
            Char::class -> jsonElement.asCharacter as T
            String::class -> jsonElement.asString as T
            Boolean::class -> jsonElement.asBoolean as T
            JsonObject::class -> jsonElement.asJsonObject as T
            JsonPrimitive::class -> jsonElement.asJsonPrimitive as T
            JsonArray::class -> jsonElement.asJsonArray as T
            JsonNull::class -> jsonElement.asJsonNull as T
            JsonElement::class -> jsonElement as T
            else -> null
        }
    } catch (e: Exception) {
        // Failures on JSON null are not logged.
        if (jsonElement !is JsonNull) {
            Logger.debug("Json parse expected : " + T::class.java.simpleName + ", actual: " + jsonElement)
        }
        null
    }
}

// Reads the member under the given key as the requested type; null when it is absent or doesn't fit.
private inline fun <reified T : Any> JsonObject.getOrNull(key: String): T? {
    if (!has(key)) {
        return null
    }
    return try {
        // A JSON null member falls to the else branch. An object or array under the key is cast to
        // T, and a mismatched cast throws, which the catch turns into null.
        when (get(key)) {
            is JsonPrimitive -> fromJson<T>(this[key])
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.debug(e)
        null
    }
}
