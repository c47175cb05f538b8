/*
 * Opens as buyer an offer where the seller's 4150.0 stands above the buyer's 4000.0 and the seller
 * acted last. It taps the match-price button, then waits for the matched state to show. Finally it
 * checks the PUT to the Price endpoint, and the buyer price and status the server wrote into the
 * OfferRecord.
 */
package trade

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn
import java.util.Date

/** The buyer counters the seller's latest price by matching it: the price reaches the stand-in, the offer is matched. */
@RunWith(RobolectricTestRunner::class)
class OfferTermsCounterTest {

    private lateinit var server: BackendServer
    private lateinit var offer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        val trade = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        offer = trades.addOffer(trade, member, "Member Diamonds", 72, 4000.0)
        offer.sellerPrice = 4150.0
        // The buyer's last activity is set a minute before the seller's, so the seller's is the
        // newer. The screen is expected to report this as "The seller updated his price".
        offer.lastBuyerActivity = Date(System.currentTimeMillis() - 60_000)
        offer.lastSellerActivity = Date()
        offer.status = "In Negotiation"
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun theBuyerMatchesTheSellersLatestPrice() {
        val screen = openTerms(offer.offerId, asSeller = false)
        val texts = { shownTexts(screen.window.decorView) }
        waitOnScreen("the terms") { texts().containsAll(listOf("Seller's latest price", "The seller updated his price", "Cancel offer")) }

        // The match button sends the price change directly; no confirmation dialog is awaited,
        // unlike agreeing or cancelling.
        screen.findViewById<View>(R.id.btn_match_price)!!.performClick()
        waitOnScreen("the matched price") { texts().containsAll(listOf("Price matched", "Agree and sign")) }
        assertTrue(server.received().contains("PUT /api/Buyer/Mobile/Offer/${offer.offerId}/Price"))
        // A delta of 0.0 demands the exact value: the buyer price must become the seller's 4150.0.
        assertEquals(4150.0, offer.buyerPrice, 0.0)
        assertEquals("Price Matched", offer.status)
    }
}
