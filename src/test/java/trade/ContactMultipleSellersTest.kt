/*
 * Builds ContactMultipleSellersActivity from the intent ContactIntentContract creates for the
 * first two diamond ids DiamondSearchApiStandIn holds, then drives the screen's views. An empty
 * send shows the message error, and a filled one finishes the screen with RESULT_OK. The offers
 * TradeApiStandIn recorded are checked per diamond: the member's account id, the message as the
 * last log entry, and one group id shared by all. startTrade supplies both the server and the
 * member id, and resetSearchProviders runs after it in setUp.
 */
package trade

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.contact.intent.ContactIntentContract
import com.zenvozo.R
import com.zenvozo.gartanix.impl.contact.multiple.ContactMultipleSellersActivity
import dia.resetSearchProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Contact several sellers at once: the contact contract opens the screen for the chosen diamonds;
 * one message goes to each diamond's seller, the offers in one order.
 */
@RunWith(RobolectricTestRunner::class)
class ContactMultipleSellersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * The second value of startTrade's pair, compared with each offer's buyerAccountId.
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
    fun oneMessageMakesAnOfferOnEachDiamondInOneOrder() {
        // These two ids belong to different sellers, as the "2 sellers" count text confirms.
        val ids = server.api(DiamondSearchApiStandIn::class.java).ids().take(2)
        val intent = ContactIntentContract().createIntent(context, ids)
        val screen = Robolectric.buildActivity(ContactMultipleSellersActivity::class.java, intent).setup().get()
        val count = screen.findViewById<TextView>(R.id.tv_number_of_items)
        // The count stays empty until the chosen diamonds are loaded.
        waitUntil("the chosen diamonds") { count.text.isNotEmpty() }
        assertEquals("2 diamonds selected from 2 sellers", count.text.toString())

        // An empty message is refused on the screen.
        screen.findViewById<View>(R.id.fl_send).performClick()
        waitUntil("the message error") { screen.findViewById<View>(R.id.tv_message_error).visibility == View.VISIBLE }

        screen.findViewById<EditText>(R.id.et_message).setText("Please send your best prices")
        screen.findViewById<View>(R.id.fl_send).performClick()
        waitUntil("the offers to be made") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val trade = server.api(TradeApiStandIn::class.java)
        // For each diamond, single() requires exactly one trade holding exactly one offer.
        val offers = ids.map { trade.tradesOn("Diamond", it.toLong()).single().offers.single() }
        assertTrue(offers.all { it.buyerAccountId == memberId && it.log.last()["logText"] == "Please send your best prices" })
        // A set of group ids of size one means every offer belongs to the same order.
        assertEquals(1, offers.map { it.groupId }.toSet().size)
    }
}
