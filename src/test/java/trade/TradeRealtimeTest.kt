package trade

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.GartaNixFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.negotiation.realtime.NegotiationEventSubscriber
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn
import stubs.realtime.RealtimeServerStandIn
import stubs.realtime.RealtimeSetting

/**
 * Realtime negotiation updates: with the Selling list of the Trade Center open, the app's realtime
 * client (Ably's, pointed at the realtime stand-in) is attached to the member's channel, and a
 * buyer's new offer on another of the member's diamonds, made through the back-end stand-in, shows
 * on the list without the member doing anything.
 */
@RunWith(RobolectricTestRunner::class)
class TradeRealtimeTest {

    private lateinit var server: BackendServer
    private lateinit var realtime: RealtimeServerStandIn
    private var member = 0L

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (started, memberId) = startTrade(context)
        server = started
        member = memberId
        realtime = RealtimeSetting.start(server)
        val trades = server.api(TradeApiStandIn::class.java)
        trades.addOffer(trades.addTrade(member, "Member Diamonds", 8101, "Round", 1.01, "F", "VS1", 9800.0), 9001, "Antwerp Buyers", 71, 9100.0)
        trades.addTrade(member, "Member Diamonds", 8105, "Oval", 1.5, "E", "VVS2", 7400.0)
    }

    @After
    fun tearDown() {
        // The app's sign-out closes its realtime connection before the stand-in goes.
        val connected = realtime.isAttached("negotiations:$member")
        NegotiationEventSubscriber.instance?.onContextDetached(ApplicationProvider.getApplicationContext())
        if (connected) waitUntil("the realtime connection closed") { realtime.received.any { it.contains("\"action\":7") } }
        realtime.close()
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    /** A request of another member (a buyer on their own device) to the back-end stand-in. */
    private fun postAs(token: String, path: String, json: String): Int {
        val connection = URL(server.baseUrl() + "/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }

    @Test
    fun aBuyersNewOfferShowsOnTheOpenSellingList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GartaNixFragment.newInstance()).commitNow()
        waitUntil("the selling list") { rowWith(host, R.id.selling_items, "Antwerp Buyers") != null }
        waitUntil("the member's realtime channel") { realtime.isAttached("negotiations:$member") }

        val buyer = server.addAccount(BackendServer.Account(9003, 9903, "dubai@example.test", "dubai123").apply { companyName = "Dubai Traders" })
        server.openSession("dubai-token", buyer, System.currentTimeMillis() + 3_600_000)
        assertEquals(200, postAs("dubai-token", "api/Offers",
            """{"items":[{"sellerId":$member,"type":"Diamond","itemId":8105}],"buyerPrice":"7000","transactionType":"Sale","requestText":"Your best price?"}"""))

        waitUntil("the buyer's new negotiation on the list") { rowWith(host, R.id.selling_items, "Dubai Traders") != null }
    }
}
