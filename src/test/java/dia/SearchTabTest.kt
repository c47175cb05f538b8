/*
 * Opens the search form the way the calculator route does and presses Search against a
 * BackendServer that is started for each test. setUp registers a route titled "diamond search
 * results" that only records the holder value it receives. A successful search therefore shows up
 * in reached and not as a started screen. pressSearch waits for either outcome: a recorded route
 * or a toast. The tests then check the recorded route, the request body and the toast, and the
 * layout of the tab bar.
 */
package dia

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * The Diamonds tab (SearchDiamondsFragment with its search form), opened the way the calculator
 * opens it: the route FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR with a filter. Search runs
 * the search against the stand-in's diamonds; matches open the results route, none say so.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Holds each route title paired with the holder value passed to it. It starts empty for each
     * test instance.
     */
    private val reached = mutableListOf<Pair<String, Any?>>()

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetSearchProviders()
        // Records the call instead of opening anything, so a test can assert what the results
        // screen would have received.
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Any> {
            override fun getTitle() = "diamond search results"
            override fun accept(context: Context, holder: Holder<Any>?) {
                reached += getTitle() to holder?.value
            }
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * A plain Activity is used as the source. Robolectric captures the intent that
     * navigateWithSpec starts, and the test checks that intent before building
     * FindDiamondsActivity from it and running its pending main-thread work.
     */
    private fun openTab(search: DiamondSearch): FragmentActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR", from, Holder(search))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(FindDiamondsActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(FindDiamondsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * After the click it polls for up to 10 s. It stops as soon as a route is recorded or any
     * toast appears, so the same helper serves the match and no-match cases. On timeout it returns
     * without failing.
     */
    private fun pressSearch(activity: FragmentActivity) {
        activity.findViewById<View>(R.id.cl_search).performClick()
        val until = System.currentTimeMillis() + 10_000
        while (reached.isEmpty() && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun searchingTheCalculatorsFilterOpensTheResultsOfItsMatches() {
        val activity = openTab(search {
            filter.shape.shapes = listOf("Round")
            filter.color.colorFrom = "D"
            filter.color.colorTo = "G"
        })

        pressSearch(activity)

        val sent = server.api(DiamondSearchApiStandIn::class.java).searches()
        assertTrue(sent.isNotEmpty())
        // The shape filter from the calculator is sent unchanged in the request body.
        assertEquals("[\"Round\"]", sent.last().getAsJsonObject("filter").getAsJsonObject("shape").get("shapes").toString())
        // single() fails if the search reached the route more than once.
        val (route, value) = reached.single()
        assertEquals("diamond search results", route)
        assertEquals(listOf("Round"), (value as DiamondSearch).filter.shape.shapes)
    }

    @Test
    fun theTabsTakeEqualRoomAndTheBarsLabelsShowWhole() {
        val tab = openTab(search { filter.shape.shapes = listOf("Round") })
        val nodes = shell.composeNodes(tab)
        // Finds the icon whose content description is exactly the tab name, then walks up its
        // parents to the first node with a click action, which is the tab's box.
        fun tabBox(name: String) = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(name) }
            .let { icon -> generateSequence(icon) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        assertEquals(tabBox("Single").size.width, tabBox("Parcels").size.width)
        // Each label fits its room, on lines that break between words.
        for (label in listOf("Single", "Parcels", "Quick navigation", "Save search", "Load search", "Search mgmt")) {
            // Calling the GetTextLayoutResult action fills the list with the label's text layout.
            val layout = mutableListOf<TextLayoutResult>().also { textNode(tab, label).config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
            assertFalse(label, layout.didOverflowHeight)
            // Every line except the last must end just after a space. For "Quick navigation"
            // wrapped after "Quick ", getLineEnd(0) is 6 and label[5] is ' '. A one-line label
            // checks an empty range and passes.
            assertTrue(label, (0 until layout.lineCount - 1).all { label[layout.getLineEnd(it) - 1] == ' ' })
        }
    }

    @Test
    fun aSearchWithoutMatchesSaysSoAndOpensNoResults() {
        val activity = openTab(search { filter.shape.shapes = listOf("Heart") })

        pressSearch(activity)

        // With no matches, the route must not be reached at all.
        assertTrue(reached.isEmpty())
        assertEquals(activity.getString(R.string.no_diamonds_found), ShadowToast.getTextOfLatestToast())
    }
}
