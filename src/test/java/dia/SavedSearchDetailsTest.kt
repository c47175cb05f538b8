package dia

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.saved.details.SavedSearchDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.composeNodes
import shell.composeTexts
import stubs.backend.BackendServer

/**
 * A saved search's details, opened from the list's edit button, show the search; its search button
 * runs it: the list, opened by the search form's Search Management route to pick a search, returns
 * it to the form.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchDetailsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theEditButtonOpensTheDetailsWhoseSearchButtonReturnsTheSearchToTheForm() {
        val list = openSavedSearches(context, "Rounds", forResult = true)
        idleUntil(list) { composeTexts(list).contains("Rounds") }
        val row = generateSequence(textNode(list, "Rounds")) { it.parent }.first { clickables(it).size >= 2 }
        tap(clickables(row).last())
        idleUntil(list) { composeTexts(list).contains(context.getString(R.string.saved_search_details)) }

        assertTrue(list.supportFragmentManager.fragments.any { it is SavedSearchDetailsFragment })
        assertTrue(composeTexts(list).contains("Rounds"))
        // The bottom row: search, save, delete (reload shows only after an edit).
        tap(clickables(composeNodes(list).last { it.parent == null }).dropLast(2).last())
        idleUntil(list) { list.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        val returned = shadowOf(list).resultIntent.getSerializableExtra("SAVED SEARCH EXTRA") as DiamondSearch
        assertEquals("Rounds", returned.filter.selectionName)
    }
}
