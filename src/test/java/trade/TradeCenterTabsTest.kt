/*
 * Seeds two trades. On the first the member sells and buyer 9001 "Antwerp Buyers" makes an offer;
 * on the second the member buys from seller 9002 "Mumbai Stones". The test adds the Trade Center
 * fragment to a bare host. It checks the selling list loads and that the Selling tab is selected.
 * It then switches to Buying and checks the member's offer shows there, the selling list is
 * hidden, and the buyer's row does not appear in the buying list.
 */
package trade

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.GartaNixFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/**
 * The Trade Center's two tabs, in a class of its own: after TradeCenterTest's buyer search, in the
 * same process, the Selling list at times never showed the other buyers.
 */
@RunWith(RobolectricTestRunner::class)
class TradeCenterTabsTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        // The member's trade with buyer 9001's offer: the row expected in the Selling list.
        trades.addOffer(trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0), 9001, "Antwerp Buyers", 71, 9100.0)
        // Seller 9002's trade with the member's offer: the row expected in the Buying list.
        trades.addOffer(trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0), member, "Member Diamonds", 72, 4000.0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    private fun openTradeCenter(): Pair<AppCompatActivity, GartaNixFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = GartaNixFragment.newInstance()
        // commitNow creates the fragment's view at once, so the list lookups and selectTab act on
        // a built view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "trade center").commitNow()
        return host to fragment
    }

    /**
     * Flattens the shown texts of the attached rows of the given list, or returns an empty list
     * while that view does not exist.
     */
    private fun rows(host: android.app.Activity, list: Int): List<String> {
        val recycler = host.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until recycler.childCount).flatMap { shownTexts(recycler.getChildAt(it)) }
    }

    @Test
    fun sellingListsTheBuyersAndBuyingTheMembersOffers() {
        val (host, tradeCenter) = openTradeCenter()

        waitUntil("the selling list") { rows(host, R.id.selling_items).contains("Antwerp Buyers") }
        // Checked after the selling list has loaded with no tab chosen, so Selling is the default
        // tab.
        assertEquals(GartaNixFragment.SELLING_TAB, tradeCenter.selectedTab)

        tradeCenter.selectTab(GartaNixFragment.BUYING_TAB)
        waitUntil("the buying list") { rows(host, R.id.rv_offers).any { it.contains("Mumbai Stones") } }
        // isShown is false when the view or any ancestor is not visible; the !! throws if the
        // selling list has left the hierarchy.
        assertFalse(host.findViewById<View>(R.id.selling_items)!!.isShown)
        // The buyer from the member's own trade must not be listed among the member's purchases.
        assertFalse(rows(host, R.id.rv_offers).any { it.contains("Antwerp Buyers") })
    }
}
