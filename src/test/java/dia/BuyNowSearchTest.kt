/*
 * Drives the dashboard's More menu to Buy Now Search and checks both the ticked Buy Now box and
 * the search that the results screen sends. One diamond is added and offered for Buy Now on the
 * server before sign-in. The menu's result is handed back to the dashboard by hand, since
 * Robolectric does not deliver it between activities. The main looper is run until each screen
 * catches up.
 */
package dia

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.idle
import shell.signIn
import shell.startShellStandIn
import shell.textViews
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import java.time.Duration

/**
 * More → Diamonds → Buy Now Search on the signed-in member's dashboard: the Diamonds
 * tab's form opens with "Only Buy Now Diamonds" ticked, and its search finds only the Buy Now diamonds.
 */
@RunWith(RobolectricTestRunner::class)
class BuyNowSearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun buyNowSearchFromTheMoreMenuSearchesOnlyTheBuyNowDiamonds() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        val offered = stones.add("Round", 1.01, "F", "VS1", "EX", "EX", "EX", "GIA", 8200.0, "United States", "New York", "None")
        // Only this diamond is offered, so a Buy Now search should find exactly one.
        stones.offerForBuyNow(offered)
        signIn(context, "member@example.test")
        val dashboard = shell.launchDashboard(context)

        dashboard.findViewById<View>(R.id.iv_more).performClick()
        val more = shadowOf(dashboard).nextStartedActivityForResult
        val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java, more.intent).setup().get()
        val rows = menu.findViewById<RecyclerView>(R.id.rv_menu)
        // Each tap can rebuild the list, so the looper is idled before each tap and the row is
        // found again by its text.
        for (row in listOf("Diamonds", "Buy Now Search")) {
            idle()
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { tv -> textViews(tv).any { it.text.toString() == row } }.performClick()
        }
        // Feeds the menu's result code and intent back to the dashboard as the answer to the
        // request it started.
        shadowOf(dashboard).receiveResult(more.intent, shadowOf(menu).resultCode, shadowOf(menu).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        idleUntil(dashboard) { dashboard.findViewById<View>(R.id.cb_buy_now)?.findViewById<CheckBox>(R.id.checkbox)?.isChecked == true }
        assertTrue(dashboard.findViewById<View>(R.id.cb_buy_now).findViewById<CheckBox>(R.id.checkbox).isChecked)

        val started = mutableListOf<android.content.Intent>()
        dashboard.findViewById<View>(R.id.cl_search).performClick()
        // nextStartedActivity takes each intent off the queue, so the intents are kept here until
        // the results screen's intent shows up.
        idleUntil(dashboard) { shadowOf(dashboard).nextStartedActivity?.let(started::add); started.any { it.component?.className == DiamondsSearchResultsActivity::class.java.name } }
        val results = Robolectric.buildActivity(DiamondsSearchResultsActivity::class.java, started.last()).setup().get()
        fun found() = results.findViewById<RecyclerView>(R.id.rv_diamonds)?.adapter?.itemCount ?: 0
        idleUntil(results) { found() > 0 }
        // The last search the server received must carry this showOnly flag set to true; the count
        // of 1 below then shows that the server narrowed the results.
        assertEquals(true, stones.searches().last().getAsJsonObject("filter").getAsJsonObject("showOnly").get("rapTrade").asBoolean)
        assertEquals(1, found())
    }
}
