package app.core2

import logging.Logger
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/** URL-encodes the values the engine puts into paths and query strings (UTF-8). */
object UrlEncoder {

    /** [value] encoded; a null value gives "" so a path still formats. */
    @JvmStatic
    fun encode(value: String?): String {
        if (value == null) return ""
        return try {
            URLEncoder.encode(value, "UTF-8")
        } catch (e: Exception) {
            Logger.error(e)
            value
        }
    }

    @JvmStatic
    fun urlEncode(value: String): String = encode(value)

    /** Each item encoded, joined with commas; null when the collection is empty. */
    @JvmStatic
    fun encodeCollection(values: Collection<String>): String? =
        values.takeIf { it.isNotEmpty() }?.joinToString(",") { encode(it) }

    /** The bytes read as UTF-8 text; null when they can't be read. */
    @JvmStatic
    fun decodeUtf8(bytes: ByteArray): String? = try {
        String(bytes, StandardCharsets.UTF_8)
    } catch (e: Exception) {
        Logger.error(e)
        null
    }

    /** Appends block(value) to [url] when [value] (already encoded by the caller) is not null or blank. */
    @JvmStatic
    fun appendParam(url: StringBuilder, value: String?, block: (String) -> String) {
        if (value.isNullOrBlank()) return
        url.append(block(value))
    }

    /** The WebSocket host: [customWsHostUrl] when given, else the one of the API host of [appId]. */
    @JvmStatic
    fun buildHostUrl(customWsHostUrl: String?, appId: String): String =
        customWsHostUrl ?: SdkHelpers.buildBaseUrl(appId).replaceFirst("https://api-", "wss://ws-")
}
