package app.core2

import com.google.gson.JsonArray as h_2
import com.google.gson.JsonElement as k_2
import com.google.gson.JsonObject as n_2
import com.google.gson.JsonParser
import logging.Logger
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object JsonExtensions {

    fun expectedTypeMessage(type: String, key: String, jsonObject: n_2): String {
        return formatTypeMismatch(type, key, jsonObject)
    }

    fun putAny(jsonObject: n_2, key: String, value: Any?) {
        // Values of other types, including null, are skipped and no key is written.
        when (value) {
            is Number -> jsonObject.addProperty(key, value)
            is String -> jsonObject.addProperty(key, value)
            is Boolean -> jsonObject.addProperty(key, value)
            is Char -> jsonObject.addProperty(key, value)
            is Collection<*> -> jsonObject.add(key, toJsonArray(value))
            is Map<*, *> -> jsonObject.add(key, toJsonObject(value))
            is k_2 -> jsonObject.add(key, value)
        }
    }

    fun putIfNotEmpty(jsonObject: n_2, key: String, value: String?) {
        // Null and empty strings are both left out, so the key stays absent.
        if (value?.isNotEmpty() == true) putAny(jsonObject, key, value)
    }

    fun putIfNotEmptyCollection(jsonObject: n_2, key: String, value: Collection<*>?) {
        if (!value.isNullOrEmpty()) putAny(jsonObject, key, value)
    }

    fun putIfNotEmptyMap(jsonObject: n_2, key: String, value: Map<*, *>?) {
        if (!value.isNullOrEmpty()) putAny(jsonObject, key, value)
    }

    /** This element read as T; null when it is JSON null or not readable as T. */
    inline fun <reified T> k_2.asOrNull(): T? = getAsOrNull<T>()

    private fun formatTypeMismatch(type: String, key: String, jsonObject: n_2): String {
        return "Expected $type value with key=$key in $jsonObject."
    }

    fun parseJsonObject(jsonString: String): n_2? {
        return try {
            // Returns null on malformed JSON or when the root is not an object.
            JsonParser.parseString(jsonString).asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    fun k_2.toJsonString(): String {
        Logger.dev("toJson: $this")
        return JsonCodec.getInstance().toJson(this)
    }

    fun toJsonArray(collection: Collection<*>): h_2 {
        return h_2().apply {
            collection.forEach { item ->
                when (item) {
                    is Char -> add(item)
                    is String -> add(item)
                    is Number -> add(item)
                    is Boolean -> add(item)
                    is k_2 -> add(item)
                    else -> Unit
                }
            }
        }
    }

    fun toJsonObject(map: Map<*, *>): n_2 {
        return n_2().apply {
            // Map keys are written with toString(), so a null key becomes "null".
            map.forEach { (key, value) ->
                putAny(this, key.toString(), value)
            }
        }
    }

    fun k_2.toRequestBody(): RequestBody {
        Logger.dev("Request body: $this")
        // Sent with the shared UTF-8 JSON media type.
        return JsonCodec.getInstance().toJson(this).toRequestBody(SdkHelpers.JSON_MEDIA_TYPE)
    }
}

// Top-level forms of the helpers above, as the engine's files call them (receiver first).

fun n_2.putAny(key: String, value: Any?) = JsonExtensions.putAny(this, key, value)

fun n_2.putIfNotNull(key: String, value: Any?) {
    if (value != null) JsonExtensions.putAny(this, key, value)
}

fun n_2.putIfNotEmptyCollection(key: String, value: Collection<*>?) =
    JsonExtensions.putIfNotEmptyCollection(this, key, value)

fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

fun Collection<*>.toJsonArray(): h_2 = JsonExtensions.toJsonArray(this)

fun k_2.toRequestBody(): RequestBody = with(JsonExtensions) { this@toRequestBody.toRequestBody() }

fun String.urlEncoded(): String = UrlEncoder.encode(this)

/** The value under [key] as T; null when the key is missing, JSON null, or not readable as T. */
inline fun <reified T> n_2.getAsOrNull(key: String): T? {
    if (!has(key)) return null
    return try {
        when (val element = get(key)) {
            is com.google.gson.JsonPrimitive -> element.getAsOrNull<T>()
            is n_2 -> element as T
            is h_2 -> element as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

/** This element converted to T; null when it can't be converted. */
inline fun <reified T> k_2.getAsOrNull(): T? = try {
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
        n_2::class -> asJsonObject as T
        com.google.gson.JsonPrimitive::class -> asJsonPrimitive as T
        h_2::class -> asJsonArray as T
        com.google.gson.JsonNull::class -> asJsonNull as T
        k_2::class -> this as T
        else -> null
    }
} catch (e: Exception) {
    if (!isJsonNull) Logger.error(e)
    null
}

/** This element as T, or null (also for a missing element); with [orLog] a failed conversion is logged. */
inline fun <reified T> k_2?.tryAs(orLog: Boolean = false): T? {
    if (this == null || isJsonNull) return null
    if (this is n_2 || this is h_2) return this as? T
    // An object or array sent as a JSON string is read from that string.
    val value = if (isJsonPrimitive && asJsonPrimitive.isString && (T::class == n_2::class || T::class == h_2::class)) {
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
inline fun <reified T> k_2.asOrNull(): T? = getAsOrNull<T>()

/** The value under [key] as T; null when missing or not readable as T. */
inline fun <reified T> n_2.readOrNull(key: String): T? = getAsOrNull<T>(key)

/** The value under [key] as T; null when missing or not readable as T. */
inline fun <reified T> n_2.getOrNull(key: String): T? = getAsOrNull<T>(key)

/** The value under [key] as T, or [defaultValue] when missing or not readable as T. */
inline fun <reified T> n_2.get(key: String, defaultValue: T): T = getAsOrNull<T>(key) ?: defaultValue

/** The value under [key] as T (objects and arrays included); null when missing or of another type. */
inline fun <reified T> n_2.getAny(key: String): T? = if (has(key)) get(key).getAny<T>() else null

/** This element as T (objects and arrays included); null when it is JSON null or of another type. */
inline fun <reified T> k_2.getAny(): T? = tryAs<T>()

fun n_2.putIfNotEmpty(key: String, value: String?) = JsonExtensions.putIfNotEmpty(this, key, value)

fun n_2.putIfNotEmptyMap(key: String, value: Map<*, *>?) = JsonExtensions.putIfNotEmptyMap(this, key, value)

fun <K, V> MutableMap<K, V>.putIfNonNull(key: K, value: V?) = MapUtils.putIfNotNull(this, key, value)

/** Puts [value] under [key] only when [condition] says so. */
fun <K, V> MutableMap<K, V>.putIf(key: K, value: V, condition: () -> Boolean) = MapUtils.putIf(this, key, value, condition)

/** [value] URL-encoded (UTF-8); null gives "". */
fun encode(value: String?): String = UrlEncoder.encode(value)

/** This string URL-encoded (UTF-8). */
fun String.encoded(): String = UrlEncoder.encode(this)

/** This string parsed as a JSON object; null when malformed or not an object. */
fun String.parseJsonObject(): n_2? = JsonExtensions.parseJsonObject(this)
