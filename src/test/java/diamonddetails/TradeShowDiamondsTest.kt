/*
 * Runs searches on the trade show's diamond form and checks what each yields: the diamonds in the
 * results list, the single-diamond page with its seller and booth, the no-results dialog, and a
 * cleared price field that no longer filters. Each test opens the show through openTradeShow.
 * Every fragment is reached through top, which finds it by its class's simple name used as its
 * tag. Since the fragments load asynchronously, each step waits with idleUntil before reading a
 * view.
 */
package diamonddetails

import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.base.presentation.widget.SearchFromToView
import com.zenvozo.diamonds.api.DiamondShapeView
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.showlisting.ShowListingDiamondFragment
import com.zenvozo.diamonds.impl.showlisting.ShowListingDiamondResultFragment
import com.zenvozo.diamonds.impl.showlisting.ShowListingSearchFragment
import com.zenvozo.diamonds.impl.showlisting.ShowListingsActivity
import dia.idleUntil
import dia.resetSearchProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer

/** The trade show's diamonds: the search form, the diamonds its sellers list, and one with its seller's booth. */
@RunWith(RobolectricTestRunner::class)
class TradeShowDiamondsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = signIn(app)
        resetSearchProviders()
    }

    @After
    fun tearDown() = server.stop()

    /** Opens Find Diamonds, picks the shape and searches. */
    private fun searchShape(shape: String): ShowListingsActivity {
        val activity = openTradeShow(app)
        activity.findViewById<View>(R.id.btn_find_diamond).performClick()
        // Waits until the shape view has built its buttons, because a click before then would find
        // no button. The shape is then matched by its exact button text, and first throws if no
        // button has that text.
        idleUntil { activity.top(ShowListingSearchFragment::class.java)?.view?.findViewById<DiamondShapeView>(R.id.diamondShapeView)?.buttons?.isNotEmpty() == true }
        val form = activity.top(ShowListingSearchFragment::class.java)!!.view!!
        form.findViewById<DiamondShapeView>(R.id.diamondShapeView).buttons.first { it.text.toString() == shape }.performClick()
        form.findViewById<View>(R.id.searchButton).performClick()
        return activity
    }

    @Test
    fun aSearchListsTheShowSellersDiamondsAndOneOpensWithItsBooth() {
        val activity = searchShape("Round")
        // top returns null until the results fragment is added, so its view is waited for before
        // the list is read.
        idleUntil { activity.top(ShowListingDiamondResultFragment::class.java)?.view != null }
        val list = activity.top(ShowListingDiamondResultFragment::class.java)!!.view!!.findViewById<ListView>(R.id.diamonds_list)
        // two Round diamonds are listed by the show's sellers; the third Round's seller does not exhibit
        assertEquals(2, list.adapter.count)
        assertTrue(texts(activity.window.decorView).contains("2 Diamonds"))

        // performItemClick with a null view only fires the list's item-click listener for position
        // 0, which opens that diamond's page.
        list.performItemClick(null, 0, 0)
        idleUntil { activity.top(ShowListingDiamondFragment::class.java)?.view != null }
        val diamond = activity.top(ShowListingDiamondFragment::class.java)!!.view!!
        assertEquals("Round", diamond.findViewById<TextView>(R.id.shapeText).text.toString())
        // Which seller's diamond is at position 0 is not fixed here, so the seller name and the
        // booth are each checked against both exhibiting sellers.
        assertTrue(diamond.findViewById<TextView>(R.id.contactDetailsTitle).text.toString() in listOf("Seller 1", "Seller 2"))
        assertTrue(diamond.findViewById<TextView>(R.id.booth_location).text.toString() in listOf("Hall C - C-210", "Hall A - A-118"))
    }

    @Test
    fun aSearchTheShowHasNothingForSaysSoAndStaysOnTheForm() {
        // the one Cushion is listed by a seller who does not exhibit
        val activity = searchShape("Cushion")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.no_diamonds_found), org.robolectric.Shadows.shadowOf(dialog as AlertDialog).message.toString())
        // When nothing is found, the answer is an alert dialog and no result fragment is added, so
        // the form stays on top.
        assertNull(activity.top(ShowListingDiamondResultFragment::class.java))
    }

    @Test
    fun aClearedPriceNoLongerFiltersTheNextSearch() {
        val activity = openTradeShow(app)
        activity.findViewById<View>(R.id.btn_find_diamond).performClick()
        idleUntil { activity.top(ShowListingSearchFragment::class.java)?.view?.findViewById<DiamondShapeView>(R.id.diamondShapeView)?.buttons?.isNotEmpty() == true }
        val form = activity.top(ShowListingSearchFragment::class.java)!!.view!!
        form.findViewById<DiamondShapeView>(R.id.diamondShapeView).buttons.first { it.text.toString() == "Round" }.performClick()
        val price = form.findViewById<SearchFromToView>(R.id.priceFromTo)
        // a price per carat no listed Round reaches: nothing found, the form stays
        price.fromTextInput.setText("99999999")
        form.findViewById<View>(R.id.searchButton).performClick()
        // Dismissing the dialog leaves the form as it was, so the same form and price view are
        // reused for the second search.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).dismiss()

        // the price is cleared and the search run again: both show Rounds are listed
        price.fromTextInput.setText("")
        form.findViewById<View>(R.id.searchButton).performClick()
        idleUntil { activity.top(ShowListingDiamondResultFragment::class.java)?.view != null }
        val list = activity.top(ShowListingDiamondResultFragment::class.java)!!.view!!.findViewById<ListView>(R.id.diamonds_list)
        // Two items, the same count as the unfiltered Round search, shows the earlier price no
        // longer filters.
        assertEquals(2, list.adapter.count)
    }
}
