package com.sendbird.android.internal.stats

import app.core2.DateFormatter
import app.core2.JsonCodec
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import stats.StatType

/** One stat the engine collects and sends to the chat server in its stats batches. */
abstract class BaseStat(
    val type: StatType,
    val ts: Long = System.currentTimeMillis(),
) {
    /** The stat as sent: its fields, with the type under its wire name. */
    fun toJson(): JsonObject = JsonCodec.gson.toJsonTree(this).asJsonObject

    override fun toString(): String = JsonCodec.gson.toJson(this)
}

/** A stat sent as it happened (one entry per event). */
abstract class DefaultStat(type: StatType, ts: Long = System.currentTimeMillis()) : BaseStat(type, ts)

/**
 * A stat kept once per day and type: a newer one for the same day replaces the stored one
 * ([key] holds the type and the day, yyyyMMdd).
 */
abstract class DailyRecordStat(type: StatType, ts: Long = System.currentTimeMillis()) : BaseStat(type, ts) {
    val key: String
        get() = type.value + "_" + (DateFormatter.formatDate(ts, "yyyyMMdd") ?: "")

    /** The record that stands after [other] of the same key arrives. */
    open fun update(other: DailyRecordStat): DailyRecordStat = if (other.ts >= ts) other else this
}

/** Whether the local cache was on when the engine started. */
class LocalCacheStat(
    @SerializedName("use_local_cache")
    val useLocalCache: Boolean,
) : DailyRecordStat(StatType.FEATURE_LOCAL_CACHE)

/** A WebSocket connect attempt: the host, whether it connected, how long it took, and why not. */
class WebSocketConnectionStat(
    @SerializedName("host_url") val hostUrl: String?,
    @SerializedName("success") val isSucceeded: Boolean,
    @SerializedName("latency") val latency: Long,
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("error_description") val errorDescription: String? = null,
) : DefaultStat(StatType.WS_CONNECT)

/** A push notification's stat (read back from the stats store). */
class NotificationStat : DefaultStat(StatType.NOTIFICATION_STATS)
