/*
 * Opens the news screen through its route, waits for the feed, then opens the Advanced Search form
 * from the Filter icon. One test searches free text and checks the results. The other taps the
 * calendar icon in the From field and checks that a date picker opens. Both tests go through
 * openAdvancedSearch, which returns only once the form's title shows.
 */
package content

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.news.presentation.NewsActivity
import news.NewsService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Search news: the news screen's advanced search, by free text, lists what the back end finds (a class of its own: data loads in the background). */
@RunWith(RobolectricTestRunner::class)
class NewsAdvancedSearchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        // Drops NewsService's static instance by reflection, so none from an earlier test is
        // reused.
        NewsService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls the compose tree for a node with this text for up to 10,000 ms; on timeout waitUntil
     * throws and the test fails.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Opens News from its route and then its Advanced Search form. */
    private fun openAdvancedSearch() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("to_news_route", caller)
        Robolectric.buildActivity(NewsActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        // A headline from the first feed shows that data loaded before the filter is tapped.
        waitForText("Polished prices steady ahead of the holidays")

        // The filter is found by its content description, not by text.
        compose.onNode(hasContentDescription("Filter")).performClick()
        waitForText("News Advanced Search")
    }

    @Test
    fun freeTextSearchListsTheMatchingArticle() {
        openAdvancedSearch()
        // The first text field in the form is taken to be the free-text field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("watch")
        compose.onNodeWithText("Search").performClick()

        // Both the heading and a match are awaited, since results arrive in the background.
        waitForText("Search Results")
        waitForText("Luxury watch exports climb")
        // A headline without "watch" must be absent, so the list is filtered rather than the whole
        // feed.
        assertTrue(compose.onAllNodes(hasText("Holiday campaigns focus on online sales")).fetchSemanticsNodes().isEmpty())
        // Lets pending compose work settle before the test ends.
        compose.waitForIdle()
    }

    @Test
    fun theFromDatesCalendarIconOpensTheDatePicker() {
        openAdvancedSearch()
        // The clickable node under the node with text "From" is taken to be its calendar icon.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("From"))).performClick()
        compose.waitForIdle()

        // The latest dialog must be a DatePickerDialog, and it must be showing.
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
