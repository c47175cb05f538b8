/*
 * Opens a lot's details through its route and reads the per-piece prices of its delivery-location
 * rows. One test uses a lot that another account owns, added straight to the back end; the other
 * uses an uploaded lot of the member, which it then shares. Sharing goes through the share
 * button's dialog and its contacts choice, then through a ShareItemActivity built from the intent
 * the details started. The result is read from the shares the back end recorded.
 */
package jew

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.jewelry4.Jewelry
import com.google.gson.Gson
import app.model.holder.LotRef
import app.result.Holder
import chat.rowsOf
import com.zenvozo.R
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.share.impl.ChooseShareTypeDialogFragment
import com.zenvozo.share.impl.ShareItemActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import price.startSignedIn
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn
import stubs.backend.MyContactsApiStandIn
import stubs.backend.ShareApiStandIn

/** A listed jewelry item's details show its prices, and its share button shares it with a contact of the member's. */
@RunWith(RobolectricTestRunner::class)
class JewelryShareTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The price per piece in a delivery location's row (the ships-from one's is not shown). */
    private fun prices(v: View): List<String> = if (v.id == R.id.tv_price_per_piece_value) listOf((v as TextView).text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { prices(g.getChildAt(it)) } }.orEmpty()

    /** Each row of the delivery locations, scrolled to in turn. */
    private fun shown(details: JewelryActivity): List<String> {
        // A missing list yields an empty result, so waitFor keeps polling until the screen has
        // loaded.
        val list = details.findViewById<RecyclerView>(R.id.rv_delivery_locations) ?: return emptyList()
        // Only on-screen positions have bound rows, so the list is scrolled to each adapter
        // position in turn and the visible prices are collected. distinct drops prices collected
        // again from rows that stay visible across scrolls.
        return (0 until (list.adapter?.itemCount ?: 0)).flatMap { list.scrollToPosition(it); rowsOf(list).flatMap(::prices) }.distinct()
    }

    @Test
    fun anotherSellersItemShowsItsPrice() {
        // The lot is owned by an account other than the signed-in member.
        val seller = server.accounts().first { it.email != "member@example.test" }
        val bracelet = lot("Tennis bracelet", "B-1", "Bracelet").apply {
            // This added Europe price is not the ships-from one, so it is a price the details rows
            // show.
            deliveryLocationPrices.add(Jewelry.DeliveryLocationPrice(deliveryLocationName = "Europe", deliveryLocationPrice = 1800,
                currencyName = "USD", currencySymbol = "$", deliveryLocationPriceIsShippingFrom = false))
        }
        // The lot is stored as Gson's JSON tree of the Jewelry object, bypassing the member's
        // upload path.
        val id = server.api(JewelryApiStandIn::class.java).addLot(seller, Gson().toJsonTree(bracelet).asJsonObject)
        val details = openRoute("JEWELRY_DETAILS_ROUTE", Holder(LotRef(id, false)))
        waitFor { "$1,800" in shown(details) }
    }

    @Test
    fun aListedItemShowsItsPriceAndIsSharedWithThePickedContact() {
        val account = server.accounts().first { it.email == "member@example.test" }
        val ann = server.api(MyContactsApiStandIn::class.java).addContact(account, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        val ring = jewelryService(context).uploadJewelry(lot("Halo ring", "R-1").apply {
            deliveryLocationPrices.add(Jewelry.DeliveryLocationPrice(deliveryLocationName = "Europe", deliveryLocationPrice = 1100,
                currencyName = "USD", currencySymbol = "$", deliveryLocationPriceIsShippingFrom = false))
        }).blockingGet().data
        val details = openRoute("JEWELRY_DETAILS_ROUTE", Holder(LotRef(ring, false)))
        // Waits until two distinct prices are shown before checking for the Europe one.
        waitFor { shown(details).size == 2 }
        assertTrue("$1,100" in shown(details))

        details.findViewById<View>(R.id.toolbar_share_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = details.supportFragmentManager.findFragmentByTag(ChooseShareTypeDialogFragment::class.java.name) as ChooseShareTypeDialogFragment
        dialog.requireView().findViewById<TextView>(R.id.tv_share_contacts).performClick()
        // The share screen is built from the intent the details activity started on the contacts
        // choice.
        val share = Robolectric.buildActivity(ShareItemActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val contacts = share.findViewById<RecyclerView>(R.id.rv_contacts)
        waitFor { rowsOf(contacts).map { it.findViewById<TextView>(R.id.tv_contact_name).text.toString() } == listOf("Ann Smith") }
        rowsOf(contacts).single().performClick()
        // Draining the looper lets the contact selection settle before the share button is
        // pressed.
        ShadowLooper.idleMainLooper()
        share.findViewById<View>(R.id.btn_do_share).performClick()

        val shares = server.api(ShareApiStandIn::class.java)
        waitFor { shares.shares(account.accountId).isNotEmpty() }
        val shared = shares.shares(account.accountId).single()
        // Recorded as a private share of this ring to the picked contact, with JewelryListingV2 as
        // the share type.
        assertEquals(listOf("private", ann.id, ring, "JewelryListingV2"), listOf(shared.kind, shared.contactId, shared.itemId, shared.shareType))
    }
}
