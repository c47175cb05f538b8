/*
 * Checks the price repository against standIn's current sheet: observeReady loads the list on
 * first use, and getPrice maps a requested carat, colour and clarity onto a sheet row and scales
 * that row's price by 100. The first test counts the withPriceChanges requests around a second
 * observeReady to show the loaded table is reused. The second changes standIn's current sheet only
 * after the load, then walks the settings route to Price Settings and Update now, and waits for
 * the success toast before reading the new price.
 */
package price

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn

/**
 * The cached price list: loaded from the back end once, then priced from the table it holds, and
 * loaded again on demand from the price settings (the settings route, Price Settings, Update now).
 */
@RunWith(RobolectricTestRunner::class)
class PriceCacheTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        // startSignedIn clears PriceCache.instance, so the repository built in each test loads
        // from this test's server.
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    @Test
    fun pricesLoadOnceForRoundAndPearAndLookUpByGrade() {
        val cache = PriceServiceModule.providePriceRepository(context)
        // blockingFirst waits for the repository's first emission, so every lookup below runs
        // against a loaded table.
        assertEquals(true, cache.observeReady().blockingFirst())
        assertTrue(server.received().contains("GET /api/PriceList/withPriceChanges"))

        val sheet = standIn.current()
        // A sheet value times 100 is pricePerCarat, and 1.2 ct takes the 1.0 row: a sheet price of
        // 120 there would read back as 12000.
        assertEquals(sheet.price("Round", 1.0, "G", "VS1")!! * 100, cache.getPrice("Round", 1.2, "G", "VS1").pricePerCarat)
        // 0.55 ct falls in the 0.5 row of the Pear sheet.
        assertEquals(sheet.price("Pear", 0.5, "D", "IF")!! * 100, cache.getPrice("Pear", 0.55, "D", "IF").pricePerCarat)
        // FL is priced as IF; sizes from 5 to 10 ct take the 5 ct row.
        assertEquals(sheet.price("Round", 1.0, "E", "IF")!! * 100, cache.getPrice("Round", 1.0, "E", "FL").pricePerCarat)
        assertEquals(sheet.price("Round", 5.0, "H", "SI1")!! * 100, cache.getPrice("Round", 7.5, "H", "SI1").pricePerCarat)

        // Counted before the second observeReady; an equal count after it shows no new list
        // request was made.
        val requests = server.received().count { it == "GET /api/PriceList/withPriceChanges" }
        cache.observeReady().blockingFirst()
        assertEquals(requests, server.received().count { it == "GET /api/PriceList/withPriceChanges" })
    }

    @Test
    fun updateNowInThePriceSettingsLoadsThePricesPublishedSince() {
        val cache = PriceServiceModule.providePriceRepository(context)
        cache.observeReady().blockingFirst()
        // Changed only on the server side after the cache has loaded, so the cache keeps the old
        // value until it is refreshed.
        standIn.current().set("Round", 1.0, "G", "VS1", 777)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("settings", host)
        // navigate only records the intent on the host's shadow; SettingsActivity is built from
        // that intent.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.priceSettingsButton).performClick()
        // The price settings show after the click's main-looper work runs, so the button is looked
        // up only once it exists.
        idleUntil { settings.findViewById<View>(R.id.updateNowButton) != null }
        settings.findViewById<View>(R.id.updateNowButton).performClick()

        // idleUntil runs the main looper up to 100 times with 50 ms pauses, so the toast posted
        // after the background reload can appear.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Prices updated successfully" }
        // The 777 set on the 1.0 ct row reads back as 777 × 100 = 77700 for 1.2 ct, showing the
        // cache took the updated sheet.
        assertEquals(77700, cache.getPrice("Round", 1.2, "G", "VS1").pricePerCarat)
    }
}
