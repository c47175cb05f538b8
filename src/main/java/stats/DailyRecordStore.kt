/*
 * Persists per-day statistics in a private SharedPreferences file, with one JSON string per stat
 * key. saveStat merges a new value into the stored one. markDeleted replaces values with a
 * "deleted" marker that blocks later saves for that key, and the clear methods remove entries.
 * Staleness is judged from the key alone: a key that does not contain today's date in yyyyMMdd
 * form is stale. The writing methods are synchronized on the instance, so their read-merge-write
 * steps don't interleave.
 */
package stats

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.sendbird.android.internal.stats.DailyRecordStat
import app.core2.JsonCodec
import logging.Logger
import app.core2.DateFormatter

internal class DailyRecordStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.sendbird.sdk.messaging.daily_record_stats_preference", Context.MODE_PRIVATE)

    /**
     * [Stat]을 저장한다.
     */
    @Synchronized
    fun saveStat(stat: DailyRecordStat) {
        val stored = preferences.getString(stat.key, null)

        // do not save if already deleted
        if (stored == "deleted") return

        // Stored text that fails to parse is treated as absent, so the incoming stat replaces it.
        var storedStat: DailyRecordStat? = if (stored != null) stored.parseDailyRecordStat() else null

        // newStat = storedStat + stat
        storedStat = storedStat?.update(stat) ?: stat

        // save newStat
        val storedJson = JsonCodec.gson.toJson(storedStat)
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the merged value.
        preferences
            .edit()
            .putString(stat.key, storedJson)
            .apply()
    }

    /**
     * [Stat]들을 삭제 예정으로 표시한다.
     */
    @Synchronized
    fun markDeleted(stats: List<DailyRecordStat>) {
        preferences.edit {
            // toSet drops duplicate keys, and all markers are written in one edit.
            stats.map { it.key }.toSet().forEach { putString(it, "deleted") }
        }
    }

    /**
     * Preference[DailyRecordStat]들을 삭제한다.
     */
    @Synchronized
    fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * 허용된 DailyRecord를 제외한 모든 DailyRecord를 삭제한다.
     *
     * @param allowedStatTypes 삭제되지 않아야 하는 [StatType]s
     */
    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.debug("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        val disallowedStatKvs = preferences.all
            .mapNotNull { (key, value) ->
                val dailyRecordStat = (value as? String)?.let { it.parseDailyRecordStat() }
                // Values that are not strings or don't parse to a stat are removed along with
                // stats of disallowed types.
                if (dailyRecordStat == null || !allowedStatTypes.contains(dailyRecordStat.type)) key to value else null
            }
            .toMap()

        preferences.edit {
            disallowedStatKvs.forEach { (key, _) -> remove(key) }
        }
    }

    /**
     * 정리 예정인 [DailyRecordStat]들을 반환한다.
     */
    fun getStaleStats(): List<DailyRecordStat> {
        return preferences.all.keys
            .filter {
                // Today's date is formatted again for each key. If formatting yields null, no key
                // counts as stale.
                val today = DateFormatter.formatDate(System.currentTimeMillis(), "yyyyMMdd")
                today?.run { !it.contains(this) } ?: false
            }
            .mapNotNull { key ->
                // nullable
                preferences.getString(key, null)?.let { it.parseDailyRecordStat() }
            }
    }

    /**
     * [DailyRecordStat]들이 정리 예정인 항목의 갯수를 반환한다.
     *
     * @return 삭제 예정인 [DailyRecordStat]들의 갯수
     */
    fun countStaleKeys(): Int {
        return preferences.all.keys
            .count {
                // Uses the same key test as getStaleStats, but counts keys whose values don't
                // parse as well.
                val today = DateFormatter.formatDate(System.currentTimeMillis(), "yyyyMMdd")
                today?.run { !it.contains(this) } ?: false
            }
    }
}
