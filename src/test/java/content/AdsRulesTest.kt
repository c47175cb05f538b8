/*
 * Checks three ad rules by calling the app's service module providers directly, against the server
 * the test starts, without any screens. Each test runs its suspending call on the IO dispatcher
 * through io, then checks the returned values and the request lines the server recorded. setUp
 * clears the app settings and the cached ad keys, so no earlier test's state carries over.
 */
package content

import ads.AdUnit
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di3.ServiceModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.AdsApiStandIn
import stubs.backend.BackendServer

/** The ad rules the banners and interstitials rest on: placements from the network keys, rotation, one interstitial an hour. */
@RunWith(RobolectricTestRunner::class)
class AdsRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        // The keys' loader keeps network keys from an earlier test. Clearing it makes the first
        // call here fetch them again, which the request count relies on.
        resetAdKeys()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Blocks the test thread until the suspending block has finished on Dispatchers.IO.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun anAdUnitsPlacementComesFromTheNetworkKeys() {
        // The placement for UNIT_3 is expected to be the one the server's keys map to the Standard
        // network and unit3.
        val placement = io { ServiceModule.provideAuthRepository(context).getBannerId(AdUnit.UNIT_3) }

        assertEquals(AdsApiStandIn.placementId("Standard", "unit3").toString(), placement)
        // Exactly one POST to the bucket path means the keys were fetched once for this call.
        assertEquals(1, server.received().count { it == "POST /api/MobileBucket" })
    }

    @Test
    fun aPlacementsBannersRotate() {
        val placement = AdsApiStandIn.placementId("Standard", "unit1").toString()
        val load = ServiceModule.provideSessionRepository(context)

        val first = io { load.buildParams(placement) }
        val second = io { load.buildParams(placement) }

        // Two calls for the same placement give different banner ids, while the placement id stays
        // the same.
        assertNotEquals(first.bannerId, second.bannerId)
        assertEquals(placement.toInt(), second.placementId)
    }

    @Test
    fun anInterstitialIsShownAtMostOnceAnHour() {
        val placement = AdsApiStandIn.placementId("Standard", "unit4").toString()
        val interstitials = ServiceModule.provideOrderDataSource(context)

        // Both calls use the same placement back to back, well within an hour of each other.
        val first = io { interstitials.execute(placement) }
        val again = io { interstitials.execute(placement) }

        assertEquals(placement.toInt(), first!!.placementId)
        // The second call returns null. Only one GET to the native ads path was made, so the
        // second call never reached the server.
        assertNull(again)
        assertEquals(1, server.received().count { it == "GET /ads-api-native" })
    }
}
