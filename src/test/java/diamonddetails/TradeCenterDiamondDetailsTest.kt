/*
 * Checks the route the trade center uses to open a diamond. A diamond fetched from the search
 * repository is wrapped in a spec and sent through the navigator, and the started intent must name
 * the details screen and carry the trade-center flag. The details screen built from that intent
 * must then show the diamond's stock number.
 */
package diamonddetails

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.gartanix.specs.DiamondDetailFromGartaNixSpec
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import dia.resetSearchProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/** A trade item's diamond opened by the route the trade center uses ("diamond details from trade center"). */
@RunWith(RobolectricTestRunner::class)
class TradeCenterDiamondDetailsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @After
    fun tearDown() = server.stop()

    @Test
    fun theTradeCentersRouteOpensTheDiamondsDetails() {
        server = signIn(app)
        resetSearchProviders()
        val id = server.api(DiamondSearchApiStandIn::class.java).ids().first()
        // The id is the backend's first listed stone; data!! fails the test if the repository
        // returns no diamond.
        val diamond = dia.searchRepository(app).getDiamond(id, null).blockingGet().data!!

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // as TradeItemNavigator does, with a Context
        SdkConfig.getAppConfig().navigate("diamond details from trade center", host as android.content.Context, Holder(DiamondDetailFromGartaNixSpec(diamond, false, true)))
        // With a plain host activity, Robolectric records the intent instead of starting the
        // screen, so the intent can be inspected and then used to build the screen.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DiamondDetailsActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("diamond is from trade center", false))
        val activity = Robolectric.buildActivity(DiamondDetailsActivity::class.java, intent).setup().get()
        val stock = activity.findViewById<TextView>(R.id.tv_stock_number)
        // The stock number is filled in asynchronously. The loop drains the main looper every 20
        // ms for at most 10 seconds and stops as soon as the text is non-empty.
        val until = System.currentTimeMillis() + 10_000
        while (stock.text.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // For a stone whose id is 5, the field must read STK5.
        assertEquals("STK$id", stock.text.toString())
    }
}
