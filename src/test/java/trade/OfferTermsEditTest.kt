/*
 * Opens as seller an offer whose term sheet is seeded with three shipping-address rows. It opens
 * the terms editor, types a comment and taps update. It then waits both for the editor to leave
 * and for the comment to show on the terms. Last, it checks the POST and the "Comments" row the
 * server keeps in the OfferRecord's term sheet.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.offer.terms.edit.EditOfferTermsFragment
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
 * The seller counters with other terms: the terms editor over the offer's terms saves them at the
 * stand-in, and the terms shown again carry them.
 */
@RunWith(RobolectricTestRunner::class)
class OfferTermsEditTest {

    private lateinit var server: BackendServer
    private lateinit var offer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        val trade = trades.addTrade(member, "Member Diamonds", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        offer = trades.addOffer(trade, 9004, "Haifa Gems", 81, 4000.0)
        offer.sellerPrice = 4150.0
        offer.lastSellerActivity = Date(System.currentTimeMillis() - 60_000)
        offer.status = "In Negotiation"
        // The shipping addresses the seller set before (the editor offers the buyer's, the seller's or another).
        for ((term, disabled) in listOf("ShippingAddressBuyer" to false, "ShippingAddressSeller" to true, "ShippingAddressOther" to true)) {
            // Each row is an insertion-ordered map shaped as the server keeps term rows. Only the
            // buyer's address is enabled here; the seller's and the other address are disabled.
            offer.termSheet.add(linkedMapOf<String, Any>(
                "offerId" to offer.offerId, "term" to term, "label" to term, "type" to "Text",
                "sellerValue" to "", "buyerValue" to "12 Diamond St", "disabled" to disabled
            ))
        }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun theSellerEditsTheOffersTerms() {
        val screen = openTerms(offer.offerId, asSeller = true)
        val texts = { shownTexts(screen.window.decorView) }
        waitOnScreen("the terms") { texts().containsAll(listOf("Haifa Gems", "Edit terms")) }

        // tv_edit_offer_terms opens EditOfferTermsFragment in the activity's own fragment manager,
        // not as a child of the terms.
        screen.findViewById<View>(R.id.tv_edit_offer_terms)!!.performClick()
        // Waits for the editor's view as well as the fragment, since the fields below are looked
        // up in that view.
        waitOnScreen("the terms editor") { screen.supportFragmentManager.fragments.any { it is EditOfferTermsFragment && it.view != null } }
        val editor = screen.supportFragmentManager.fragments.filterIsInstance<EditOfferTermsFragment>().single().requireView()
        editor.findViewById<EditText>(R.id.et_comment).setText("Ships on Friday")
        editor.findViewById<View>(R.id.btn_update).performClick()

        waitOnScreen("the saved terms") {
            // Both parts must hold: the editor is gone and tv_your_comment shows the saved text.
            // When the view is missing, the safe call turns into the string "null", so the
            // condition fails rather than throwing.
            screen.supportFragmentManager.fragments.none { it is EditOfferTermsFragment } &&
                screen.findViewById<TextView>(R.id.tv_your_comment)?.text.toString() == "Ships on Friday"
        }
        assertTrue(server.received().contains("POST /api/Seller/Mobile/Offer/${offer.offerId}/TermSheet"))
        // single requires exactly one row whose term is "Comments" and compares its sellerValue
        // with the typed text.
        assertEquals("Ships on Friday", offer.termSheet.single { it["term"] == "Comments" }["sellerValue"])
    }
}
