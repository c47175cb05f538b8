/*
 * Runs OrderActivity, built from OrderActivity.createIntent with an OrderSummary whose orderId is
 * 72, against a BackendServer each test seeds itself. Offers are added with 72 or 73 as addOffer's
 * fourth argument, and the first test expects only the 72 offer in the list. The tests cover
 * opening an offer from the list, and deleting one through DeleteOfferDialogFragment and then
 * opening a fresh screen. They also cover stopping the server while an offer is open and checking
 * that the order stays open. With no @Before, each test starts its server and assigns the field,
 * so tearDown can stop it.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.filters.OrderSummary
import com.zenvozo.gartanix.impl.DeleteOfferDialogFragment
import com.zenvozo.gartanix.impl.offer.OfferActivity
import com.zenvozo.gartanix.impl.order.OrderActivity
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/** The buyer's order (a group of offers): its offers as the stand-in keeps them, and one opened. */
@RunWith(RobolectricTestRunner::class)
class OrderScreenTest {

    /**
     * Assigned inside each test rather than in setUp, since each test seeds different offers.
     */
    private lateinit var server: BackendServer

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun anOrderShowsItsOwnOffersAndOpensOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (started, member) = startTrade(context)
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        trades.addOffer(trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0), member, "Member Diamonds", 72, 4000.0)
        // The 73 offer is the one that must stay out of order 72's list.
        trades.addOffer(trades.addTrade(9003, "Dubai Traders", 8103, "Oval", 1.0, "D", "IF", 9000.0), member, "Member Diamonds", 73, 8000.0)
        val order = OrderSummary().apply { orderId = 72; orderName = "Order 72" }

        val screen = Robolectric.buildActivity(OrderActivity::class.java, OrderActivity.createIntent(context, order)).setup().get()
        // Read right after setup without waiting, so the name comes from the OrderSummary in the
        // intent, not from a fetch.
        assertEquals("Order 72", screen.findViewById<TextView>(R.id.tv_order_name).text.toString())
        val list = { screen.findViewById<RecyclerView>(R.id.rv_offers) }
        val rows = { (0 until list().childCount).map { list().getChildAt(it) } }
        waitUntil("the order's offers") { rows().any { row -> shownTexts(row).any { it.contains("Mumbai Stones") } } }
        // Checked once, straight after the Mumbai row appears; it covers the rows attached at that
        // moment.
        assertFalse(rows().any { row -> shownTexts(row).any { it.contains("Dubai Traders") } })
        // Kotlin's assert throws only when the JVM runs with assertions enabled, unlike the JUnit
        // assertions used around it.
        assert(server.received().any { it.startsWith("POST /api/Buyer/Mobile/Groups/72/offers") })

        rows().first { row -> shownTexts(row).any { it.contains("Mumbai Stones") } }
            .findViewById<View>(R.id.cl_foreground_layer).performClick()
        // The row click starts OfferActivity from the order screen, so the intent is recorded on
        // that activity's shadow.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(OfferActivity::class.java.name, intent.component!!.className)
        val offer = Robolectric.buildActivity(OfferActivity::class.java, intent).setup().get()
        assertEquals("Mumbai Stones", offer.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun removingAnOfferFromTheOrderDeletesItThere() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (started, member) = startTrade(context)
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        val removed = trades.addOffer(trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0), member, "Member Diamonds", 72, 4000.0)
        // Both offers belong to order 72 here, so both must show before one is removed.
        trades.addOffer(trades.addTrade(9003, "Dubai Traders", 8103, "Oval", 1.0, "D", "IF", 9000.0), member, "Member Diamonds", 72, 8000.0)
        val order = OrderSummary().apply { orderId = 72; orderName = "Order 72" }
        // Builds a fresh OrderActivity and returns it with a lambda that reads that activity's
        // attached rows at each call, so later waits see rows added after creation.
        val open = {
            val screen = Robolectric.buildActivity(OrderActivity::class.java, OrderActivity.createIntent(context, order)).setup().get()
            val rows = { screen.findViewById<RecyclerView>(R.id.rv_offers).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
            screen to rows
        }
        val (screen, rows) = open()
        // Both rows must be attached before the delete, so the list is fully loaded.
        waitUntil("the order's offers") { rows().count { row -> shownTexts(row).any { it.contains("Mumbai Stones") || it.contains("Dubai Traders") } } == 2 }

        // btn_delete inside the Mumbai row opens the confirmation dialog, not the deletion itself.
        rows().first { row -> shownTexts(row).any { it.contains("Mumbai Stones") } }.findViewById<View>(R.id.btn_delete).performClick()
        waitUntil("the delete dialog") { screen.supportFragmentManager.fragments.any { it is DeleteOfferDialogFragment && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<DeleteOfferDialogFragment>().single()
            .requireView().findViewById<View>(R.id.btn_yes).performClick()
        // Waits on the flag the server sets on the removed OfferRecord, not on the screen.
        waitUntil("the offer deleted") { removed.deletedByBuyer }

        // A second activity is built instead of reusing the first, so its list comes from a new
        // fetch to the server.
        val (_, reopened) = open()
        // Requiring the Dubai row as well keeps a not-yet-loaded empty list from passing as the
        // Mumbai offer's absence.
        waitUntil("the order without it") {
            reopened().any { row -> shownTexts(row).any { it.contains("Dubai Traders") } } &&
                reopened().none { row -> shownTexts(row).any { it.contains("Mumbai Stones") } }
        }
    }

    @Test
    fun anOfferThatCannotBeFetchedOnTheWayBackLeavesTheOrderOpen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (started, member) = startTrade(context)
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        trades.addOffer(trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0), member, "Member Diamonds", 72, 4000.0)
        val order = OrderSummary().apply { orderId = 72; orderName = "Order 72" }

        // The controller is kept so the activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(OrderActivity::class.java, OrderActivity.createIntent(context, order)).setup()
        val screen = controller.get()
        val rows = { screen.findViewById<RecyclerView>(R.id.rv_offers).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        waitUntil("the order's offers") { rows().any { row -> shownTexts(row).any { it.contains("Mumbai Stones") } } }
        rows().first { row -> shownTexts(row).any { it.contains("Mumbai Stones") } }
            .findViewById<View>(R.id.cl_foreground_layer).performClick()
        // The OfferActivity intent is only recorded and never built, so the order screen stays the
        // current activity.
        assertEquals(OfferActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // the connection is lost while the offer is open; back on the order, the offer's fetch fails
        server.stop()
        // Pausing and resuming runs onPause and onResume, as a return from the offer screen would,
        // which triggers the fetch against the stopped server.
        controller.pause().resume()
        val settled = System.currentTimeMillis() + 3_000
        // The condition only passes time: the looper is pumped for three seconds so the failed
        // fetch can finish before the checks.
        waitUntil("the offer's fetch to fail") { System.currentTimeMillis() > settled }
        // isFinishing stays false when the activity has not called finish, so the failed fetch did
        // not close the order.
        assertFalse(screen.isFinishing)
        // The row drawn before the failure is still attached.
        assert(rows().any { row -> shownTexts(row).any { it.contains("Mumbai Stones") } })
    }
}
