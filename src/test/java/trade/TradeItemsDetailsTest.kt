/*
 * Robolectric tests of TradeItemsDetailsActivity reach it the way a seller would: from the
 * seller's negotiation screen, through its item details area. setUp gives one member-owned trade
 * two items and a single buyer's offer. openItems checks that the started intent targets the items
 * screen and builds that screen from it. The removal test confirms through
 * SimpleConfirmationDialog. It then checks both the stub trade's extra items and the rows and
 * count in the screen's title. A second test makes the trade an auction by reflection and expects
 * the same two items listed.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.base.presentation.widget.SimpleConfirmationDialog
import com.zenvozo.gartanix.impl.item.TradeItemsDetailsActivity
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/** A multi-item negotiation's items, opened from the seller's negotiation (route "trade item details activity"): listed, one removed. */
@RunWith(RobolectricTestRunner::class)
class TradeItemsDetailsTest {

    private lateinit var server: BackendServer
    /**
     * The stub trade the screen shows; the removal test reads its moreItems to see the delete
     * reach the server.
     */
    private lateinit var trade: TradeApiStandIn.Trade

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        trade = trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0)
        // addTrade supplies the first item and addItem a second, which makes the negotiation
        // multi-item: the title counts 2.
        trades.addItem(trade, 8102, "Oval", 2.02, "G", "VS2", 15400.0)
        trades.addOffer(trade, 9001, "Antwerp Buyers", 71, 25000.0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    private fun openItems(): TradeItemsDetailsActivity {
        val negotiation = openSellerNegotiation("Antwerp Buyers")
        negotiation.findViewById<View>(R.id.cl_item_details).performClick()
        // Robolectric records the started intent instead of launching it, so the test checks its
        // target class and builds the activity itself.
        val intent = shadowOf(negotiation).nextStartedActivity
        assertEquals(TradeItemsDetailsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TradeItemsDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun theItemsOfAMultiItemNegotiationAreListedAndOneIsRemoved() {
        val screen = openItems()
        val title = screen.findViewById<TextView>(R.id.titleTextView)
        assertEquals("2 diamonds", title.text.toString())
        waitUntil("both diamonds") { rowWith(screen, R.id.trade_items, "Round") != null && rowWith(screen, R.id.trade_items, "Oval") != null }

        rowWith(screen, R.id.trade_items, "Oval")!!.findViewById<View>(R.id.btn_delete).performClick()
        // Requiring the dialog's view as well as its presence means requireView below will not
        // fail on a dialog that has not been created yet.
        waitUntil("the confirmation") { screen.supportFragmentManager.fragments.any { it is SimpleConfirmationDialog && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<SimpleConfirmationDialog>().single()
            .requireView().findViewById<View>(R.id.btn_yes).performClick()

        // The item added with addItem lives in moreItems; removing it empties that list while the
        // first item stays on the trade.
        waitUntil("the diamond taken off the negotiation") { trade.moreItems.isEmpty() && rowWith(screen, R.id.trade_items, "Oval") == null }
        // With one item left the title switches to the singular form.
        assertEquals("1 diamond", title.text.toString())
        assertTrue(rowWith(screen, R.id.trade_items, "Round") != null)
    }

    @Test
    fun theItemsOfAMultiItemAuctionNegotiationAreListed() {
        // The back end sends the negotiation's item type as "Auction".
        TradeApiStandIn.Trade::class.java.getDeclaredField("itemType").apply { isAccessible = true }.set(trade, "Auction")
        val screen = openItems()
        waitUntil("both diamonds") { rowWith(screen, R.id.trade_items, "Round") != null && rowWith(screen, R.id.trade_items, "Oval") != null }
    }
}
