/*
 * Checks the seller's list of their own diamonds, reached by tapping through the More menu. setUp
 * signs in against a fresh BackendServer and queues a 1.2 ct Round and a 2.05 ct Oval. The
 * server's search store also holds other sellers' stones, which the list must leave out. Filtering
 * opens a second MyListingsActivity for a result; the test fills it, submits it and passes its
 * result back to the first. Titles are then read from the hand-laid-out rows.
 */
package selling

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.mylistings.MyListingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/** My listings (route MY_DIAMONDS, the More menu's Manage My Diamonds): the account's own diamonds. */
@RunWith(RobolectricTestRunner::class)
class MyListingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSeller(app)
        dia.resetSearchProviders()
        queueUpload(app, diamond("Round", 1.2))
        queueUpload(app, diamond("Oval", 2.05))
    }

    @After
    fun tearDown() = server.stop()

    private fun diamond(shape: String, carats: Double) = DiamondItem().apply {
        this.shape = shape
        size = carats
        color = "F"
        clarity = "VS1"
    }

    /** Opens Manage My Diamonds from the More menu (Diamonds, My Diamonds), as the member does. */
    private fun openFromMoreMenu(): MyListingsActivity {
        val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(app))
            .setup().get()
        // Each tap changes the menu's contents, so every label is polled for before it is clicked,
        // in this order.
        for (label in listOf("Diamonds", "My Diamonds", "Manage My Diamonds")) {
            idleUntil { menuRow(menu, label) != null }
            menuRow(menu, label)!!.performClick()
        }
        idleUntil { shadowOf(menu).peekNextStartedActivity() != null }
        val intent = shadowOf(menu).nextStartedActivity
        // Fails unless the last tap routed to MyListingsActivity.
        assertEquals(MyListingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MyListingsActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the menu's row for a label: the label's ancestor whose parent is the list itself. It
     * returns null while no row shows that text, so idleUntil can poll on it.
     */
    private fun menuRow(menu: Activity, text: String): View? {
        val list = menu.findViewById<View>(R.id.rv_menu)
        return shell.textViews(list).firstOrNull { it.text.toString() == text }
            ?.let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }
    }

    private fun titles(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_my_listings)
        // The list is laid out by hand so its rows exist; mapNotNull skips any child without a
        // title view.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    @Test
    fun manageMyDiamondsShowsTheAccountsOwnListings() {
        val activity = openFromMoreMenu()
        idleUntil { titles(activity).size == 2 }
        // The member's two uploads, not the other sellers' diamonds the search holds.
        assertEquals(2, titles(activity).count { it.startsWith("Round") || it.startsWith("Oval") })
        // The toolbar title counts the listings: two uploads give "My Diamonds (2)".
        assertEquals("My Diamonds (2)", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // Each row dates its listing.
        val rows = activity.findViewById<RecyclerView>(R.id.rv_my_listings)
        assertEquals(2, (0 until rows.childCount).count { rows.getChildAt(it).findViewById<TextView>(R.id.tv_date_value).text.isNotEmpty() })
    }

    @Test
    fun aSuspendedListingShowsItsStatusBesideAnActiveOne() {
        val store = server.api(DiamondSearchApiStandIn::class.java)
        // The status is set on the stored listing before the screen opens, so the list's first
        // load already carries it.
        store.listing(store.ids().last())!!.addProperty("zenvoZoStatus", "Suspended")
        val activity = openFromMoreMenu()
        idleUntil { titles(activity).size == 2 }
        val rows = activity.findViewById<RecyclerView>(R.id.rv_my_listings)
        val statuses = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_status).text.toString() }
        // Compared as a set, because the test does not fix the row order.
        assertEquals(setOf("Active", "Suspended"), statuses.toSet())
    }

    @Test
    fun aSizeFilterKeepsTheListingsInItsRange() {
        val activity = openFromMoreMenu()
        idleUntil { titles(activity).size == 2 }
        activity.findViewById<View>(R.id.btn_filter).performClick()
        // The filter is a second MyListingsActivity started for a result from this one.
        val filterIntent = shadowOf(activity).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(MyListingsActivity::class.java, filterIntent.intent).setup().get()
        idleUntil { filter.findViewById<View>(R.id.et_size_from) != null }
        // A lower size bound of 2 keeps the 2.05 ct Oval and drops the 1.2 ct Round.
        filter.findViewById<EditText>(R.id.et_size_from).setText("2")
        filter.findViewById<View>(R.id.btn_view_results).performClick()
        val result = shadowOf(filter)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // The two activities are built separately, so the filter's result is passed back by hand
        // with the intent that started it.
        shadowOf(activity).receiveResult(filterIntent.intent, result.resultCode, result.resultIntent)
        idleUntil { titles(activity).size == 1 }
        assert(titles(activity).single().startsWith("Oval")) { titles(activity).toString() }
        // The filter counter is expected to read 1 with only the lower size bound set.
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_filter_number).text.toString())
    }

    @Test
    fun twoLotNumbersTypedWithACommaKeepBothListings() {
        val activity = openFromMoreMenu()
        idleUntil { titles(activity).size == 2 }
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        // Finds a stone's id by shape and size; single() fails if none or several match.
        val lot = { shape: String, size: Double ->
            stones.ids().single { stones.listing(it).let { d -> d.get("shape").asString == shape && d.get("size").asDouble == size } }
        }
        activity.findViewById<View>(R.id.btn_filter).performClick()
        val filterIntent = shadowOf(activity).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(MyListingsActivity::class.java, filterIntent.intent).setup().get()
        idleUntil { filter.findViewById<View>(R.id.et_zenvozo_lot_number) != null }
        // Typed as a member does: the first lot number, a comma, then the second.
        val lots = filter.findViewById<EditText>(R.id.et_zenvozo_lot_number)
        // Appending piece by piece hands each step, the comma alone included, to any text watcher
        // on the field, unlike a single setText.
        lots.append(lot("Round", 1.2).toString())
        lots.append(",")
        lots.append(lot("Oval", 2.05).toString())
        // The field must still hold both ids joined by the comma before the filter is submitted.
        assertEquals("${lot("Round", 1.2)},${lot("Oval", 2.05)}", lots.text.toString())
        filter.findViewById<View>(R.id.btn_view_results).performClick()
        val result = shadowOf(filter)

        shadowOf(activity).receiveResult(filterIntent.intent, result.resultCode, result.resultIntent)
        // Both listings match one of the two lot numbers, so neither may be dropped.
        idleUntil { titles(activity).size == 2 }
    }
}
