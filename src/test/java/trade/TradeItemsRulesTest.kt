/*
 * Robolectric tests of how the items screen treats a matched pair and the last remaining item.
 * setUp builds a three-item trade: the first and second items name each other as matching stock
 * numbers and are flagged as a matched pair, while the third stands alone. The test expects the
 * pair in a single row showing both carats and a title counting all three diamonds. Deleting the
 * pair through that row must remove both items in one request. Deleting the last item must bring a
 * warning and no further request, which deletes() checks by counting requests the server received.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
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

/** A multi-item negotiation's rules: a matched pair is one row and goes as one; the last item stays. */
@RunWith(RobolectricTestRunner::class)
class TradeItemsRulesTest {

    private lateinit var server: BackendServer
    /**
     * The stub trade; firstItemRemoved and moreItems show what the delete did on the server side.
     */
    private lateinit var trade: TradeApiStandIn.Trade

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        trade = trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0)
        // The first item's properties mark it as paired with A2, and the next item's properties
        // point back to A1, so the two cross-reference each other.
        trade.itemDetails.apply { addProperty("isMatchedPair", true); addProperty("vendorStocknumber", "A1"); addProperty("matchingVendorStockNumber", "A2") }
        trades.addItem(trade, 8102, "Round", 1.02, "F", "VS1", 9900.0)
            .apply { addProperty("isMatchedPair", true); addProperty("vendorStocknumber", "A2"); addProperty("matchingVendorStockNumber", "A1") }
        // This third item has a stock number but no pair flag or match, so it gets its own row.
        trades.addItem(trade, 8103, "Oval", 2.02, "G", "VS2", 15400.0).addProperty("vendorStocknumber", "B1")
        trades.addOffer(trade, 9001, "Antwerp Buyers", 71, 35000.0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    /**
     * Counts received requests whose method and path start with the delete-items prefix; after the
     * pair's removal it should be exactly 1.
     */
    private fun deletes() = server.received().count { it.startsWith("PUT /api/Offers/DeleteItemsNegotiation/") }

    @Test
    fun aMatchedPairGoesAsOneAndTheLastItemStays() {
        val negotiation = openSellerNegotiation("Antwerp Buyers")
        negotiation.findViewById<View>(R.id.cl_item_details).performClick()
        val screen = Robolectric.buildActivity(TradeItemsDetailsActivity::class.java, shadowOf(negotiation).nextStartedActivity).setup().get()
        val title = screen.findViewById<TextView>(R.id.titleTextView)
        assertEquals("3 diamonds", title.text.toString())
        waitUntil("the pair's row and the single diamond") { rowWith(screen, R.id.trade_items, "1.02") != null && rowWith(screen, R.id.trade_items, "Oval") != null }
        val pairRow = rowWith(screen, R.id.trade_items, "1.02")!!
        assertTrue(shownTexts(pairRow).any { it.contains("1.01") })

        pairRow.findViewById<View>(R.id.btn_delete_first_trade_item).performClick()
        waitUntil("the pair's confirmation") { screen.supportFragmentManager.fragments.any { it is SimpleConfirmationDialog && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<SimpleConfirmationDialog>().single()
            .requireView().findViewById<View>(R.id.btn_yes).performClick()
        // Both halves go: the first item is flagged removed and only the unpaired item is left in
        // moreItems, leaving one diamond in the title.
        waitUntil("the pair taken off") { trade.firstItemRemoved && trade.moreItems.size == 1 && rowWith(screen, R.id.trade_items, "1.02") == null }
        assertEquals("1 diamond", title.text.toString())

        rowWith(screen, R.id.trade_items, "Oval")!!.findViewById<View>(R.id.btn_delete).performClick()
        waitUntil("the warning") { screen.supportFragmentManager.fragments.any { it is WarningDialogFragment } }
        // The warning appears without a second delete request, so the last item is refused on the
        // device before reaching the server.
        assertEquals(1, deletes())
        assertTrue(rowWith(screen, R.id.trade_items, "Oval") != null)
    }
}
