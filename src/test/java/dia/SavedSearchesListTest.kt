package dia

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.search.saved.list.SavedSearchesFragment
import com.zenvozo.diamonds.impl.search.saved.list.SavedSearchesViewModel
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.composeTexts
import stubs.backend.BackendServer

/**
 * The saved searches list, opened by its route as the More menu's Saved Searches opens it, shows
 * the account's saved searches; tapping one opens the search form with it.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesListTest {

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
    fun theRouteShowsTheAccountsSavedSearchesAndOneOpensTheSearchForm() {
        val list = openSavedSearches(context, "Rounds", "Big ovals")
        idleUntil(list) { composeTexts(list).contains("Rounds") && composeTexts(list).contains("Big ovals") }

        assertTrue(composeTexts(list).containsAll(listOf("Saved Searches (2)", "Big ovals", "Rounds")))
        // Each row tells when the search was saved and by whom.
        val today = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(java.util.Date())
        assertEquals(2, composeTexts(list).count { it == "$today | Created by Dana Levin" })
        tap(textNode(list, "Rounds"))
        val form = shadowOf(list).nextStartedActivity
        assertEquals(FindDiamondsActivity::class.java.name, form.component?.className)
        val sent = form.extras!!.keySet().map { form.extras!!.get(it) }.filterIsInstance<DiamondSearch>().single()
        assertEquals("Rounds", sent.filter.selectionName)
    }

    /** A notification switched while the connection is lost: the failed save is shown as an error, not a crash. */
    @Test
    fun aSaveThatFailsOnALostConnectionIsShownAsAnError() {
        val list = openSavedSearches(context, "Rounds")
        idleUntil(list) { composeTexts(list).contains("Rounds") }
        val row = generateSequence(textNode(list, "Rounds")) { it.parent }.first { clickables(it).size >= 2 }

        server.stop()
        tap(clickables(row).first())
        val viewModel = ViewModelProvider(list.supportFragmentManager.fragments.single { it is SavedSearchesFragment })[SavedSearchesViewModel::class.java]
        idleUntil(list) { viewModel.state.error != null }
        assertNotNull(viewModel.state.error)
    }
}
