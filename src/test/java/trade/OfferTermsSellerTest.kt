/*
 * Opens as seller an offer where the buyer's 4000.0 stands against the seller's 4150.0, and waits
 * for the terms to show the buyer's side. It then cancels the offer through the
 * CancelOfferDialogFragment. Finally it checks the rejection PUT and the status the server wrote
 * into the OfferRecord.
 */
package trade

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.offer.terms.CancelOfferDialogFragment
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

/** The seller's side of an offer's terms: the buyer's last price, and declining the offer. */
@RunWith(RobolectricTestRunner::class)
class OfferTermsSellerTest {

    private lateinit var server: BackendServer
    private lateinit var offer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        // The member owns the trade, and buyer 9004 "Haifa Gems" makes the offer, so asSeller =
        // true shows the member's side.
        val trade = trades.addTrade(member, "Member Diamonds", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        offer = trades.addOffer(trade, 9004, "Haifa Gems", 81, 4000.0)
        offer.sellerPrice = 4150.0
        // The seller's last activity is set a minute back and no buyer activity is set here; the
        // screen is expected to report "The buyer updated his price".
        offer.lastSellerActivity = Date(System.currentTimeMillis() - 60_000)
        offer.status = "In Negotiation"
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun theSellerSeesTheBuyersPriceAndDeclinesTheOffer() {
        val screen = openTerms(offer.offerId, asSeller = true)
        val texts = { shownTexts(screen.window.decorView) }
        waitOnScreen("the terms") { texts().containsAll(listOf("Haifa Gems", "Buyer", "Buyer's last price", "The buyer updated his price", "Cancel offer")) }

        // btn_right is the cancel action; the tap only opens the confirmation dialog.
        screen.findViewById<View>(R.id.btn_right).performClick()
        // btn_yes in CancelOfferDialogFragment confirms the decline.
        confirm<CancelOfferDialogFragment>(screen, R.id.btn_yes)
        waitOnScreen("the declined offer") { texts().contains("Declined") }
        assertTrue(server.received().contains("PUT /api/Seller/Mobile/Offer/${offer.offerId}/Status/SellerRejectedOffer"))
        // The server marks the offer "Declined", the same word the screen waits for above.
        assertEquals("Declined", offer.status)
    }
}
