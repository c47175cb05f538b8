/*
 * Drives the search results screen under Robolectric against a BackendServer that setUp starts for
 * each test and tearDown stops. Each test builds a DiamondSearch in a lambda and opens the results
 * for it. It then finds the fragment placed in R.id.search_fragment and polls with idleUntil until
 * rows, recorded requests or dialogs appear. Assertions check the UI (adapter items, Compose
 * texts, view visibility, dialogs) and the JSON bodies that the API classes on the server
 * recorded. Tests share nothing but the server of the current test, so setUp has to run before
 * anything reaches it.
 */
package dia

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapter.SimpleListAdapter
import app.lists.ListItemType
import app.lists.ListTitle
import app.mylist.data.MyListRepositoryImpl
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.pairs.result.DiamondSearchMatchedPairsFragment
import com.zenvozo.diamonds.impl.search.regular.results.DiamondsSearchResultFragment
import com.zenvozo.diamonds.impl.search.regular.results.SearchParamsClickHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import shell.composeNodes
import shell.composeTexts
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.MyListApiStandIn
import userinfo.UserInfoProvider

/**
 * The search results as the app routes them ("diamond search results", registered in the start):
 * DiamondsSearchResultsActivity shows a regular search's diamonds, and a search for matched pairs
 * only the pairs the back end finds among the matching diamonds.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsRouteTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server and the requests it
     * records.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetSearchProviders()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 10 s. Each round sleeps 20 ms so that work on other threads can finish, then
     * advances the main looper by 100 ms so that delayed posts also run. On timeout it returns
     * quietly and the assertions after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Passes this test's context to the shared openResults. The build lambda runs with the
     * DiamondSearch as its receiver, so it can set filter fields directly.
     */
    private fun openResults(build: com.zenvozo.diamonds.api.network.request.DiamondSearch.() -> Unit): FragmentActivity =
        openResults(context, build)

    @Test
    fun theResultsRouteShowsTheDiamondsOfTheSearch() {
        val results = openResults { filter.shape.shapes = listOf("Round") }
        val fragment = results.supportFragmentManager.findFragmentById(R.id.search_fragment)
        assertTrue(fragment is DiamondsSearchResultFragment)
        val list = fragment!!.requireView().findViewById<RecyclerView>(R.id.rv_diamonds)!!
        // The adapter can still be null before the fragment binds it, so that case counts as zero
        // rows.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 3 }

        // The wait allows three or more rows, so this checks that no extra rows arrived.
        assertEquals(3, list.adapter!!.itemCount)
        // The last recorded request body is the search this screen sent, read as JSON.
        val sent = server.api(DiamondSearchApiStandIn::class.java).searches().last()
        assertEquals("Round", sent.getAsJsonObject("filter").getAsJsonObject("shape").getAsJsonArray("shapes")[0].asString)
    }

    @Test
    fun aMatchedPairsSearchOpensThePairsScreenWhichAsksTheBackEndForPairs() {
        val results = openResults {
            filter.shape.shapes = listOf("Oval")
            filter.showOnly.isMatchedPairs = true
        }
        // Setting isMatchedPairs alone decides which fragment the same route places in the
        // container.
        assertTrue(results.supportFragmentManager.findFragmentById(R.id.search_fragment) is DiamondSearchMatchedPairsFragment)
        val stand = server.api(DiamondApiStandIn::class.java)
        // Pair searches are recorded by DiamondApiStandIn and not by DiamondSearchApiStandIn, so
        // the wait is on that list.
        idleUntil { stand.pairSearches().isNotEmpty() }

        assertTrue(composeTexts(results).contains(context.getString(R.string.matched_pair_results)))
        val sent = stand.pairSearches().single()
        assertTrue(sent.getAsJsonObject("filter").getAsJsonObject("showOnly").get("matchedPairs").asBoolean)
        // A start of 0 means the first request asks for the first page.
        assertEquals(0, sent.get("start").asInt)
    }

    /** The compact pair rows show each diamond's Rap % as a percentage, not its total price. */
    @Test
    fun theCompactPairRowsShowEachDiamondsRapPercent() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        // add returns the id of the diamond it stores, and the expected Rap % text below is
        // derived from that id.
        val a = stones.add("Oval", 1.01, "F", "VS1", "EX", "EX", "EX", "GIA", 9000.0, "Belgium", "Antwerp", "None")
        val b = stones.add("Oval", 1.02, "F", "VS1", "EX", "EX", "EX", "GIA", 9100.0, "Belgium", "Antwerp", "None")
        val results = openResults {
            filter.shape.shapes = listOf("Oval")
            filter.showOnly.isMatchedPairs = true
        }
        // Taps the Compose node whose content description contains "Compact Holder", which
        // switches the pair rows to their compact form.
        tap(composeNodes(results).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Compact Holder") == true })
        val rap = context.getString(R.string.rap_percent).trim()
        // Each compact value is one text: the trimmed label, a newline, then the number. Filtering
        // on that prefix leaves only the Rap % cells.
        val shown = { composeTexts(results).filter { it.startsWith("$rap\n") } }
        idleUntil(results) { shown().size == 2 }

        // Expects -(20 + id % 10) percent for each stone; an id ending in 7 gives "-27.0%". The
        // prices 9000 and 9100 do not appear, and comparing sets ignores the row order.
        assertEquals(setOf("$rap\n-${20 + a % 10}.0%", "$rap\n-${20 + b % 10}.0%"), shown().toSet())
    }

    /** A diamond's list mark turned off takes it off the member's lists; a lost connection then shows an error. */
    @Test
    fun turningADiamondsListMarkOffTakesItOffTheListsAndALostConnectionIsShown() {
        val results = openResults { filter.shape.shapes = listOf("Round") }
        // Takes the RecyclerView from R.id.rv_diamonds in whatever fragment fills the container.
        val list = results.supportFragmentManager.findFragmentById(R.id.search_fragment)!!.requireView().findViewById<RecyclerView>(R.id.rv_diamonds)!!
        idleUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        @Suppress("UNCHECKED_CAST")
        val diamonds = (list.adapter as SimpleListAdapter<Diamond>).items.take(2)
        val lists = server.api(MyListApiStandIn::class.java)
        // Builds the list repository directly against the same signed-in Retrofit, so the list and
        // its items exist on the server before any tap.
        val repository = MyListRepositoryImpl(UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context), SdkConfig.getConfigAccess(context))
        repository.createList(ListTitle("Bridal")).blockingGet()
        // single() fails if the server already held any other list.
        val bridal = lists.lists().single()
        diamonds.forEach {
            // Each diamond is first added to the catalog on MyListApiStandIn under its id, and
            // only then to the list.
            lists.putCatalogItem(MyListApiStandIn.StoredItem(it.diamondID!!.toLong(), "Diamond", "", "Round", 6200.0, 7L, "Acme"))
            repository.addItems(bridal.listId, listOf(ListItemType(it.diamondID!!.toLong(), ListItemType.DIAMOND_ID_ITEM_TYPE))).blockingGet()
            // As a search answer marks a diamond on the member's lists.
            it.isInMyLists = true
        }
        // The items were changed in place, so the rows have to be rebound before their marks show
        // as selected.
        list.adapter!!.notifyDataSetChanged()
        // Returns null while the row has no view holder, for example before it is laid out or
        // after it scrolls away.
        val listMark = { row: Int -> list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.ib_list) }
        idleUntil { listMark(0)?.isSelected == true }

        listMark(0)!!.performClick()
        // Only the second diamond should remain on the list after the first row's mark is turned
        // off.
        idleUntil { bridal.items.size == 1 }
        assertEquals(listOf(diamonds[1].diamondID!!.toLong()), bridal.items.map { it.itemId })

        // With the server stopped, the next mark tap cannot reach it, so its request fails.
        server.stop()
        list.scrollToPosition(1)
        idleUntil { listMark(1)?.isSelected == true }
        listMark(1)!!.performClick()
        // Reads the message of the latest dialog only while it is still showing; otherwise it
        // gives null.
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        idleUntil { shown() != null }
        assertEquals(context.getString(R.string.unknown_error), shown())
    }

    /** The search parameters item hides the icon bar and the layout toggle while its section is open; closing it brings them back. */
    @Test
    fun closingTheSearchParametersBringsBackTheIconBarAndTheLayoutToggle() {
        val results = openResults { filter.shape.shapes = listOf("Round") }
        val fragment = results.supportFragmentManager.findFragmentById(R.id.search_fragment) as DiamondsSearchResultFragment
        val parameters = context.getString(R.string.search_prmt)
        // The parameters item is a Compose text that appears only after the results load.
        idleUntil { composeTexts(results).contains(parameters) }
        tap(textNode(results, parameters))
        val bar = results.findViewById<View>(R.id.view_icon_bar)
        val layoutToggle = results.findViewById<View>(R.id.iv_change_layout)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(View.GONE, layoutToggle.visibility)

        // As the item does when it is clicked again.
        SearchParamsClickHandler(fragment)(false)
        assertEquals(View.GONE, results.findViewById<View>(R.id.search_parameters_section).visibility)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.VISIBLE, layoutToggle.visibility)
    }

    /** Scrolling to the end of the results adds the next page below the diamonds already shown. */
    @Test
    fun scrollingToTheEndAddsTheNextPageBelowTheDiamondsShown() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        // Adds 12 Round stones with carats 1.10 to 1.21, each from (110 + index) / 100.
        repeat(12) { stones.add("Round", (110 + it) / 100.0, "G", "VS1", "EX", "EX", "EX", "GIA", 9000.0, "Belgium", "Antwerp", "None") }
        // A page size of 10 makes the results split across two pages.
        val results = openResults { filter.shape.shapes = listOf("Round"); size = 10 }
        val list = results.supportFragmentManager.findFragmentById(R.id.search_fragment)!!.requireView().findViewById<RecyclerView>(R.id.rv_diamonds)!!
        @Suppress("UNCHECKED_CAST")
        val shown = { (list.adapter as SimpleListAdapter<Diamond>).items.filter { !it.isPromotedDiamond }.map { it.diamondID } }
        idleUntil { shown().size == 10 }
        val firstPage = shown()

        // Scrolls far past any content height so that the list reaches its last row and asks for
        // the next page.
        list.scrollBy(0, 100_000)
        idleUntil { shown().size != 10 }

        // The first test sees three Round diamonds before any are added; with the 12 added here
        // that is 15, or 10 on the first page and 5 on the second.
        assertEquals(15, shown().size)
        // The first ten ids must be unchanged and in the same order, so the new page was appended
        // below them.
        assertEquals(firstPage, shown().take(10))
    }
}
