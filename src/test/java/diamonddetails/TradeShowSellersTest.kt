/*
 * Opens the active trade show and checks its header, its seller list and what tapping a seller
 * does. A signed-in member sees the seller's phone, website and booth, while a session started
 * through startStandIn alone is sent to lead registration. Both tests open the show on the backend
 * first. They then share openSellers, which waits for the header and for a list of exactly two
 * sellers.
 */
package diamonddetails

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.showlisting.ShowListingFragment
import com.zenvozo.diamonds.impl.showlisting.ShowListingSellerDetailsFragment
import com.zenvozo.diamonds.impl.showlisting.ShowListingSellersFragment
import com.zenvozo.register.LeadRegisterActivity
import dia.idleUntil
import dia.resetSearchProviders
import auth.startStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn

/** The active trade show (route SHOW_LISTING): its name and booth, its sellers and a seller's details. */
@RunWith(RobolectricTestRunner::class)
class TradeShowSellersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Nullable because each test starts its own server in its body; tearDown stops it only if one
     * was started.
     */
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun openSellers(): com.zenvozo.diamonds.impl.showlisting.ShowListingsActivity {
        resetSearchProviders()
        val activity = openTradeShow(app)
        // Waits until the show's name is among the header's texts, so the header has loaded before
        // its texts are checked. The booth line joins the venue, hall and booth given to openShow,
        // separated by spaces.
        idleUntil { activity.top(ShowListingFragment::class.java)?.view?.let { "Diamond Week" in texts(it) } == true }
        // the show's name, dates and the booth
        assertTrue(texts(activity.top(ShowListingFragment::class.java)!!.view).containsAll(
            listOf("Diamond Week", "2026-12-14 - 2026-12-17", "ZenvoZo Booth: Expo Center Hall B B-7")))
        activity.findViewById<android.view.View>(R.id.btn_find_people).performClick()
        // Passes once the sellers adapter holds exactly two items, the two sellers both tests
        // expect.
        idleUntil { activity.top(ShowListingSellersFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        return activity
    }

    @Test
    fun theShowListsItsSellersAndOneOpensWithPhoneAndWebsite() {
        server = signIn(app)
        server!!.api(DiamondApiStandIn::class.java).openShow("Diamond Week", "2026-12-14", "2026-12-17", "Expo Center", "Hall B", "B-7")
        val activity = openSellers()

        val list = activity.top(ShowListingSellersFragment::class.java)!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView only creates child views during layout, so it is measured and laid out on a
        // 1080 by 1920 area. Without this, childCount stays 0 and getChildAt returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Seller 1", "Seller 2"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.company_name).text.toString()
        })
        // The first child is the first listed seller, whose phone, website and booth are checked
        // below.
        list.getChildAt(0).performClick()
        idleUntil { activity.top(ShowListingSellerDetailsFragment::class.java)?.view != null }
        val details = activity.top(ShowListingSellerDetailsFragment::class.java)!!.view!!
        assertEquals("+3232345678", details.findViewById<TextView>(R.id.seller_phone).text.toString())
        assertEquals("https://seller1.example", details.findViewById<TextView>(R.id.company_web).text.toString())
        assertEquals("Hall C - C-210", details.findViewById<TextView>(R.id.booth_location).text.toString())
    }

    @Test
    fun aGuestTappingASellerIsAskedToRegisterAsALead() {
        server = startStandIn(app)
        server!!.api(DiamondApiStandIn::class.java).openShow("Diamond Week", "2026-12-14", "2026-12-17", "Expo Center", "Hall B", "B-7")
        val activity = openSellers()
        val list = activity.top(ShowListingSellersFragment::class.java)!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).performClick()
        // The tap does not open details. It starts an activity for a result, which is waited for
        // and then checked to be lead registration.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LeadRegisterActivity::class.java.name, started.intent.component!!.className)
        assertEquals(null, activity.top(ShowListingSellerDetailsFragment::class.java))
    }
}
