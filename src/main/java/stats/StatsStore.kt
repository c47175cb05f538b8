/*
 * Persists default stats, their count, a device id and the last successful send time in a private
 * SharedPreferences file. Stats are stored as a string set of Gson JSON, which each write reads,
 * changes and rewrites whole. Writes are synchronized on the store, but reads are not. Because the
 * storage is a set, stats with identical JSON share one entry, while the count is stored
 * separately.
 */
package stats

import android.content.Context
import androidx.core.content.edit
import app.core2.JsonCodec
import com.sendbird.android.internal.stats.DefaultStat
import logging.Logger
import java.util.UUID

internal class StatsStore(context: Context) {
    private val prefs = context
        .getSharedPreferences(
            "com.sendbird.sdk.messaging.default_stats_preference",
            Context.MODE_PRIVATE
        )

    @Synchronized
    fun appendStat(stat: DefaultStat) {
        Logger.d("appendStat(stat: $stat)")
        val newStats = getStats() + stat
        // The count is the stored count plus one, not the set size.
        val newCount = getStatCount() + 1

        prefs.edit {
            this.putStringSet(PREFERENCE_KEY_STATS, newStats.mapNotNull { JsonCodec.gson.toJson(it) }.toSet())
            putInt(PREFERENCE_KEY_STAT_COUNT, newCount)
        }
    }

    @Synchronized
    fun clearAll() {
        Logger.d("clearAll()")
        // Removes every key, including the device id and last send time, so the next getDeviceId
        // creates a new UUID.
        prefs.edit().clear().apply()
    }

    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
        val filteredStats = getStats().filter { it.type in allowedStatTypes }
        saveStats(filteredStats)
    }

    @Synchronized
    fun clearStats() {
        Logger.d("clearStats()")
        prefs.edit()
            .remove(PREFERENCE_KEY_STATS)
            .putInt(PREFERENCE_KEY_STAT_COUNT, 0)
            .apply()
    }

    /**
     * A random UUID is created on first use and reused until clearAll.
     */
    fun getDeviceId(): String {
        return prefs.getString(
            PREFERENCE_KEY_DEVICE_ID,
            null
        ) ?: run {
            UUID.randomUUID().toString().also {
                prefs.edit().putString(PREFERENCE_KEY_DEVICE_ID, it).apply()
            }
        }
    }

    /**
     * Returns 0 when nothing was ever sent.
     */
    fun getLastSentAt() = prefs.getLong(PREFERENCE_KEY_LAST_SENT_AT, 0)

    fun getStatCount() = prefs.getInt(PREFERENCE_KEY_STAT_COUNT, 0)

    /**
     * Entries that parseDefaultStat cannot read are skipped, and the order follows set iteration
     * rather than insertion.
     */
    fun getStats(): List<DefaultStat> = getStoredStatStrings().mapNotNull {
        it.parseDefaultStat()
    }

    /**
     * A copy is returned, never the set held by SharedPreferences.
     */
    fun getStoredStatStrings(): Set<String> =
        prefs.getStringSet(PREFERENCE_KEY_STATS, mutableSetOf())?.toMutableSet() ?: mutableSetOf()

    @Synchronized
    fun saveStats(stats: List<DefaultStat>) {
        prefs.edit {
            this.putStringSet(PREFERENCE_KEY_STATS, stats.map { JsonCodec.gson.toJson(it) }.toSet())
            putInt(PREFERENCE_KEY_STAT_COUNT, stats.size)
        }
    }

    @Synchronized
    fun updateLastSentAt(timestamp: Long = System.currentTimeMillis()) {
        Logger.d("updateLastSentAt()")
        // The timestamp only moves forward; an older or equal value is ignored.
        if (getLastSentAt() >= timestamp) return
        prefs.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, timestamp).apply()
    }

    companion object {
        private const val PREFERENCE_KEY_DEVICE_ID =
            "PREFERENCE_KEY_DEVICE_ID"
        private const val PREFERENCE_KEY_LAST_SENT_AT =
            "PREFERENCE_KEY_LAST_SENT_AT"
        private const val PREFERENCE_KEY_STATS =
            "PREFERENCE_KEY_STATS"
        private const val PREFERENCE_KEY_STAT_COUNT =
            "PREFERENCE_KEY_STAT_COUNT"
    }
}
