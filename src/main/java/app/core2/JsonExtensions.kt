package app.core2

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.Logger
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object JsonExtensions {

    fun expectedTypeMessage(type: String, key: String, jsonObject: JsonObject): String {
        return formatTypeMismatch(type, key, jsonObject)
    }

    fun putAny(jsonObject: JsonObject, key: String, value: Any?) {
        // Values of other types, including null, are skipped and no key is written.
        when (value) {
            is Number -> jsonObject.addProperty(key, value)
            is String -> jsonObject.addProperty(key, value)
            is Boolean -> jsonObject.addProperty(key, value)
            is Char -> jsonObject.addProperty(key, value)
            is Collection<*> -> jsonObject.add(key, toJsonArray(value))
            is Map<*, *> -> jsonObject.add(key, toJsonObject(value))
            is JsonElement -> jsonObject.add(key, value)
        }
    }

    fun putIfNotEmpty(jsonObject: JsonObject, key: String, value: String?) {
        // Null and empty strings are both left out, so the key stays absent.
        if (value?.isNotEmpty() == true) putAny(jsonObject, key, value)
    }

    fun putIfNotEmptyCollection(jsonObject: JsonObject, key: String, value: Collection<*>?) {
        if (!value.isNullOrEmpty()) putAny(jsonObject, key, value)
    }

    fun putIfNotEmptyMap(jsonObject: JsonObject, key: String, value: Map<*, *>?) {
        if (!value.isNullOrEmpty()) putAny(jsonObject, key, value)
    }

    /** This element read as T; null when it is JSON null or not readable as T. */
    inline fun <reified T> JsonElement.asOrNull(): T? = getAsOrNull<T>()

    private fun formatTypeMismatch(type: String, key: String, jsonObject: JsonObject): String {
        return "Expected $type value with key=$key in $jsonObject."
    }

    fun parseJsonObject(jsonString: String): JsonObject? {
        return try {
            // Returns null on malformed JSON or when the root is not an object.
            JsonParser.parseString(jsonString).asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    fun JsonElement.toJsonString(): String {
        Logger.dev("toJson: $this")
        return JsonCodec.getInstance().toJson(this)
    }

    fun toJsonArray(collection: Collection<*>): JsonArray {
        return JsonArray().apply {
            collection.forEach { item ->
                when (item) {
                    is Char -> add(item)
                    is String -> add(item)
                    is Number -> add(item)
                    is Boolean -> add(item)
                    is JsonElement -> add(item)
                    else -> Unit
                }
            }
        }
    }

    fun toJsonObject(map: Map<*, *>): JsonObject {
        return JsonObject().apply {
            // Map keys are written with toString(), so a null key becomes "null".
            map.forEach { (key, value) ->
                putAny(this, key.toString(), value)
            }
        }
    }

    fun JsonElement.toRequestBody(): RequestBody {
        Logger.dev("Request body: $this")
        // Sent with the shared UTF-8 JSON media type.
        return JsonCodec.getInstance().toJson(this).toRequestBody(SdkHelpers.JSON_MEDIA_TYPE)
    }
}

// Top-level forms of the helpers above, as the engine's files call them (receiver first).

fun JsonObject.putAny(key: String, value: Any?) = JsonExtensions.putAny(this, key, value)

fun JsonObject.putIfNotNull(key: String, value: Any?) {
    if (value != null) JsonExtensions.putAny(this, key, value)
}

fun JsonObject.putIfNotEmptyCollection(key: String, value: Collection<*>?) =
    JsonExtensions.putIfNotEmptyCollection(this, key, value)

fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

fun Collection<*>.toJsonArray(): JsonArray = JsonExtensions.toJsonArray(this)

fun JsonElement.toRequestBody(): RequestBody = with(JsonExtensions) { this@toRequestBody.toRequestBody() }

fun String.urlEncoded(): String = UrlEncoder.encode(this)

/** The value under [key] as T; null when the key is missing, JSON null, or not readable as T. */
inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    if (!has(key)) return null
    return try {
        when (val element = get(key)) {
            is com.google.gson.JsonPrimitive -> element.getAsOrNull<T>()
            is JsonObject -> element as T
            is JsonArray -> element as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

/** This element converted to T; null when it can't be converted. */
inline fun <reified T> JsonElement.getAsOrNull(): T? = try {
    when (T::class) {
        Byte::class -> asByte as T
        Short::class -> asShort as T
        Int::class -> asInt as T
        Long::class -> asLong as T
        Float::class -> asFloat as T
        Double::class -> asDouble as T
        java.math.BigDecimal::class -> asBigDecimal as T
        java.math.BigInteger::class -> asBigInteger as T
        Char::class -> asCharacter as T
        String::class -> asString as T
        Boolean::class -> asBoolean as T
        JsonObject::class -> asJsonObject as T
        com.google.gson.JsonPrimitive::class -> asJsonPrimitive as T
        JsonArray::class -> asJsonArray as T
        com.google.gson.JsonNull::class -> asJsonNull as T
        JsonElement::class -> this as T
        else -> null
    }
} catch (e: Exception) {
    if (!isJsonNull) Logger.error(e)
    null
}

/** This element as T, or null (also for a missing element); with [orLog] a failed conversion is logged. */
inline fun <reified T> JsonElement?.tryAs(orLog: Boolean = false): T? {
    if (this == null || isJsonNull) return null
    if (this is JsonObject || this is JsonArray) return this as? T
    // An object or array sent as a JSON string is read from that string.
    val value = if (isJsonPrimitive && asJsonPrimitive.isString && (T::class == JsonObject::class || T::class == JsonArray::class)) {
        try {
            JsonParser.parseString(asString) as? T
        } catch (e: Exception) {
            null
        }
    } else {
        getAsOrNull<T>()
    }
    if (value == null && orLog) Logger.debug("Json parse expected : ${T::class.java.simpleName}, actual: $this")
    return value
}

/** This element read as T; null when it is JSON null or not readable as T. */
inline fun <reified T> JsonElement.asOrNull(): T? = getAsOrNull<T>()

/** The value under [key] as T; null when missing or not readable as T. */
inline fun <reified T> JsonObject.readOrNull(key: String): T? = getAsOrNull<T>(key)

/** The value under [key] as T; null when missing or not readable as T. */
inline fun <reified T> JsonObject.getOrNull(key: String): T? = getAsOrNull<T>(key)

/** The value under [key] as T, or [defaultValue] when missing or not readable as T. */
inline fun <reified T> JsonObject.get(key: String, defaultValue: T): T = getAsOrNull<T>(key) ?: defaultValue

/** The value under [key] as T (objects and arrays included); null when missing or of another type. */
inline fun <reified T> JsonObject.getAny(key: String): T? = if (has(key)) get(key).getAny<T>() else null

/** This element as T (objects and arrays included); null when it is JSON null or of another type. */
inline fun <reified T> JsonElement.getAny(): T? = tryAs<T>()

fun JsonObject.putIfNotEmpty(key: String, value: String?) = JsonExtensions.putIfNotEmpty(this, key, value)

fun JsonObject.putIfNotEmptyMap(key: String, value: Map<*, *>?) = JsonExtensions.putIfNotEmptyMap(this, key, value)

fun <K, V> MutableMap<K, V>.putIfNonNull(key: K, value: V?) = MapUtils.putIfNotNull(this, key, value)

/** Puts [value] under [key] only when [condition] says so. */
fun <K, V> MutableMap<K, V>.putIf(key: K, value: V, condition: () -> Boolean) = MapUtils.putIf(this, key, value, condition)

/** [value] URL-encoded (UTF-8); null gives "". */
fun encode(value: String?): String = UrlEncoder.encode(value)

/** This string URL-encoded (UTF-8). */
fun String.encoded(): String = UrlEncoder.encode(this)

/** This string parsed as a JSON object; null when malformed or not an object. */
fun String.parseJsonObject(): JsonObject? = JsonExtensions.parseJsonObject(this)
