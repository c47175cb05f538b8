package trade

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.contact.intent.ContactIntentContract
import com.zenvozo.R
import com.zenvozo.gartanix.impl.contact.ContactActivity
import dia.resetSearchProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.TradeApiStandIn

/**
 * The contact screen opened with a diamond's id alone (the contact contract's single choice) loads
 * the diamond and shows only the transaction types the seller permits; the back end refuses a
 * second open offer on the same diamond and the screen says so and stays.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSellerRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private var memberId = 0L

    @Before
    fun setUp() {
        val started = startTrade(context)
        server = started.first
        memberId = started.second
        resetSearchProviders()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSecondOpenOfferOnTheDiamondIsRefused() {
        val diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
        val listing = server.api(DiamondSearchApiStandIn::class.java).listing(diamondId)
        val sellerId = listing.getAsJsonObject("seller").get("accountID").asLong
        val trade = server.api(TradeApiStandIn::class.java)
        trade.permit(sellerId, listOf("Memo"))
        trade.addOffer(trade.addTrade(sellerId, "Seller", diamondId.toLong(), "Round", 1.01, "G", "VS1", 8200.0), memberId, "Member", 1, 8000.0)

        val contact = Robolectric.buildActivity(ContactActivity::class.java, ContactIntentContract().createIntent(context, listOf(diamondId))).setup().get()
        val spinner = contact.findViewById<android.widget.Spinner>(R.id.spinner_transaction_type)
        waitUntil("the seller's transaction types") { spinner.adapter.count == 1 }
        assertEquals("Memo", spinner.adapter.getItem(0))
        assertEquals(true, contact.findViewById<TextView>(R.id.tv_requested_diamond).text.contains("Asking price"))

        contact.findViewById<EditText>(R.id.et_message).setText("Would you take 7000?")
        val submit = contact.findViewById<Button>(R.id.btn_submit)
        // the price is typed (in the focused field, the only one the widget hears) again until the price
        // calculator, which loads in the background, takes it
        val price = contact.findViewById<EditText>(R.id.price_total)
        waitUntil("Submit to be enabled") { price.requestFocus(); price.setText("7000"); submit.isEnabled }
        submit.performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Failed to create an offer" }

        assertFalse(contact.isFinishing)
        assertEquals(1, trade.tradesOn("Diamond", diamondId.toLong()).single().offers.size)
    }
}
