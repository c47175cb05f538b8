package content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shell.composeTexts
import shell.signIn
import shell.startShellStandIn
import stubs.backend.BackendServer

/** The dashboard Home's ad banner: the ad network's banner of ad unit 1 shows and its impression reaches the network (a class of its own: data loads in the background). */
@RunWith(RobolectricTestRunner::class)
class HomeBannerAdTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        resetAdKeys()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun homeShowsTheUnitOneBannerAndCountsItsImpression() {
        signIn(context, "member@example.test")
        val dashboard = shell.launchDashboard(context)

        // Ad unit 1's banners have ids of its placement (40N1) times ten, plus one or two.
        val unitOneBeacon = { r: String -> r.startsWith("GET /ads-api-native/beacon/") && r.substringAfterLast('/').toInt() / 10 % 100 == 1 }
        idleUntil { server.received().any(unitOneBeacon) }
        idleUntil { "Ad" in composeTexts(dashboard) }
        assertTrue(server.received().contains("GET /ads-api-native"))
    }
}
