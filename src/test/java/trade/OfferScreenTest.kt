/*
 * Runs OfferActivity under Robolectric against a BackendServer that setUp seeds with one trade,
 * the member's offer on it and one log entry on the seller's side, and checks what the activity
 * log list draws. Each test first builds a bare AppCompatActivity host. It reaches the offer
 * either by tapping a row of the Trade Center's buying list or by the OFFER_WITH_INITIAL_TAB_ROUTE
 * navigation. Robolectric only records the intent a started activity would get, so each test takes
 * that intent from the host's shadow and builds OfferActivity from it by hand. Lists fill
 * asynchronously, so list checks go through waitUntil.
 */
package trade

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import activitylog.ActivityLogSentViewHolder
import activitylog.BuyRequestsEditState
import app.negotiation2.NegotiationSection
import app.result.Holder
import app.sdk.SdkConfig
import com.google.android.material.tabs.TabLayout
import com.zenvozo.gartanix.impl.GartaNixFragment
import com.zenvozo.gartanix.impl.offer.OfferActivity
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import negotiation.TradeOfferSpec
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

/**
 * One offer's screen, opened from the Trade Center's Buying list and by the notifications' route
 * OFFER_WITH_INITIAL_TAB_ROUTE: its activity log as the stand-in keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreenTest {

    /**
     * Started anew in each setUp and stopped in tearDown, so no test sees another's trades or
     * received requests.
     */
    private lateinit var server: BackendServer
    private lateinit var trades: TradeApiStandIn
    /**
     * The member's offer at 4000.0; the route tests pass its offerId in TradeOfferSpec.
     */
    private lateinit var offer: TradeApiStandIn.OfferRecord

    @Before
    fun setUp() {
        // startTrade hands back the running server and the member's id, destructured here.
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        trades = server.api(TradeApiStandIn::class.java)
        // Seller 9002 is not the member, so the member's offer on this trade belongs on the Buying
        // side.
        val trade = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        offer = trades.addOffer(trade, member, "Member Diamonds", 72, 4000.0)
        // A seller-side entry, so the log holds entries of both parties for the side-split check.
        trades.log(offer, "Seller", "Mumbai Stones", "Price", "Asked $4,150.00")
    }

    @After
    fun tearDown() {
        // Stopping the server also ends any request still pending from the screens built in the
        // test.
        server.stop()
        // Resets RxJava's process-wide error handler to its default, because plugin state outlives
        // one test in the same process.
        RxJavaPlugins.setErrorHandler(null)
    }

    /**
     * Flattens the shown texts of the rows currently attached to rv_activity_log. It returns an
     * empty list while the view does not exist yet, so waitUntil conditions can poll it before the
     * tab is built. Rows that are not attached are not counted.
     */
    private fun log(screen: OfferActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_log) ?: return emptyList()
        return (0 until list.childCount).flatMap { shownTexts(list.getChildAt(it)) }
    }

    @Test
    fun anOfferOpensFromTheBuyingListWithItsActivityLog() {
        // A plain host activity that gives the fragment a container and records the activity the
        // row click starts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tradeCenter = GartaNixFragment.newInstance()
        // commitNow attaches the fragment and creates its view at once, so selectTab and the list
        // lookup below do not race a pending transaction.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tradeCenter).commitNow()
        tradeCenter.selectTab(GartaNixFragment.BUYING_TAB)
        val list = { host.findViewById<RecyclerView>(R.id.rv_offers) }
        // list() is null until the buying list is inflated, so the safe call gives null and the
        // comparison with true treats that as not ready.
        waitUntil("the buying list") { list()?.let { it.childCount > 0 && shownTexts(it).any { t -> t.contains("Mumbai Stones") } } == true }

        (0 until list().childCount).map { list().getChildAt(it) }.first { shownTexts(it).any { t -> t.contains("Mumbai Stones") } }
            .findViewById<View>(R.id.cl_foreground_layer).performClick()

        // nextStartedActivity removes the recorded intent, so a second call would not return it
        // again.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OfferActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(OfferActivity::class.java, intent).setup().get()
        // The toolbar title is checked straight after setup, so it must be set from the intent or
        // synchronously, not from a later fetch.
        assertEquals("Mumbai Stones", screen.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString())
        // The terms come first, then the messages; the activity log is the last tab.
        screen.findViewById<TabLayout>(R.id.offer_tab_layout).getTabAt(2)!!.select()
        // Both entries must show before the order check below, or it could run on a half-filled
        // list.
        waitUntil("the activity log") { log(screen).containsAll(listOf("Offered $4,000.00", "Asked $4,150.00")) }
        // Filtering to the two party names keeps their attached order. The assertion therefore
        // fixes that each name shows once and that the member's row is drawn above the seller's.
        assertEquals(listOf("Member Diamonds", "Mumbai Stones"), log(screen).filter { it == "Member Diamonds" || it == "Mumbai Stones" })
    }

    @Test
    fun entriesOfTheOffersOwnSideAreDrawnApartAndAnotherMembersLogIsRefused() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The third TradeOfferSpec argument is the asSeller flag that openTerms passes, so false
        // opens the offer as its buyer.
        SdkConfig.getAppConfig().navigateWithSpec(
            "OFFER_WITH_INITIAL_TAB_ROUTE", host, Holder(TradeOfferSpec(0L, offer.offerId, false, NegotiationSection.ACTIVITY_LOG))
        )
        val screen = Robolectric.buildActivity(OfferActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil("the activity log") { log(screen).contains("Asked $4,150.00") }
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_log)
        // Maps each row's first shown text to its view holder class. Index 0 throws on a row that
        // shows no text, and two rows with the same first text keep the later one's class.
        val holders = (0 until list.childCount).associate { shownTexts(list.getChildAt(it))[0] to list.getChildViewHolder(list.getChildAt(it))::class.java }
        // As ActivityLogFragment splits them: an entry whose actor is the offer's own side (here the
        // buyer) takes the received row, the other side's the sent row.
        assertEquals(BuyRequestsEditState::class.java, holders["Member Diamonds"])
        assertEquals(ActivityLogSentViewHolder::class.java, holders["Mumbai Stones"])

        // An offer of another buyer on a trade of another seller: the stand-in refuses its log.
        val others = trades.addOffer(trades.addTrade(9003, "Dubai Traders", 8103, "Oval", 1.0, "D", "IF", 9000.0), 9004, "Other Buyer", 81, 8000.0)
        // The earlier intent was already taken from the host's shadow, so the next one read is the
        // intent for this second route.
        SdkConfig.getAppConfig().navigateWithSpec(
            "OFFER_WITH_INITIAL_TAB_ROUTE", host, Holder(TradeOfferSpec(0L, others.offerId, false, NegotiationSection.ACTIVITY_LOG))
        )
        val refused = Robolectric.buildActivity(OfferActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waiting for the GET in server.received() shows the screen asked for the log, so the
        // empty result below is not just a request never sent.
        waitUntil("the log request") { server.received().contains("GET /api/Offers/${others.offerId}/Log") }
        // Pumps the main looper ten times with 20 ms sleeps, about 200 ms, so a late response
        // would be drawn before the list is checked for emptiness.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(emptyList<String>(), log(refused))
    }

    @Test
    fun theNotificationsRouteOpensTheOfferOnTheActivityLog() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec(
            "OFFER_WITH_INITIAL_TAB_ROUTE", host,
            Holder(TradeOfferSpec(0L, offer.offerId, false, NegotiationSection.ACTIVITY_LOG))
        )

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OfferActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(OfferActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.offer_tab_layout)
        // Checked right after setup with no waiting, so the initial section from the spec must
        // select its tab while the activity is created.
        assertEquals("Activity log", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        waitUntil("the activity log") { log(screen).contains("Asked $4,150.00") }
    }
}
