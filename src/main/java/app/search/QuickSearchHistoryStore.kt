package app.search

import android.content.SharedPreferences
import app.core.startup.BiValueToCompletable
import app.core.startup.ValueToSingle
import app.quicksearch.SearchMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Stores and retrieves the most recent quick-search strings per search mode.
 *
 * Each search mode has its own separate list in [SharedPreferences].
 *
 * The list is capped at [HISTORY_LIMIT] entries:
 * - When the list is already full and a new query is added, the **oldest**
 *   entry is dropped to make room.
 * - When a new query already exists in the list, it is **moved to the front**
 *   (no duplicates).
 * - The newest entry is always at **index 0**.
 *
 * Services used:
 * @property prefs  Where the history JSON strings are persisted.
 * @property gson   Used to serialize/deserialize the `List<String>` to/from JSON.
 */
class QuickSearchHistoryStore(
        private val prefs: SharedPreferences,
        private val gson: Gson
) :
        ValueToSingle<List<String>, SearchMode>,
        BiValueToCompletable<SearchMode, String> {

    /**
     * Per-mode cap on stored queries. Lowering it does not trim lists that are already stored; a
     * longer stored list only loses one entry per save.
     */
    companion object {
        /** Maximum number of recent queries kept per search mode. */
        const val HISTORY_LIMIT = 3
    }

    /**
     * Returns the saved history list for [mode].
     *
     * If no history has been saved yet an empty list is returned.
     *
     * @param mode The [SearchMode] whose history to load.
     * @return     `Single` that emits the stored search-query strings.
     */
    override fun fetch(mode: SearchMode): Single<List<String>> {
        // fromCallable defers the SharedPreferences read until subscription, so the read happens
        // on whatever scheduler subscribes.
        return Single.fromCallable { loadFromPrefs(mode) }
    }

    /**
     * Saves or moves [query] to the top of the history list for [mode].
     *
     * @param mode   The [SearchMode] whose list to update.
     * @param query  The new search-query string to add.
     * @return       `Completable` that completes after the list has been persisted.
     */
    override fun perform(mode: SearchMode, query: String): Completable {
        // doOnError only logs. A load or parse failure still propagates as an error of the
        // returned Completable, and nothing is written.
        return fetch(mode)
                .doOnError(PrintStackTraceConsumer())
                .doOnSuccess { lastSearches ->
                    val edit = prefs.edit()
                    // This works on a fresh mutable copy, so the loaded list is never modified in
                    // place.
                    val outList = lastSearches.toMutableList()
                    // If the query is already present, that copy is removed whatever the size.
                    // Otherwise, when the list is full, the last (oldest) entry is removed. With
                    // [c, b, a], adding d gives [d, c, b] and adding b gives [b, c, a].
                    if ((outList.size == HISTORY_LIMIT) || outList.contains(query)) {
                        // Drop the existing copy of the query, otherwise the oldest entry.
                        if (!outList.remove(query)) outList.removeAt(outList.lastIndex)
                    }
                    // Index 0 always holds the newest query, which is the order readers of this
                    // list rely on.
                    outList.add(0, query)
                    // The whole list is rewritten as JSON under the mode's key, replacing the
                    // previous value.
                    edit.putString(keyFor(mode), gson.toJson(outList))
                    // apply commits to memory at once and to disk in the background. A load that
                    // follows right after already sees the new list.
                    edit.apply()
                }.ignoreElement()
    }

    // ── Private helpers ────────────────────────────────────────────────────

    /**
     * Reads and deserialises the stored history list from [SharedPreferences].
     *
     * Returns an empty list when nothing has been saved yet.
     *
     * @param arg  The [SearchMode] whose list to load.
     * @return     The deserialised, non-null `MutableList<String>`.
     */
    private fun loadFromPrefs(arg: SearchMode): MutableList<String> {
        // A TypeToken is needed so Gson keeps the String element type when it deserialises the
        // generic List.
        val listType = object : TypeToken<List<String>>() {}.type
        return arg.let {
            // An empty string is used as the default for a missing key. Both that and a null
            // result produce an empty list, so a first run never reaches Gson.
            prefs.getString(keyFor(it), "")?.let {
                if (it.isNotEmpty()) gson.fromJson(it, listType) else arrayListOf()
            } ?: arrayListOf()
        }
    }

    /**
     * Maps a [SearchMode] value to its SharedPreferences key.
     *
     * @param quickSearchMode  The [SearchMode] to resolve the key for.
     * @return                 The SharedPreferences key string.
     */
    private fun keyFor(quickSearchMode: SearchMode): String {
        // These strings are the persisted keys. Renaming one makes the existing history for that
        // mode unreachable.
        return when (quickSearchMode) {
            SearchMode.DIAMONDS -> "LAST_DIAMONDS_QUICK_SEARCHES"
            SearchMode.JEWELRY -> "LAST_JEWELRY_QUICK_SEARCHES"
        }
    }

    /** Named lambda used by `doOnError` to print the stack trace of any error. */
    private class PrintStackTraceConsumer : (Throwable) -> Unit {
        /**
         * This prints the stack trace and nothing else; the error is not swallowed.
         */
        override fun invoke(e1: Throwable) {
            e1.printStackTrace()
        }
    }
}
