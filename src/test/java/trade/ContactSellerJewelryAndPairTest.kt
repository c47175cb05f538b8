/*
 * Drives the contact-seller screen end to end against a BackendServer started in setUp. Each test
 * reaches ContactActivity through a navigation route that carries its arguments in a Holder. It
 * rebuilds the activity from the intent the host started for a result, fills it in and submits it
 * through the shared submit helper, then reads the offers TradeApiStandIn recorded. The jewelry
 * route goes through SdkConfig.getNavigator with a request code, while the pair route goes through
 * SdkConfig.getAppConfig with an ActivityResultLauncher registered on a ComponentActivity. setUp
 * must run before any use of server or memberId.
 */
package trade

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.jewelry4.Jewelry
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.api.data.models.CompanyAccount
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.gartanix.impl.contact.ContactActivity
import contactmodel.ContactSellerArgs
import json.GsonProvider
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
 * Contact Seller on a jewelry item (route "trade center contact seller jewelry", for a result under
 * the details' request code) and on a matched pair (route "trade center contact seller pair"): the
 * offer reaches the seller on the back end.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSellerJewelryAndPairTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * The signed-in member's account id from startTrade; every offer the screen makes is expected
     * to carry it as buyerAccountId. It stays 0 only until setUp runs.
     */
    private var memberId = 0L

    @Before
    fun setUp() {
        // startTrade returns the running server as first and the member's account id as second.
        val started = startTrade(context)
        server = started.first
        memberId = started.second
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Both tests use this helper. It waits for the transaction-type spinner to fill, types the
     * message, waits for Submit to enable and clicks it, then waits for the activity to finish.
     * The order matters: the click only counts once the button is enabled, and the result code is
     * read only after finishing has begun.
     */
    private fun submit(contact: ContactActivity, message: String) {
        waitUntil("the seller's transaction types") { contact.findViewById<android.widget.Spinner>(R.id.spinner_transaction_type).adapter.count > 0 }
        contact.findViewById<EditText>(R.id.et_message).setText(message)
        val submit = contact.findViewById<Button>(R.id.btn_submit)
        waitUntil("Submit to be enabled") { submit.isEnabled }
        submit.performClick()
        waitUntil("the offer to be made") { contact.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(contact).resultCode)
    }

    @Test
    fun aJewelryItemsSellerGetsTheOfferAtTheTypedPrice() {
        // The jewelry is parsed through the app's Gson, so the keys follow its serialized names;
        // lot 4401 is the id the offer is looked up by afterwards.
        val jewelry = GsonProvider.getGson().fromJson(
            """{"lotId": 4401, "lotSku": "R-1", "jewelryType": "Ring", "lotTitle": "Halo ring", "sellerInfoId": 502,
               "sellerInfo": {"sellerInfoId": 502, "sellerInfoCompanyName": "Seller 3"},
               "deliveryLocationPrices": [{"deliveryLocationPriceValue": 1800, "deliveryLocationPriceIsShippingFrom": true}]}""",
            Jewelry::class.java
        )
        val details = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 31 is the request code passed in ContactSellerArgs; the next assertion requires the
        // contact screen to be started for a result under that same code.
        SdkConfig.getNavigator().navigate("trade center contact seller jewelry", details, Holder(ContactSellerArgs(jewelry, 31)))
        val started = shadowOf(details).nextStartedActivityForResult
        assertEquals(31, started.requestCode)
        // Robolectric only records the start, so the recorded intent is replayed into a freshly
        // built ContactActivity.
        val contact = Robolectric.buildActivity(ContactActivity::class.java, started.intent).setup().get()

        // The typed 1500 must override the listed 1800, since offer.buyerPrice is expected to be
        // 1500.0.
        contact.findViewById<EditText>(R.id.jewelry_price).setText("1500")
        submit(contact, "Can you hold it for a week?")

        // single() fails the test unless lot 4401 has exactly one trade holding exactly one offer.
        val offer = server.api(TradeApiStandIn::class.java).tradesOn("Jewelry", 4401).single().offers.single()
        assertEquals(memberId, offer.buyerAccountId)
        assertEquals(1500.0, offer.buyerPrice, 0.0)
    }

    @Test
    fun aMatchedPairsTwoDiamondsGoToTheSellerInOneOrder() {
        // Both diamonds share seller account 501 and identical grading and price; only their ids
        // differ.
        fun diamond(id: Int) = Diamond().apply {
            diamondID = id
            seller = CompanyAccount().apply { accountID = 501 }
            shape = "Round"; size = 0.5; color = "F"; clarity = "VS1"; totalPrice = 2000.0
        }
        val details = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The pair route needs an ActivityResultLauncher, so one is registered with an empty
        // callback; launching it shows up as the host's next activity started for a result.
        val launcher = details.activityResultRegistry.register("contact", ActivityResultContracts.StartActivityForResult()) {}
        SdkConfig.getAppConfig().navigate("trade center contact seller pair", launcher, details, Holder(DiamondPair(diamond(9101), diamond(9102))))
        val contact = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent).setup().get()

        submit(contact, "Interested in the pair")

        val trade = server.api(TradeApiStandIn::class.java)
        val offers = listOf(9101L, 9102L).map { trade.tradesOn("Diamond", it).single().offers.single() }
        // A set of size 1 means both offers carry the same groupId, so the pair went to the seller
        // as one order.
        assertEquals(1, offers.map { it.groupId }.toSet().size)
        assertEquals(listOf(memberId, memberId), offers.map { it.buyerAccountId })
    }
}
