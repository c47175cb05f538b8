/*
 * Checks the file-backed expiry caches through two small subclasses, one daily and one hourly.
 * Each names the Gson type of its stored entry: the data paired with a Date stamp. put writes the
 * entry to a file in the files directory, and a new instance with the same file name reads it
 * back. needsRefresh is true when no file exists and again once the stamp has expired.
 */
package fnd.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cache.CacheEntry
import cache.DailyExpiryCache
import cache.HourlyExpiryCache
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpiryCacheTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Written the way the app's caches are (BannerKeysCache, NewsCache …). */
    class KeysCache(context: Context, fileName: String) : DailyExpiryCache<List<String>>(context, fileName) {
        // The full entry type is given because generic types are erased at runtime, and Gson needs
        // it to read the list back.
        override fun getType(): Type = object : TypeToken<CacheEntry<List<String>, Date>>() {}.type
    }

    class RatesCache(context: Context, fileName: String) : HourlyExpiryCache<List<String>>(context, fileName) {
        override fun getType(): Type = object : TypeToken<CacheEntry<List<String>, Date>>() {}.type
    }

    @Test
    fun dailyCacheKeepsDataUntilTheDayChanges() {
        val cache = KeysCache(context, "banners_keys")
        assertTrue(cache.needsRefresh())

        cache.put(listOf("home", "search"))

        // A second instance shows the data was stored in the file, not only in memory.
        val again = KeysCache(context, "banners_keys")
        assertFalse(again.needsRefresh())
        assertEquals(listOf("home", "search"), again.readFromFile())

        again.deleteCacheFile()
        assertTrue(again.needsRefresh())
        assertNull(again.readFromFile())
    }

    @Test
    fun hourlyCacheExpiresOnceItsHourHasPassed() {
        val cache = RatesCache(context, "currencies")
        cache.put(listOf("USD"))
        assertFalse(cache.needsRefresh())

        // The same entry written two hours ago has expired, but its data can still be read.
        val file = File(context.filesDir, "currencies")
        // This stamp is one hour (3,600,000 ms) before now, which the hourly cache already counts
        // as expired.
        val old = Date(System.currentTimeMillis() - 60 * 60 * 1000)
        file.writeText(cache.createGson().toJson(CacheEntry(listOf("USD"), old), cache.getType()))
        assertTrue(cache.needsRefresh())
        assertEquals(listOf("USD"), cache.readFromFile())
    }

    @Test
    fun dateCacheCountsTheStampDayAsExpired() {
        val cache = KeysCache(context, "k")
        // A stamp taken now falls on the current day and counts as expired, while one 26 hours
        // ahead (93,600,000 ms) does not.
        assertTrue(cache.isExpired(Date()))
        assertFalse(cache.isExpired(Date(System.currentTimeMillis() + 26 * 60 * 60 * 1000)))
    }
}
