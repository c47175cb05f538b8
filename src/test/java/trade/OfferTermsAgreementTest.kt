/*
 * Seeds a trade the member sells and an offer on it from buyer 9004 "Haifa Gems", put in the state
 * where the buyer has already agreed. The test opens the terms as the seller and taps agree. It
 * confirms through the AgreeConfirmationDialogFragment using the shared helpers openTerms,
 * waitOnScreen and confirm. Then it checks the screen text, the PUT the server received and the
 * status the server wrote back into the same OfferRecord.
 */
package trade

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.offer.terms.AgreeConfirmationDialogFragment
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

/**
 * The buyer agreed first: the seller sees the offer pending his agreement, and his agreement makes
 * the offer agreed, the screen then offering to mark the sale completed.
 */
@RunWith(RobolectricTestRunner::class)
class OfferTermsAgreementTest {

    private lateinit var server: BackendServer
    private lateinit var offer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        // The member owns this trade, so opening with asSeller = true shows the member's own side.
        val trade = trades.addTrade(member, "Member Diamonds", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        offer = trades.addOffer(trade, 9004, "Haifa Gems", 81, 4150.0)
        // Seller and buyer prices are both 4150.0, buyerAgreed is true and the status is
        // "Waiting": the state OfferTermsBuyerTest leaves after the buyer agrees.
        offer.sellerPrice = 4150.0
        offer.lastSellerActivity = Date()
        offer.buyerAgreed = true
        offer.status = "Waiting"
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun theSellersAgreementAfterTheBuyersMakesTheOfferAgreed() {
        val screen = openTerms(offer.offerId, asSeller = true)
        val texts = { shownTexts(screen.window.decorView) }
        waitOnScreen("the pending offer") { texts().containsAll(listOf("Haifa Gems", "Agree and sign", "Cancel offer")) }

        // btn_left is the agree action; the tap only opens the confirmation dialog, and confirm
        // waits for it.
        screen.findViewById<View>(R.id.btn_left)!!.performClick()
        confirm<AgreeConfirmationDialogFragment>(screen, R.id.btn_agree)
        waitOnScreen("the agreed offer") { texts().containsAll(listOf("Agreed", "The agreement is signed", "Mark as completed")) }
        // Only the request path is compared; the body is not checked.
        assertTrue(server.received().contains("PUT /api/Seller/Mobile/Offer/${offer.offerId}/Status/MazalFromSeller"))
        // offer is the record the server holds, so the status it wrote shows here without a fetch.
        assertEquals("Agreed", offer.status)
    }
}
