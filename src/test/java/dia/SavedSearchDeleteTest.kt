package dia

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.diamonds.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shell.composeNodes
import shell.composeTexts
import stubs.backend.BackendServer
import stubs.backend.SavedSearchApiStandIn

/** A saved search's details delete it once confirmed; the list then shows the rest. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchDeleteTest {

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
    fun theDetailsDeleteButtonDeletesTheSearchOnceConfirmed() {
        val list = openSavedSearches(context, "Rounds", "Big ovals")
        idleUntil(list) { composeTexts(list).contains("Rounds") }
        // The row is the nearest ancestor of the Rounds text with at least two clickables, and its
        // last clickable opens the details.
        val row = generateSequence(textNode(list, "Rounds")) { it.parent }.first { clickables(it).size >= 2 }
        tap(clickables(row).last())
        idleUntil(list) { composeTexts(list).contains(context.getString(R.string.saved_search_details)) }

        // The last root node is taken as the details screen, and its last clickable as the delete
        // button.
        tap(clickables(composeNodes(list).last { it.parent == null }).last())
        val yes = context.getString(R.string.yes)
        idleUntil { texts(dialogNodes()).contains(yes) }
        tap(dialogNodes().first { texts(listOf(it)).contains(yes) })
        val stand = server.api(SavedSearchApiStandIn::class.java)
        // Waits for both the server-side delete and the refreshed count in the list, since either
        // can land first.
        idleUntil(list) { stand.names(1001) == listOf("Big ovals") && composeTexts(list).contains("Saved Searches (1)") }

        assertEquals(listOf("Big ovals"), stand.names(1001))
        assertFalse(composeTexts(list).contains("Rounds"))
        assertTrue(composeTexts(list).containsAll(listOf("Saved Searches (1)", "Big ovals")))
    }
}
