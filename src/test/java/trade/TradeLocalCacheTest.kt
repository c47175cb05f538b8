package trade

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.GartaNixFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

/** The local trade cache (TradeDatabase): the Selling list opens on what the last load kept, before and without the server. */
@RunWith(RobolectricTestRunner::class)
class TradeLocalCacheTest {

    private lateinit var server: BackendServer

    @After
    fun tearDown() {
        server.stop()
        // startTrade installs a handler that ignores undeliverable RxJava errors; clearing it
        // keeps that leniency out of later tests.
        RxJavaPlugins.setErrorHandler(null)
    }

    private fun openTradeCenter(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GartaNixFragment.newInstance()).commitNow()
        return host
    }

    @Test
    fun sellingShowsTheCachedNegotiationsWhenTheServerCannotBeReached() {
        val (started, member) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        val trades = server.api(TradeApiStandIn::class.java)
        trades.addOffer(trades.addTrade(member, "Member Diamonds", 8301, "Round", 1.01, "F", "VS1", 9800.0), 9001, "Antwerp Buyers", 91, 9100.0)
        val online = openTradeCenter()
        // Waiting for the row lets the first load reach the screen before the server stops.
        waitUntil("the selling list") { rowWith(online, R.id.selling_items, "Antwerp Buyers") != null }
        online.finish()

        // The server is stopped before the second open, so that screen's server call fails and
        // only the cache can supply the row.
        server.stop()
        val offline = openTradeCenter()
        // The server's page fails (the error shows); the cached page stays.
        waitUntil("the failed load") { ShadowToast.getTextOfLatestToast() == offline.getString(R.string.unknown_error) }
        waitUntil("the cached negotiation") { rowWith(offline, R.id.selling_items, "Antwerp Buyers") != null }
    }
}
