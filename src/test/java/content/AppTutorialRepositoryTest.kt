/*
 * Works the tutorial repository directly against the Room database. Three tutorials are saved out
 * of date order and read back; they must come sorted by publish date, latest first, with their
 * steps and viewed flag kept. onContextDetached then empties the store. The dates are
 * year-month-day strings, so their text order matches their date order.
 */
package content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.tutorials.AppTutorialEntity
import app.tutorials.AppTutorialRepository
import com.zenvozo.tutorials.data.local.AppTutorialsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tutorials kept in Room AppTutorialsDatabase: read back newest first, cleared on detach (log-out). */
@RunWith(RobolectricTestRunner::class)
class AppTutorialRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds an available tutorial whose two steps are made from its title, so steps read back can
     * be matched to the tutorial they belong to.
     */
    private fun tutorial(title: String, date: String, viewed: Boolean = false) = AppTutorialEntity(
        available = true, carousel = null, descriptions = listOf("$title step 1", "$title step 2"),
        minVersion = "1.0", publishDate = date, tutorialTitle = title, url = null, isViewed = viewed
    )

    @Test
    fun storedTutorialsComeBackNewestFirstAndDetachClearsThem() = runBlocking(Dispatchers.IO) {
        // Uses the real database the app builds, not a separate in-memory one.
        val repository = AppTutorialRepository.AppTutorialRepositoryImpl(AppTutorialsDatabase.getDatabase(context))
        repository.saveAppTutorial(tutorial("Lists", "2024-03-01"))
        repository.saveAppTutorial(tutorial("Search", "2024-11-20", viewed = true))
        repository.saveAppTutorial(tutorial("Chat", "2023-12-31"))

        val stored = repository.loadAppTutorials()
        // The tutorials were saved in the order middle, latest, earliest, and are expected back
        // latest first.
        assertEquals(listOf("Search", "Lists", "Chat"), stored.map { it.tutorialTitle })
        assertEquals(listOf("Search step 1", "Search step 2"), stored[0].descriptions)
        assertTrue(stored[0].isViewed)

        // Nothing is saved after the detach, so an empty list shows that every stored tutorial was
        // removed.
        repository.onContextDetached(context)
        assertTrue(repository.loadAppTutorials().isEmpty())
    }
}
