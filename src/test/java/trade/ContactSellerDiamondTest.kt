/*
 * Follows the route chain by hand: "diamond details" with a DiamondIdSpec opens
 * DiamondDetailsActivity, and its Contact Seller button opens ContactActivity. Each activity is
 * built from the intent the one before it started, since Robolectric records starts without
 * launching them. The test waits for the stock number, then for the transaction-type spinner to
 * hold every entry of TradeApiStandIn.TRANSACTION_TYPES, then for Submit to be enabled. The single
 * offer on the diamond's trade must carry the member's account id, price 7500.0, type "Sale" and
 * the message as its last log entry.
 */
package trade

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.gartanix.specs.DiamondIdSpec
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.gartanix.impl.contact.ContactActivity
import dia.resetSearchProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.TradeApiStandIn

/**
 * Contact Seller on a diamond's details: the route "trade center contact seller diamond" opens the
 * contact screen for a result; the member's offer (price, transaction type, message) reaches the
 * seller on the back end.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSellerDiamondTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * The second value of startTrade's pair, compared with the offer's buyerAccountId.
     */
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
    fun contactingTheSellerFromTheDiamondsDetailsSendsTheOffer() {
        // The first diamond id known to the server's search API.
        val diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("diamond details", host, Holder(DiamondIdSpec(diamondId)))
        val details = Robolectric.buildActivity(DiamondDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // A filled stock number shows the details have loaded before the button is clicked.
        waitUntil("the diamond's details") { details.findViewById<TextView>(R.id.tv_stock_number).text.isNotEmpty() }

        details.findViewById<android.view.View>(R.id.btn_contact_seller).performClick()
        var started: android.content.Intent? = null
        // Each poll takes the next recorded for-result start off the queue. Starts of other
        // classes are passed over, and the wait ends on the one naming ContactActivity.
        waitUntil("the contact screen to open") {
            started = shadowOf(details).nextStartedActivityForResult?.intent
            started?.component?.className == ContactActivity::class.java.name
        }
        val contact = Robolectric.buildActivity(ContactActivity::class.java, started).setup().get()
        waitUntil("the seller's transaction types") {
            // The spinner is ready once its adapter holds one entry per transaction type.
            contact.findViewById<android.widget.Spinner>(R.id.spinner_transaction_type).adapter.count == TradeApiStandIn.TRANSACTION_TYPES.size
        }

        contact.findViewById<EditText>(R.id.price_total).setText("7500")
        contact.findViewById<EditText>(R.id.et_message).setText("Is it still available?")
        val submit = contact.findViewById<Button>(R.id.btn_submit)
        // Submit is clicked only after it turns enabled with both fields filled.
        waitUntil("Submit to be enabled") { submit.isEnabled }
        submit.performClick()
        waitUntil("the offer to be made") { contact.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(contact).resultCode)
        val trade = server.api(TradeApiStandIn::class.java).tradesOn("Diamond", diamondId.toLong()).single()
        val offer = trade.offers.single()
        assertEquals(memberId, offer.buyerAccountId)
        // A delta of 0.0 requires the typed "7500" to arrive as exactly 7500.0.
        assertEquals(7500.0, offer.buyerPrice, 0.0)
        // The test never changes the spinner, so "Sale" is whatever the spinner selects from the
        // start.
        assertEquals("Sale", offer.transactionType)
        assertEquals("Is it still available?", offer.log.last()["logText"])
    }
}
