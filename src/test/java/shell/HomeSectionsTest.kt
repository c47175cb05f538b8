/*
 * Checks that Home fills its sections from data seeded before launch. The test signs in, saves a
 * search, and adds a jewelry lot owned by another account. It then launches the dashboard and
 * waits until each section's list has an adapter and the first banner image has been requested. It
 * reads each list's rows after forcing a measure and layout. Finally it taps the saved search's
 * button and waits for the search results screen.
 */
package shell

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di4.SearchModule
import com.google.gson.Gson
import com.zenvozo.R
import com.zenvozo.dashboard.DashboardActivity
import com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity
import content.idleUntil
import dia.resetSearchProviders
import dia.search
import io.reactivex.schedulers.Schedulers
import jew.lot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn

/**
 * The dashboard's Home as a signed-in member meets it: its sections filled (the home page's
 * banners, the last searches, the diamonds you may like, the newest jewelry, the upcoming events)
 * and a last search run again (a class of its own: the sections load in the background).
 */
@RunWith(RobolectricTestRunner::class)
class HomeSectionsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        // The last-searches check expects exactly one row, so search state is reset for each test.
        resetSearchProviders()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun openHome(): DashboardActivity = launchDashboard(context)

    /** A section's list (Home's jewelry section and the list in it share their id). */
    private fun DashboardActivity.list(listId: Int): RecyclerView =
        findViewById<View>(listId).let { it as? RecyclerView ?: (it as android.view.ViewGroup).getChildAt(0).findViewById(listId) }

    private fun DashboardActivity.rows(listId: Int): List<View> {
        val list = list(listId)
        // A RecyclerView has no child rows until it is measured and laid out. The width is exactly
        // 1080 and the height at most 4000, so rows below 4000 px are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun homeShowsItsSectionsAndALastSearchRunsAgain() {
        signIn(context, "member@example.test")
        // blockingAwait makes the save finish before Home opens and reads the last searches.
        SearchModule.provideSearchRepository(context).saveSearch(search { filter.shape.shapes = listOf("Round") })
            .subscribeOn(Schedulers.io()).blockingAwait()
        // The lot belongs to any account other than the signed-in member.
        val seller = server.accounts().first { it.email != "member@example.test" }
        server.api(JewelryApiStandIn::class.java).addLot(seller, Gson().toJsonTree(lot("Pearl necklace", "N-1", "Necklace")).asJsonObject)

        val home = openHome()
        // The adapters stay null until the background loads deliver, so the test waits for all
        // four.
        idleUntil { listOf(R.id.last_searches, R.id.similar_diamonds, R.id.jewelry_lasts, R.id.events_lasts).all { home.list(it).adapter != null } }
        // The banner request shows the ads section has loaded before its visibility is checked.
        idleUntil { server.received().contains("GET /ads/MobileHomePage/banner/1.png") }

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ads_container).visibility)
        // trim ignores whitespace around the title text.
        assertEquals(listOf("Round"), home.rows(R.id.last_searches).map { it.findViewById<TextView>(R.id.search_title).text.toString().trim() })
        assertTrue(home.rows(R.id.similar_diamonds).isNotEmpty())
        assertEquals(listOf("Necklace"), home.rows(R.id.jewelry_lasts).map { it.findViewById<TextView>(R.id.tv_jewelry_item_type).text.toString() })
        assertEquals("Antwerp Diamond Days", home.rows(R.id.events_lasts).first().findViewById<TextView>(R.id.event_title).text.toString())

        // single() also asserts that exactly one last search is shown before it taps that search.
        home.rows(R.id.last_searches).single().findViewById<View>(R.id.btn_search).performClick()
        // The search runs asynchronously, so the results screen is waited for rather than read
        // once.
        idleUntil { shadowOf(home).nextStartedActivity?.component?.className == DiamondsSearchResultsActivity::class.java.name }
    }
}
