package app.core2

import d00.h_2
import d00.k_2
import d00.n_2
import json.JsonCodec
import logging.Logger

object JsonExtensions {

    fun expectedTypeMessage(type: String, key: String, jsonObject: n_2): String {
        return formatTypeMismatch(type, key, jsonObject)
    }

    fun putAny(jsonObject: n_2, key: String, value: Any?) {
        // Values of other types, including null, are skipped and no key is written.
        when (value) {
            is Number -> jsonObject.H(key, value)
            is String -> jsonObject.I(key, value)
            is Boolean -> jsonObject.C(key, value)
            is Char -> jsonObject.D(key, value)
            is Collection<*> -> jsonObject.B(key, toJsonArray(value))
            is Map<*, *> -> jsonObject.B(key, toJsonObject(value))
            is k_2 -> jsonObject.B(key, value)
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

    private fun formatTypeMismatch(type: String, key: String, jsonObject: n_2): String {
        return "Expected $type value with key=$key in $jsonObject."
    }

    fun parseJsonObject(jsonString: String): n_2? {
        return try {
            // Returns null on malformed JSON or when the root is not an object.
            d00.p_2.d(jsonString).r()
        } catch (e: Exception) {
            null
        }
    }

    fun k_2.toJsonString(): String {
        Logger.dev("toJson: $this")
        return JsonCodec.getInstance().s(this)
    }

    fun toJsonArray(collection: Collection<*>): h_2 {
        return h_2().apply {
            collection.forEach { item ->
                when (item) {
                    is Char -> D(item)
                    is String -> I(item)
                    is Number -> H(item)
                    is Boolean -> C(item)
                    is k_2 -> B(item)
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

    fun k_2.toRequestBody(): m00.a0_2 {
        Logger.dev("Request body: $this")
        // Sent with the shared UTF-8 JSON media type.
        return m00.a0_2.a.d(SdkHelpers.JSON_MEDIA_TYPE, JsonCodec.getInstance().s(this))
    }
}
