package trade

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.gartanix.di.GartaNixProviders
import com.zenvozo.gartanix.impl.GartaNixFragment
import com.zenvozo.gartanix.impl.filter.TradesFilterDialogFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import people.directory
import people.forgetPeopleClients
import stubs.backend.BackendServer
import stubs.backend.IxdeTixCoroutineApiStandIn
import stubs.backend.TradeApiStandIn
import java.util.Date
import java.util.concurrent.TimeUnit

/** The Trade Center's lists: their sort order, the archived trades (the filter) and the bulk action that assigns to a colleague (its colleagues' load, which ends in an error when they cannot be had). */
@RunWith(RobolectricTestRunner::class)
class TradeListActionsTest {

    private lateinit var server: BackendServer
    private lateinit var trades: TradeApiStandIn
    /**
     * Replaced in setUp by the member id returned from startTrade.
     */
    private var member = 0L

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // forgetPeopleClients runs before startTrade, so the server starts after it.
        forgetPeopleClients()
        val (started, memberId) = startTrade(context)
        server = started
        member = memberId
        trades = server.api(TradeApiStandIn::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    private fun openTradeCenter(): Pair<AppCompatActivity, GartaNixFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = GartaNixFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "trade center").commitNow()
        return host to fragment
    }

    /** The buyers as the Selling rows show them, top to bottom. */
    private fun buyers(host: AppCompatActivity, names: List<String>): List<String> {
        // Null-safe so that waitUntil can poll it before the Selling list is inflated.
        val recycler = host.findViewById<RecyclerView>(R.id.selling_items) ?: return emptyList()
        // Keeping only the given names drops prices, dates and other texts, so the result lists
        // the buyers in row order from top to bottom.
        return (0 until recycler.childCount).flatMap { shownTexts(recycler.getChildAt(it)) }.filter { it in names }
    }

    @Test
    fun sortingSellingByLastActivityPutsTheLatestActiveNegotiationFirst() {
        // One day in milliseconds: 24 × 3,600,000 = 86,400,000.
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        val older = trades.addTrade(member, "Member Diamonds", 8201, "Round", 1.0, "E", "VS2", 9000.0)
        older.created = Date(now - 3 * day)
        val active = trades.addOffer(older, 9001, "Antwerp Buyers", 81, 8800.0)
        active.created = Date(now - 3 * day)
        val newer = trades.addTrade(member, "Member Diamonds", 8202, "Oval", 1.2, "F", "SI1", 7000.0)
        newer.created = Date(now - day)
        // The newer negotiation was created one day ago and its buyer was last active one day ago;
        // the older one was created three days ago.
        trades.addOffer(newer, 9002, "Dubai Traders", 82, 6900.0).apply { created = Date(now - day); lastBuyerActivity = Date(now - day) }
        val names = listOf("Antwerp Buyers", "Dubai Traders")
        val (host, tradeCenter) = openTradeCenter()
        // Under the default "Newest first" sort, creation one day ago outranks three days ago, so
        // the newer negotiation's buyer heads the list.
        waitUntil("newest first") { buyers(host, names) == listOf("Dubai Traders", "Antwerp Buyers") }
        assertEquals("Newest first", host.findViewById<TextView>(R.id.tv_trade_sort)!!.text.toString())

        host.findViewById<View>(R.id.btn_trade_sort)!!.performClick()
        waitUntil("the sort dialog") { tradeCenter.sellingFragment.childFragmentManager.fragments.any { it is DialogFragment } }
        val sort = tradeCenter.sellingFragment.childFragmentManager.fragments.first { it is DialogFragment }.requireView()
        // Waiting for exactly two option rows means both are bound before one is picked by its
        // label.
        waitUntil("the sort options") { sort.findViewById<RecyclerView>(R.id.rv_sort_options).childCount == 2 }
        val options = sort.findViewById<RecyclerView>(R.id.rv_sort_options)
        (0 until 2).map { options.getChildAt(it) }.first { shownTexts(it).contains("Last activity") }.performClick()
        // Picking the option alone changes nothing; the new order is expected only after Apply.
        sort.findViewById<View>(R.id.btn_apply).performClick()

        waitUntil("last activity first") { buyers(host, names) == listOf("Antwerp Buyers", "Dubai Traders") }
        assertEquals("Last activity", host.findViewById<TextView>(R.id.tv_trade_sort)!!.text.toString())
    }

    @Test
    fun selectedNegotiationsAreAssignedToTheColleagueChosenInTheActionsMenu() {
        // The colleague is added to the member's company in the stub directory, so the actions
        // menu can offer them under Assign To.
        server.directory.companyOf(member)!!.members.add(IxdeTixCoroutineApiStandIn.Member(7701, "Noa", "Segal", "Sales"))
        val first = trades.addTrade(member, "Member Diamonds", 8203, "Round", 1.0, "E", "VS2", 9000.0)
        trades.addOffer(first, 9001, "Antwerp Buyers", 83, 8800.0)
        val second = trades.addTrade(member, "Member Diamonds", 8204, "Pear", 0.9, "G", "VS1", 5000.0)
        trades.addOffer(second, 9002, "Dubai Traders", 84, 4900.0)
        val untouched = trades.addTrade(member, "Member Diamonds", 8205, "Oval", 2.0, "D", "IF", 30000.0)
        trades.addOffer(untouched, 9003, "Hong Kong Gems", 85, 29000.0)
        val (host, tradeCenter) = openTradeCenter()
        waitUntil("the selling list") { rowWith(host, R.id.selling_items, "Hong Kong Gems") != null && rowWith(host, R.id.selling_items, "Dubai Traders") != null }
        // The popup is built after the list loads; until popupMenu is non-null, the more button
        // would have no menu to show.
        waitUntil("the actions menu") { tradeCenter.sellingFragment.popupMenu != null }

        // A long press selects a row; in selection mode a tap selects another.
        rowWith(host, R.id.selling_items, "Antwerp Buyers")!!.findViewById<View>(R.id.cl_foreground_layer).performLongClick()
        // The more button becomes visible only in selection mode, which is how the test knows the
        // long press took effect.
        waitUntil("selection mode") { host.findViewById<View>(R.id.btn_trade_more)!!.visibility == View.VISIBLE }
        rowWith(host, R.id.selling_items, "Dubai Traders")!!.findViewById<View>(R.id.cl_foreground_layer).performClick()
        host.findViewById<View>(R.id.btn_trade_more)!!.performClick()
        val menu = tradeCenter.sellingFragment.popupMenu.contentView.findViewById<RecyclerView>(R.id.rv_toolbar_popup_menu)
        // Two groups are expected in the popup, one of them Assign To, and the colleague is
        // matched by prefix since the entry text may go on after the name.
        waitUntil("the colleague in the menu") { menu.childCount == 2 && shownTexts(menu).any { it.startsWith("Noa Segal") } }
        val groups = (0 until menu.childCount).map { menu.getChildAt(it) }.first { shownTexts(it).contains("Assign To") }
        val items = groups.findViewById<RecyclerView>(R.id.rv_popup_menu_group_items)
        (0 until items.childCount).map { items.getChildAt(it) }.first { shownTexts(it).any { t -> t.startsWith("Noa Segal") } }.performClick()

        // Both selected trades must get the colleague, the same name on each.
        waitUntil("the assignment") { first.assignToName != null && second.assignToName != null }
        assertTrue(first.assignToName!!.startsWith("Noa Segal"))
        assertEquals(first.assignToName, second.assignToName)
        // The third trade was never selected, so it must stay unassigned.
        assertEquals(null, untouched.assignToName)
        // The assignment must also show on the rows once the list is rebound.
        waitUntil("the rows showing it") { rowWith(host, R.id.selling_items, "Dubai Traders")?.let { row -> shownTexts(row).any { it.contains("Noa Segal") } } == true }
    }

    @Test
    fun aBuyersSelectedOfferIsAssignedToTheColleagueChosenInTheActionsMenu() {
        server.directory.companyOf(member)!!.members.add(IxdeTixCoroutineApiStandIn.Member(7702, "Eli", "Baron", "Buyer"))
        // Both offers are made by the member on other sellers' trades, so both appear on Buying;
        // only the first will be selected.
        val offer = trades.addOffer(trades.addTrade(9101, "Mumbai Stones", 8206, "Pear", 0.7, "G", "SI1", 4200.0), member, "Member Diamonds", 86, 4000.0)
        val other = trades.addOffer(trades.addTrade(9102, "Tel Aviv Cutters", 8207, "Round", 1.5, "H", "VS2", 12000.0), member, "Member Diamonds", 87, 11500.0)
        val (host, tradeCenter) = openTradeCenter()
        tradeCenter.selectTab(GartaNixFragment.BUYING_TAB)
        waitUntil("the buying list") { rowWith(host, R.id.rv_offers, "Mumbai Stones") != null && rowWith(host, R.id.rv_offers, "Tel Aviv Cutters") != null }
        val offers = tradeCenter.buyingFragment.offersFragment
        // Buying has its own offers fragment with its own popup, so that popup is the one awaited
        // here.
        waitUntil("the actions menu") { offers.popupMenu != null }

        rowWith(host, R.id.rv_offers, "Mumbai Stones")!!.findViewById<View>(R.id.cl_foreground_layer).performLongClick()
        waitUntil("selection mode") { host.findViewById<View>(R.id.btn_trade_more)!!.visibility == View.VISIBLE }
        host.findViewById<View>(R.id.btn_trade_more)!!.performClick()
        val menu = offers.popupMenu.contentView.findViewById<RecyclerView>(R.id.rv_toolbar_popup_menu)
        waitUntil("the colleague in the menu") { menu.childCount == 2 && shownTexts(menu).any { it.startsWith("Eli Baron") } }
        val items = (0 until menu.childCount).map { menu.getChildAt(it) }.first { shownTexts(it).contains("Assign To") }
            .findViewById<RecyclerView>(R.id.rv_popup_menu_group_items)
        (0 until items.childCount).map { items.getChildAt(it) }.first { shownTexts(it).any { t -> t.startsWith("Eli Baron") } }.performClick()

        waitUntil("the assignment") { offer.assignToName != null }
        assertTrue(offer.assignToName!!.startsWith("Eli Baron"))
        // Only the long-pressed offer is in the selection, so the other offer keeps no assignee.
        assertEquals(null, other.assignToName)
        waitUntil("the row showing it") { rowWith(host, R.id.rv_offers, "Mumbai Stones")?.let { row -> shownTexts(row).any { it.contains("Eli Baron") } } == true }
    }

    @Test
    fun theActionsMenuLoadEndsInAnErrorWhenTheColleaguesCannotBeFetchedAndNoneAreKept() {
        // Nothing kept on the device from an earlier load, and the back end out of reach.
        server.stop()
        val load = GartaNixProviders.createShowStore(ApplicationProvider.getApplicationContext()).execute()
            .subscribeOn(Schedulers.io())
            .test()

        // Fails with the given message if the load neither completes nor errors within 20 seconds.
        assertTrue("the load ended", load.awaitTerminalEvent(20, TimeUnit.SECONDS))
        load.assertNoValues()
        // The load must end in exactly one error and emit nothing, not an empty list.
        assertEquals(1, load.errorCount())
    }

    @Test
    fun sortingBuyingByLastActivityPutsTheLatestActiveOfferFirst() {
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        val older = trades.addTrade(9101, "Mumbai Stones", 8208, "Pear", 0.7, "G", "SI1", 4200.0).apply { created = Date(now - 3 * day) }
        // The older offer's seller was active just now, later than the newer offer's buyer
        // activity one day ago.
        trades.addOffer(older, member, "Member Diamonds", 88, 4000.0).apply { created = Date(now - 3 * day); lastSellerActivity = Date(now) }
        val newer = trades.addTrade(9102, "Tel Aviv Cutters", 8209, "Round", 1.5, "H", "VS2", 12000.0).apply { created = Date(now - day) }
        // Worked order: newest first puts this trade, created one day ago, first; last activity
        // puts the older one first, since its seller activity is now.
        trades.addOffer(newer, member, "Member Diamonds", 89, 11500.0).apply { created = Date(now - day); lastBuyerActivity = Date(now - day) }
        val names = listOf("Mumbai Stones", "Tel Aviv Cutters")
        val (host, tradeCenter) = openTradeCenter()
        tradeCenter.selectTab(GartaNixFragment.BUYING_TAB)
        // Yields null while the Buying list is not inflated, and null never equals the expected
        // list, so the waits simply keep polling.
        val sellers = { host.findViewById<RecyclerView>(R.id.rv_offers)?.let { list -> (0 until list.childCount).flatMap { shownTexts(list.getChildAt(it)) }.filter { it in names } } }
        waitUntil("newest first") { sellers() == listOf("Tel Aviv Cutters", "Mumbai Stones") }

        host.findViewById<View>(R.id.btn_trade_sort)!!.performClick()
        val offers = tradeCenter.buyingFragment.offersFragment
        // The sort dialog for Buying lives in the offers fragment's child manager, not in the
        // selling fragment's.
        waitUntil("the sort dialog") { offers.childFragmentManager.fragments.any { it is DialogFragment } }
        val sort = offers.childFragmentManager.fragments.first { it is DialogFragment }.requireView()
        val options = sort.findViewById<RecyclerView>(R.id.rv_sort_options)
        waitUntil("the sort options") { options.childCount == 2 }
        (0 until 2).map { options.getChildAt(it) }.first { shownTexts(it).contains("Last activity") }.performClick()
        sort.findViewById<View>(R.id.btn_apply).performClick()

        waitUntil("last activity first") { sellers() == listOf("Mumbai Stones", "Tel Aviv Cutters") }
        assertEquals("Last activity", host.findViewById<TextView>(R.id.tv_trade_sort)!!.text.toString())
    }

    @Test
    fun theArchivedFilterListsTheArchivedNegotiationsOnly() {
        trades.addOffer(trades.addTrade(member, "Member Diamonds", 8210, "Round", 1.0, "E", "VS2", 9000.0), 9001, "Antwerp Buyers", 90, 8800.0)
        val archived = trades.addTrade(member, "Member Diamonds", 8211, "Oval", 2.0, "D", "IF", 30000.0).apply { this.archived = true }
        trades.addOffer(archived, 9003, "Dubai Traders", 91, 29000.0)
        val (host, tradeCenter) = openTradeCenter()
        waitUntil("the active list") { rowWith(host, R.id.selling_items, "Antwerp Buyers") != null }
        assertEquals(null, rowWith(host, R.id.selling_items, "Dubai Traders"))

        host.findViewById<View>(R.id.btn_trade_filter)!!.performClick()
        waitUntil("the filter") { tradeCenter.sellingFragment.childFragmentManager.fragments.any { it is TradesFilterDialogFragment } }
        val filter = tradeCenter.sellingFragment.childFragmentManager.fragments.first { it is TradesFilterDialogFragment }.requireView()
        // The archived radio button replaces the active list rather than adding to it, so the
        // unarchived negotiation must disappear.
        filter.findViewById<RadioButton>(R.id.radio_button_archived_trades).performClick()
        filter.findViewById<View>(R.id.fl_apply).performClick()

        waitUntil("the archived list") { rowWith(host, R.id.selling_items, "Dubai Traders") != null && rowWith(host, R.id.selling_items, "Antwerp Buyers") == null }
    }

    @Test
    fun theJewelryFilterStaysChosenWhenTheFilterIsOpenedAgain() {
        trades.addOffer(trades.addTrade(member, "Member Diamonds", 8212, "Round", 1.0, "E", "VS2", 9000.0), 9001, "Antwerp Buyers", 92, 8800.0)
        val (host, tradeCenter) = openTradeCenter()
        waitUntil("the list") { rowWith(host, R.id.selling_items, "Antwerp Buyers") != null }
        // A lambda re-reads the child fragments on each call, because every opening of the filter
        // creates a new dialog.
        val filters = { tradeCenter.sellingFragment.childFragmentManager.fragments.filterIsInstance<TradesFilterDialogFragment>() }

        host.findViewById<View>(R.id.btn_trade_filter)!!.performClick()
        waitUntil("the filter") { filters().any { it.view != null } }
        // performClick toggles the jewelry box on; the seeded trade is a plain diamond, so the
        // filtered list should lose it.
        filters().single().requireView().findViewById<CheckBox>(R.id.checkbox_jewelry).performClick()
        filters().single().requireView().findViewById<View>(R.id.fl_apply).performClick()
        // Requiring no filter dialog left means Apply also dismissed it, so the next opening
        // starts a fresh instance.
        waitUntil("the jewelry trades only") { filters().isEmpty() && rowWith(host, R.id.selling_items, "Antwerp Buyers") == null }

        host.findViewById<View>(R.id.btn_trade_filter)!!.performClick()
        waitUntil("the filter again") { filters().any { it.view != null } }
        // The fresh dialog must show the box still checked, so the choice is held outside the
        // dialog that made it.
        assertTrue(filters().single().requireView().findViewById<CheckBox>(R.id.checkbox_jewelry).isChecked)
    }
}
