/*
 * Checks that the quick search history store keeps the three most recent terms for each search
 * mode, newest first. The store is built over the SDK's shared preferences and the shared Gson
 * instance. Searching a term that is already stored moves it to the front instead of adding it
 * twice.
 */
package dia

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.quicksearch.SearchMode
import app.sdk.SdkConfig
import app.search.QuickSearchHistoryStore
import json.GsonProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quick search's history: the last three terms per mode, newest first, a repeat moved up. */
@RunWith(RobolectricTestRunner::class)
class QuickSearchHistoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theLastThreeTermsAreKeptNewestFirstAndARepeatMovesToTheFront() {
        val history = QuickSearchHistoryStore(SdkConfig.getSharedPreferences(context), GsonProvider.getGson())
        // Four terms go into a store that keeps three, so the oldest, 2201, drops out;
        // blockingAwait makes each write finish before the next one starts.
        listOf("2201", "STK1003", "2205", "7788").forEach { history.perform(SearchMode.DIAMONDS, it).blockingAwait() }
        assertEquals(listOf("7788", "2205", "STK1003"), history.fetch(SearchMode.DIAMONDS).blockingGet())

        // STK1003 is already stored in third place, so searching it again lifts it to the front
        // without adding a second copy.
        history.perform(SearchMode.DIAMONDS, "STK1003").blockingAwait()

        assertEquals(listOf("STK1003", "7788", "2205"), history.fetch(SearchMode.DIAMONDS).blockingGet())
        assertEquals(emptyList<String>(), history.fetch(SearchMode.JEWELRY).blockingGet())
    }
}
