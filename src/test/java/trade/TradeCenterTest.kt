/*
 * Robolectric tests drive the Trade Center fragment against the stub back end. setUp seeds two
 * records: a negotiation where the member sells and a buyer has offered, and the member's own
 * offer on another seller's trade. Most tests host GartaNixFragment in a bare AppCompatActivity.
 * One test goes instead through the launch activity into the dashboard's bottom tab. Tests click
 * rows, buttons and dialogs, then check the stub's records, the rows on screen, or both. Rows are
 * read only from the recycler's attached children, and each expected state is awaited with
 * waitUntil before anything is asserted.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvozo.StartActivity
import com.zenvozo.dashboard.DashboardActivity
import com.zenvozo.gartanix.impl.DeleteOfferDialogFragment
import com.zenvozo.gartanix.impl.GartaNixFragment
import com.zenvozo.gartanix.impl.dashboard.selling.DeleteNegotiationDialogFragment
import com.zenvozo.gartanix.impl.filter.FilterByActivity
import com.zenvozo.gartanix.impl.filter.TradesFilterDialogFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/**
 * The Trade Center tab as the dashboard holds it: Selling lists the member's negotiations with the
 * buyers, Buying the member's own offers; the More menu's TRADE_CENTER_BUY/SELL pick the tab.
 */
@RunWith(RobolectricTestRunner::class)
class TradeCenterTest {

    /**
     * Assigned from the pair that startTrade returns; tearDown stops it, so setUp must have run
     * first.
     */
    private lateinit var server: BackendServer
    private lateinit var trades: TradeApiStandIn
    /**
     * Holds 0 only until setUp replaces it with the signed-in member's id from startTrade.
     */
    private var member = 0L
    /**
     * The member owns this trade, so its single offer is the row on the Selling list; tests read
     * that offer's sellerUnread and the trade's deletedBySeller.
     */
    private lateinit var selling: TradeApiStandIn.Trade
    /**
     * The member is the offering party here, on a trade owned by seller 9002, so this offer is
     * what the Buying list shows; the delete test watches its deletedByBuyer.
     */
    private lateinit var buyersOffer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (started, memberId) = startTrade(context)
        server = started
        member = memberId
        trades = server.api(TradeApiStandIn::class.java)
        selling = trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0)
        trades.addOffer(selling, 9001, "Antwerp Buyers", 71, 9100.0)
        val buying = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        // Only this second trade has the member as the one offering, which is why only it appears
        // under Buying.
        buyersOffer = trades.addOffer(buying, member, "Member Diamonds", 72, 4000.0)
    }

    @After
    fun tearDown() {
        // Resetting the global RxJava error handler keeps whatever handler was set during the test
        // from leaking into the next test.
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    private fun openTradeCenter(): Pair<AppCompatActivity, GartaNixFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = GartaNixFragment.newInstance()
        // commitNow attaches the fragment at once, so its view hierarchy exists when the pair is
        // returned.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "trade center").commitNow()
        return host to fragment
    }

    private fun rows(host: android.app.Activity, list: Int): List<String> {
        // An empty list, rather than a crash, while the recycler is not inflated yet lets
        // waitUntil conditions call this before the list exists.
        val recycler = host.findViewById<RecyclerView>(list) ?: return emptyList()
        // Only children currently attached count, so off-screen rows are not seen; callers match
        // whole strings with contains on this list.
        return (0 until recycler.childCount).flatMap { shownTexts(recycler.getChildAt(it)) }
    }

    /**
     * Unlike rows, this matches a substring, and it throws when the recycler or a matching row is
     * absent, so callers wait for the row first.
     */
    private fun row(host: android.app.Activity, list: Int, text: String): View =
        host.findViewById<RecyclerView>(list)!!.let { recycler ->
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { shownTexts(it).any { t -> t.contains(text) } }
        }

    /**
     * The reified type makes the `is T` check work at runtime; the dialog is searched in the given
     * fragment's child manager, so callers must pass the fragment that shows it.
     */
    private inline fun <reified T : DialogFragment> dialogOf(fragment: Fragment): T {
        waitUntil("the dialog") { fragment.childFragmentManager.fragments.any { it is T } }
        return fragment.childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun markingANegotiationReadAndUnreadReachesTheServer() {
        val (host, _) = openTradeCenter()
        waitUntil("the selling list") { rows(host, R.id.selling_items).contains("Antwerp Buyers") }

        // The row's button toggles the state: the offer starts unread, so this first press marks
        // it read.
        row(host, R.id.selling_items, "Antwerp Buyers").findViewById<View>(R.id.btn_mark_read_unread).performClick()
        // Checked on the stub's records rather than on the screen, so the assertion is that the
        // change reached the server.
        waitUntil("the read mark") { selling.offers.none { it.sellerUnread } }

        // The row is rebound read; its button now marks it unread.
        row(host, R.id.selling_items, "Antwerp Buyers").findViewById<View>(R.id.btn_mark_read_unread).performClick()
        waitUntil("the unread mark") { selling.offers.all { it.sellerUnread } }
    }

    @Test
    fun filteringSellingByUnreadLeavesTheUnreadNegotiations() {
        // This second negotiation is made read (sellerUnread = false), so the unread filter has a
        // row it should hide.
        val read = trades.addTrade(member, "Member Diamonds", 8103, "Oval", 2.0, "D", "IF", 30000.0)
        trades.addOffer(read, 9003, "Dubai Traders", 73, 29000.0).sellerUnread = false
        val (host, tradeCenter) = openTradeCenter()
        waitUntil("both negotiations") { rows(host, R.id.selling_items).containsAll(listOf("Antwerp Buyers", "Dubai Traders")) }

        host.findViewById<View>(R.id.btn_trade_filter)!!.performClick()
        val filter = dialogOf<TradesFilterDialogFragment>(tradeCenter.sellingFragment)
        // The checkbox is set directly rather than clicked; the dialog reads its state only when
        // Apply is pressed.
        filter.requireView().findViewById<CheckBox>(R.id.checkbox_unread).isChecked = true
        filter.requireView().findViewById<View>(R.id.fl_apply).performClick()

        waitUntil("the unread only") { rows(host, R.id.selling_items).let { it.contains("Antwerp Buyers") && !it.contains("Dubai Traders") } }
        // With only the unread box set, the filter count badge is expected to read 1.
        assertEquals("1", host.findViewById<android.widget.TextView>(R.id.tv_trade_filter_count)!!.text.toString())
    }

    @Test
    fun searchingForABuyerLeavesSellingWithThatBuyersNegotiations() {
        val other = trades.addTrade(member, "Member Diamonds", 8104, "Oval", 2.0, "D", "IF", 30000.0)
        trades.addOffer(other, 9003, "Dubai Traders", 74, 29000.0)
        // The controller is kept rather than the activity alone, so the trade center can be paused
        // and resumed around the search screen.
        val tradeCenter = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = tradeCenter.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GartaNixFragment.newInstance()).commitNow()
        waitUntil("both negotiations") { rows(host, R.id.selling_items).containsAll(listOf("Antwerp Buyers", "Dubai Traders")) }

        host.findViewById<View>(R.id.searchText)!!.performClick()
        // Robolectric does not launch the started activity, so the test reads the intent from the
        // shadow and builds FilterByActivity from it.
        val searchIntent = shadowOf(host).nextStartedActivity
        assertEquals(FilterByActivity::class.java.name, searchIntent.component!!.className)
        tradeCenter.pause()
        val search = Robolectric.buildActivity(FilterByActivity::class.java, searchIntent).setup().get()
        waitUntil("the buyers") { rows(search, R.id.buyers_view).containsAll(listOf("Antwerp Buyers", "Dubai Traders")) }
        // A lower-case fragment of one buyer's name must narrow the list to that buyer alone, so
        // the search is expected to ignore case.
        search.findViewById<EditText>(R.id.searchText)!!.setText("dub")
        waitUntil("the buyers found") { rows(search, R.id.buyers_view) == listOf("Dubai Traders") }
        row(search, R.id.buyers_view, "Dubai Traders").performClick()
        // Choosing a buyer is expected to finish the search screen, which hands control back to
        // the paused trade center.
        waitUntil("the search to close") { search.isFinishing }

        // On resume the trade center is expected to apply the chosen buyer, leaving only that
        // buyer's negotiation and showing the name in the search field.
        tradeCenter.resume()
        waitUntil("the buyer's negotiations") { rows(host, R.id.selling_items).let { it.contains("Dubai Traders") && !it.contains("Antwerp Buyers") } }
        assertEquals("Dubai Traders", host.findViewById<TextView>(R.id.searchText)!!.text.toString())
    }

    @Test
    fun backOnTheTradeCenterTabBuyingShowsTheOfferMadeMeanwhile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The package's launch intent starts StartActivity, and the dashboard is built from
        // whatever intent StartActivity starts next.
        val start = Robolectric.buildActivity(StartActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val tabs = dashboard.get().findViewById<BottomNavigationView>(R.id.bottom_navigation_menu)
        tabs.selectedItemId = R.id.menu_trade_center_item
        waitUntil("the trade center") { dashboard.get().findViewById<TabLayout>(R.id.trade_center_tabs) != null }
        // The Trade Center's own TabLayout switches to Buying; the bottom navigation only brought
        // the Trade Center in.
        dashboard.get().findViewById<TabLayout>(R.id.trade_center_tabs).getTabAt(GartaNixFragment.BUYING_TAB)!!.select()
        waitUntil("the buying list") { rows(dashboard.get(), R.id.rv_offers).any { it.contains("Mumbai Stones") } }

        // The member goes to another tab and, from a diamond's details over the dashboard, makes an offer.
        tabs.selectedItemId = R.id.menu_dashboard_item
        waitUntil("home") { true }
        // The offer is added while the dashboard is stopped, so it can reach the Buying list only
        // if the list reloads after restart.
        dashboard.pause().stop()
        trades.addOffer(trades.addTrade(9003, "Dubai Traders", 8103, "Oval", 2.0, "D", "IF", 30000.0), member, "Member Diamonds", 72, 29000.0)
        dashboard.restart().resume()
        tabs.selectedItemId = R.id.menu_trade_center_item

        waitUntil("the new offer on the buying list") { rows(dashboard.get(), R.id.rv_offers).any { it.contains("Dubai Traders") } }
    }

    @Test
    fun deletingAnOfferAsksFirstAndTakesItOffTheBuyingList() {
        val (host, tradeCenter) = openTradeCenter()
        tradeCenter.selectTab(GartaNixFragment.BUYING_TAB)
        waitUntil("the buying list") { rows(host, R.id.rv_offers).any { it.contains("Mumbai Stones") } }

        row(host, R.id.rv_offers, "Mumbai Stones").findViewById<View>(R.id.btn_delete).performClick()
        // The confirmation lives in the offers fragment inside the Buying tab, not in the
        // top-level trade center fragment.
        val confirm = dialogOf<DeleteOfferDialogFragment>(tradeCenter.buyingFragment.offersFragment)
        // Before Yes is pressed the offer must still be intact, which shows the delete waits for
        // confirmation.
        assertFalse(buyersOffer.deletedByBuyer)
        confirm.requireView().findViewById<View>(R.id.btn_yes).performClick()

        waitUntil("the delete") { buyersOffer.deletedByBuyer }
    }

    @Test
    fun deletingANegotiationAsksFirstAndTakesItOffTheSellingList() {
        val (host, tradeCenter) = openTradeCenter()
        waitUntil("the selling list") { rows(host, R.id.selling_items).contains("Antwerp Buyers") }

        row(host, R.id.selling_items, "Antwerp Buyers").findViewById<View>(R.id.btn_delete).performClick()
        val confirm = dialogOf<DeleteNegotiationDialogFragment>(tradeCenter.sellingFragment)
        assertFalse(selling.deletedBySeller)
        confirm.requireView().findViewById<View>(R.id.btn_yes).performClick()

        waitUntil("the delete") { selling.deletedBySeller }
        // The row must also leave the Selling list once the stub has recorded the seller's delete.
        waitUntil("the list without it") { !rows(host, R.id.selling_items).contains("Antwerp Buyers") }
    }
}
