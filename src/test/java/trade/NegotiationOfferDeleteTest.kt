/*
 * Checks that deleting one offer from the seller's negotiation flags only that offer and removes
 * its row. setUp seeds one trade owned by the signed-in member with two offers. The test opens the
 * negotiation through openSellerNegotiation, clicks the Haifa Gems row's delete and confirms in
 * DeleteOfferDialogFragment. It then checks the list, the offers' deletedBySeller flags and the
 * requests the server received.
 */
package trade

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.DeleteOfferDialogFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/** The seller deletes one offer from a negotiation (the row's delete, confirmed): it reaches the seller's endpoint and leaves the list. */
@RunWith(RobolectricTestRunner::class)
class NegotiationOfferDeleteTest {

    private lateinit var server: BackendServer
    /**
     * Held so the test can read the offers' deletedBySeller flags after the screen acts.
     */
    private lateinit var trade: TradeApiStandIn.Trade

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        trade = trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0)
        trades.addOffer(trade, 9001, "Antwerp Buyers", 71, 9100.0)
        trades.addOffer(trade, 9005, "Haifa Gems", 75, 9300.0)
    }

    @After
    fun tearDown() {
        server.stop()
        // Resets RxJava's global error handler so that nothing set during this test reaches the
        // next one.
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun theSellerDeletesAnOfferFromTheNegotiation() {
        val screen = openSellerNegotiation("Antwerp Buyers")
        waitUntil("the negotiation's offers") { rowWith(screen, R.id.rv_offers, "Haifa Gems") != null }

        rowWith(screen, R.id.rv_offers, "Haifa Gems")!!.findViewById<View>(R.id.btn_delete).performClick()
        // The dialog appears asynchronously, so the click waits until the fragment's view exists.
        waitUntil("the delete dialog") { screen.supportFragmentManager.fragments.any { it is DeleteOfferDialogFragment && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<DeleteOfferDialogFragment>().single()
            .requireView().findViewById<View>(R.id.btn_yes).performClick()

        waitUntil("the offer gone from the list") { rowWith(screen, R.id.rv_offers, "Haifa Gems") == null }
        // sortedBy puts Haifa Gems first, since false sorts before true. The expected list
        // therefore reads: Haifa Gems deleted by the seller, Antwerp Buyers untouched.
        assertEquals(listOf(true, false), trade.offers.sortedBy { it.buyerCompany != "Haifa Gems" }.map { it.deletedBySeller })
        // Exactly one seller DeleteNegotiation POST and no buyer DeleteOffers call tie the
        // deletion to the seller's endpoint.
        assertEquals(1, server.received().count { it.startsWith("POST /api/Seller/DeleteNegotiation") })
        assertFalse(server.received().any { it.contains("/api/Buyer/Offer/DeleteOffers") })
    }
}
