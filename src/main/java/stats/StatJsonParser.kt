/*
 * Turns stored JSON strings into stat objects by reading the "type" field first and choosing the
 * Gson target class from it. parseDailyRecordStat only yields a LocalCacheStat, for
 * FEATURE_LOCAL_CACHE. parseDefaultStat yields a WebSocketConnectionStat, ApiResultStat or
 * NotificationStat for the other three listed types. Both return null when the text is not a JSON
 * object, when the type is missing or unknown, when the type belongs to the other parser, or when
 * decoding throws, which is logged.
 */
package stats

import com.sendbird.android.internal.stats.ApiResultStat
import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.internal.stats.NotificationStat
import com.sendbird.android.internal.stats.WebSocketConnectionStat
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.core2.JsonCodec
import logging.Logger
import app.core2.parseJsonObject

/**
 * [DailyRecordStat] 객체를 반환한다.
 * @return [DailyRecordStat] 객체
 */
internal fun String.parseDailyRecordStat(): DailyRecordStat? {
    val jsonObject = this.parseJsonObject() ?: return null

    // Each elvis return exits early: a missing type and a value that fromValue does not recognise
    // both give null.
    val type = StatType.fromValue(typeValueOf(jsonObject) ?: return null) ?: return null
    var stat: LocalCacheStat? = null

    try {
        when (type) {
            StatType.FEATURE_LOCAL_CACHE -> {
                stat = JsonCodec.gson.fromJson(this, LocalCacheStat::class.java)
            }
            // These types belong to parseDefaultStat and leave stat null.
            StatType.WS_CONNECT -> {}
            StatType.API_RESULT -> {}
            StatType.NOTIFICATION_STATS -> {}
        }
    } catch (e: Exception) {
        Logger.error(e)
    }

    return stat
}

/**
 * [DefaultStat] 객체를 반환한다.
 * @return [DefaultStat] 객체
 */
internal fun String.parseDefaultStat(): DefaultStat? {
    val jsonObject = this.parseJsonObject() ?: return null

    val type = StatType.fromValue(typeValueOf(jsonObject) ?: return null) ?: return null
    var stat: DefaultStat? = null

    try {
        when (type) {
            // Local-cache records are read by parseDailyRecordStat, so this parser returns null
            // for them.
            StatType.FEATURE_LOCAL_CACHE -> {}
            StatType.WS_CONNECT -> {
                stat = JsonCodec.gson.fromJson(this, WebSocketConnectionStat::class.java)
            }
            StatType.API_RESULT -> {
                stat = JsonCodec.gson.fromJson(this, ApiResultStat::class.java)
            }
            StatType.NOTIFICATION_STATS -> {
                stat = JsonCodec.gson.fromJson(this, NotificationStat::class.java)
            }
        }
    } catch (e: Exception) {
        Logger.error(e)
    }

    return stat
}

private fun typeValueOf(jsonObject: JsonObject): String? {
    if (!jsonObject.has("type")) return null

    return try {
        // JsonNull is not a JsonPrimitive, so a null type falls to the else branch and yields
        // null.
        when (jsonObject.get("type")) {
            is JsonPrimitive -> {
                val element = jsonObject.get("type")
                // A failed conversion yields null. JsonNull values are not logged.
                try {
                    // Gson's asString converts numbers and booleans to text, so a numeric type
                    // also reaches StatType.fromValue as a string.
                    element.asString
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }
            is JsonObject -> jsonObject.get("type") as String
            is JsonArray -> jsonObject.get("type") as String
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}
