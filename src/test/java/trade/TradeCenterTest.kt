package trade

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.GartaNixFragment
import comr.zenvozo.gartanix.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/**
 * The Trade Center tab as the dashboard holds it: Selling lists the member's negotiations with the
 * buyers, Buying the member's own offers; the More menu's TRADE_CENTER_BUY/SELL pick the tab.
 */
@RunWith(RobolectricTestRunner::class)
class TradeCenterTest {

    private lateinit var server: BackendServer
    private lateinit var trades: TradeApiStandIn
    private var member = 0L

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (started, memberId) = startTrade(context)
        server = started
        member = memberId
        trades = server.api(TradeApiStandIn::class.java)
        val selling = trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0)
        trades.addOffer(selling, 9001, "Antwerp Buyers", 71, 9100.0)
        val buying = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        trades.addOffer(buying, member, "Member Diamonds", 72, 4000.0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun openTradeCenter(): Pair<AppCompatActivity, GartaNixFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = GartaNixFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "trade center").commitNow()
        return host to fragment
    }

    private fun rows(host: AppCompatActivity, list: Int): List<String> {
        val recycler = host.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until recycler.childCount).flatMap { shownTexts(recycler.getChildAt(it)) }
    }

    @Test
    fun sellingListsTheBuyersAndBuyingTheMembersOffers() {
        val (host, tradeCenter) = openTradeCenter()

        waitUntil("the selling list") { rows(host, R.id.selling_items).contains("Antwerp Buyers") }
        assertEquals(GartaNixFragment.SELLING_TAB, tradeCenter.selectedTab)

        tradeCenter.selectTab(GartaNixFragment.BUYING_TAB)
        waitUntil("the buying list") { rows(host, R.id.rv_offers).any { it.contains("Mumbai Stones") } }
        assertFalse(host.findViewById<View>(R.id.selling_items)!!.isShown)
        assertFalse(rows(host, R.id.rv_offers).any { it.contains("Antwerp Buyers") })
    }
}
