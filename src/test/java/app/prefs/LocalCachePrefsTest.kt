/*
 * Checks that LocalCachePrefs.migrateChangelogBaseTs keeps the stored changelog base timestamp and
 * removes the chat-notifications flag.
 */
package app.prefs

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalCachePrefsTest {

    @Test
    fun migrationKeepsOnlyTheChangelogBaseTimestamp() {
        val prefs = LocalCachePrefs
        // init returns true on the test's app context.
        assertEquals(true, prefs.init(ApplicationProvider.getApplicationContext()))
        prefs.putLong("KEY_CHANGELOG_BASE_TS", 1234L)
        prefs.putBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS", true)

        prefs.migrateChangelogBaseTs()

        assertEquals(1234L, prefs.getLong("KEY_CHANGELOG_BASE_TS"))
        assertNull(prefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS"))
    }
}
