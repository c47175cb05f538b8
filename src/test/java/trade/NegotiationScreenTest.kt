/*
 * Opens the seller's negotiation the way a user would: from the Selling list of a GartaNixFragment
 * hosted in a plain activity. It then checks the offer list, opening one offer, and cancelling all
 * offers. openNegotiation captures the intent the host started and builds NegotiationActivity from
 * it. Rows are found by scanning the RecyclerView's laid-out children with shownTexts. setUp seeds
 * one trade owned by the member with two offers, which both tests expect to see.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.GartaNixFragment
import com.zenvozo.gartanix.impl.negotiation.CancelOffersDialogFragment
import com.zenvozo.gartanix.impl.negotiation.NegotiationActivity
import com.zenvozo.gartanix.impl.offer.OfferActivity
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/** The seller's negotiation, opened from the Trade Center's Selling list: its offers, one opened, all cancelled. */
@RunWith(RobolectricTestRunner::class)
class NegotiationScreenTest {

    private lateinit var server: BackendServer
    /**
     * Held so the test can read each offer's status after the cancel dialog is confirmed.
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
        RxJavaPlugins.setErrorHandler(null)
    }

    /**
     * Returns only the children the RecyclerView currently has laid out, not every adapter item. A
     * missing list yields an empty list, so a waitUntil condition keeps polling instead of
     * throwing on null.
     */
    private fun rows(screen: android.app.Activity, list: Int): List<View> {
        val recycler = screen.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun openNegotiation(): NegotiationActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before polling starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GartaNixFragment.newInstance()).commitNow()
        waitUntil("the selling list") { rows(host, R.id.selling_items).any { shownTexts(it).contains("Antwerp Buyers") } }
        // The tap goes to the matching row's cl_foreground_layer child.
        rows(host, R.id.selling_items).first { shownTexts(it).contains("Antwerp Buyers") }.findViewById<View>(R.id.cl_foreground_layer).performClick()
        val intent = shadowOf(host).nextStartedActivity
        // The Selling row must lead to NegotiationActivity before the same intent is used to build
        // it.
        assertEquals(NegotiationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NegotiationActivity::class.java, intent).setup().get()
    }

    /**
     * True only when every named buyer appears, as a substring, in some laid-out row.
     */
    private fun offersShown(screen: NegotiationActivity, vararg buyers: String) =
        buyers.all { b -> rows(screen, R.id.rv_offers).any { row -> shownTexts(row).any { it.contains(b) } } }

    @Test
    fun aNegotiationShowsItsOffersAndOpensOne() {
        val screen = openNegotiation()
        waitUntil("the negotiation's offers") { offersShown(screen, "Antwerp Buyers", "Haifa Gems") }

        rows(screen, R.id.rv_offers).first { row -> shownTexts(row).any { it.contains("Haifa Gems") } }
            .findViewById<View>(R.id.cl_foreground_layer).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(OfferActivity::class.java.name, intent.component!!.className)
        val offer = Robolectric.buildActivity(OfferActivity::class.java, intent).setup().get()
        // The offer screen's toolbar shows the tapped row's buyer, which ties the started intent
        // to that offer.
        assertEquals("Haifa Gems", offer.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun cancellingAllOffersDeclinesEachAtTheStandIn() {
        val screen = openNegotiation()
        waitUntil("the negotiation's offers") { offersShown(screen, "Antwerp Buyers", "Haifa Gems") }

        screen.findViewById<View>(R.id.tv_cancel_all_offers).performClick()
        waitUntil("the cancel dialog") { screen.supportFragmentManager.fragments.any { it is CancelOffersDialogFragment && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<CancelOffersDialogFragment>().single()
            .requireView().findViewById<View>(R.id.btn_yes).performClick()

        // Polls the seeded trade's records until every offer has the status Declined.
        waitUntil("both offers declined") { trade.offers.all { it.status == "Declined" } }
        // Two PUT requests to the SellerRejectedOffer status endpoint are expected, one for each
        // seeded offer.
        assertEquals(2, server.received().count { it.startsWith("PUT /api/Seller/Mobile/Offer/") && it.contains("/Status/SellerRejectedOffer") })
    }
}
