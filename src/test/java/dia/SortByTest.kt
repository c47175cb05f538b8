/*
 * Opens the Diamonds tab through the calculator route, then picks "Price" in the sort dialog,
 * saves it and runs a search. A route registered in setUp records the DiamondSearch that the
 * results screen would get. The request body must carry the chosen sort option. The same search is
 * then run through SearchModule's use case, and its prices must come back in ascending order. The
 * dialog is found by a tag equal to its class name, and its list only becomes usable once its
 * adapter is set.
 */
package dia

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import app.di4.SearchModule
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * Sort by: the sort dialog over the Diamonds tab; the fields chosen and saved there order every
 * later diamond search (the stand-in sorts its matches by them).
 */
@RunWith(RobolectricTestRunner::class)
class SortByTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Holder values received by the results route, in the order they arrived.
     */
    private val reached = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetSearchProviders()
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Any> {
            override fun getTitle() = "diamond search results"
            override fun accept(context: Context, holder: Holder<Any>?) {
                reached += holder?.value
            }
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 10 s. Unlike the results tests it does not advance the clock, so only tasks
     * that are already due run.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theSortFieldsSavedInTheDialogOrderTheNextSearch() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec(
            "FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR", from,
            Holder(search { filter.shape.shapes = listOf("Round") })
        )
        // The intent captured by Robolectric for the calculator route is used to build the tab
        // activity.
        val tab = Robolectric.buildActivity(FindDiamondsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        SortByDialogFragment.showGeneral(tab.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // showGeneral adds the dialog under a tag equal to its class name, which is how it is
        // found here.
        val dialog = tab.supportFragmentManager.findFragmentByTag(SortByDialogFragment::class.java.name) as SortByDialogFragment
        val list = dialog.requireView().findViewById<ListView>(R.id.lv_sort_by)
        // The dialog's adapter is set after it shows, so the items cannot be read before it
        // exists.
        idleUntil { list.adapter != null }
        // Header, no chosen field yet, header, then the fields on offer: tap "Price".
        val price = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Price" }
        list.performItemClick(null, price, list.adapter.getItemId(price))
        dialog.requireView().findViewById<View>(R.id.btn_save).performClick()
        // Lets the save take effect before the search button is pressed.
        ShadowLooper.idleMainLooper()

        tab.findViewById<View>(R.id.cl_search).performClick()
        idleUntil { reached.isNotEmpty() }

        val stock = server.api(DiamondSearchApiStandIn::class.java)
        val sent = stock.searches().last()
        // The "Price" row is sent as the sort option "TotalPrice".
        assertEquals("[\"TotalPrice\"]", sent.getAsJsonObject("additionalFilter").get("sortOptions").toString())
        // The results screen's search (SearchModule's use case) lists the matches cheapest first.
        val results = SearchModule.provideRegularSearchWithAggregationsUseCase(context)
            .fetch(reached.single() as DiamondSearch).blockingGet()
        val prices = (results.searchDiamondResponse.data as DiamondPage).diamonds.map { it.price.totalPrice!! }
        assertEquals(prices.sorted(), prices)
        // A list of zero or one price is always sorted, so this makes the order check meaningful.
        assertEquals(true, prices.size > 1)
    }
}
