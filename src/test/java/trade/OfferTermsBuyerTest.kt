/*
 * Holds the helpers the terms tests share, and the buyer's agreement test. openTerms routes to the
 * TERMS section as buyer or seller and builds OfferActivity from the recorded intent. waitOnScreen
 * moves the main looper's clock forward until a condition holds. termsOf finds the one
 * OfferTermsFragment, and confirm waits for a dialog among that fragment's children and taps one
 * of its buttons. The test agrees to a matched price, then checks the PUT and the OfferRecord.
 */
package trade

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.negotiation2.NegotiationSection
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.gartanix.impl.offer.OfferActivity
import com.zenvozo.gartanix.impl.offer.terms.AgreeConfirmationDialogFragment
import com.zenvozo.gartanix.impl.offer.terms.OfferTermsFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import negotiation.TradeOfferSpec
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
import java.time.Duration
import java.util.Date

/** Opens an offer's terms by the notifications' route, as its buyer or its seller. */
fun openTerms(offerId: Long, asSeller: Boolean): OfferActivity {
    // The host exists only to launch from and to record the started intent.
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    SdkConfig.getAppConfig().navigateWithSpec(
        "OFFER_WITH_INITIAL_TAB_ROUTE", host, Holder(TradeOfferSpec(0L, offerId, asSeller, NegotiationSection.TERMS))
    )
    // Builds OfferActivity from the recorded intent. Its terms fill in later, so callers go on to
    // waitOnScreen.
    return Robolectric.buildActivity(OfferActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
}

/** Runs the main looper, its clock moving on (the terms are laid out after a delay), until the condition holds. */
fun waitOnScreen(what: String, condition: () -> Boolean) {
    // A 20 s wall-clock deadline. It is checked after the condition, so a condition that first
    // holds at the deadline still passes.
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        // idleFor advances the paused looper's clock by 100 ms and runs the tasks that fall due. A
        // plain idle would leave delayed posts waiting: a task posted 250 ms ahead runs on the
        // third pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        // check throws IllegalStateException with the label, naming what never appeared.
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        // A real sleep lets background work, such as a response from the server, post its result
        // before the next pass.
        Thread.sleep(20)
    }
}

/**
 * single throws if the activity holds no OfferTermsFragment or more than one.
 */
fun termsOf(screen: OfferActivity): OfferTermsFragment =
    screen.supportFragmentManager.fragments.filterIsInstance<OfferTermsFragment>().single()

/** Taps the button of the terms' confirmation dialog once it shows. */
inline fun <reified D : DialogFragment> confirm(screen: OfferActivity, button: Int) {
    // Requires the dialog's view as well as the fragment, since a dialog fragment can be added
    // before its view exists. The reified D makes the is D check possible.
    waitOnScreen("the dialog") { termsOf(screen).childFragmentManager.fragments.any { it is D && it.view != null } }
    // Looks the fragment up again rather than reusing the one found in the wait, and single throws
    // if two dialogs of type D are open.
    termsOf(screen).childFragmentManager.fragments.filterIsInstance<D>().single().requireView().findViewById<View>(button).performClick()
}

/**
 * The buyer's side of an offer's terms: the matched price agreed to (accepted), the agreement
 * reaching the stand-in and the screen then waiting for the seller's.
 */
@RunWith(RobolectricTestRunner::class)
class OfferTermsBuyerTest {

    private lateinit var server: BackendServer
    private lateinit var offer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        // Seller 9002 is not the member, so the member is this offer's buyer.
        val trade = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        offer = trades.addOffer(trade, member, "Member Diamonds", 72, 4150.0)
        // Both prices at 4150.0 and the status "Price Matched" put the terms on the agree path the
        // test expects.
        offer.sellerPrice = 4150.0
        offer.lastSellerActivity = Date()
        offer.status = "Price Matched"
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun theBuyerAgreesToTheMatchedPrice() {
        val screen = openTerms(offer.offerId, asSeller = false)
        val texts = { shownTexts(screen.window.decorView) }
        waitOnScreen("the terms") { texts().containsAll(listOf("Mumbai Stones", "Seller", "Price matched", "Agree and sign", "Cancel offer")) }

        // btn_left is the agree action; the tap only opens the confirmation dialog.
        screen.findViewById<View>(R.id.btn_left).performClick()
        confirm<AgreeConfirmationDialogFragment>(screen, R.id.btn_agree)
        waitOnScreen("the buyer's agreement") { texts().contains("Waiting for the seller's agreement") }
        assertTrue(server.received().contains("PUT /api/Buyer/Mobile/Offer/${offer.offerId}/Status/MazalFromBuyer"))
        // After the buyer's agreement alone, buyerAgreed is set and the status becomes "Waiting"
        // for the seller.
        assertTrue(offer.buyerAgreed)
        assertEquals("Waiting", offer.status)
    }
}
