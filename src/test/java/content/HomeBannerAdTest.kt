package content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.StartActivity
import com.zenvozo.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.composeTexts
import shell.idle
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
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(start).nextStartedActivity).setup().get().also { idle() }

        // Ad unit 1's banners have ids of its placement (40N1) times ten, plus one or two.
        val unitOneBeacon = { r: String -> r.startsWith("GET /ads-api-native/beacon/") && r.substringAfterLast('/').toInt() / 10 % 100 == 1 }
        idleUntil { server.received().any(unitOneBeacon) }
        idleUntil { "Ad" in composeTexts(dashboard) }
        assertTrue(server.received().contains("GET /ads-api-native"))
    }
}
