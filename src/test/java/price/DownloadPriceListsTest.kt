/*
 * Drives the price-list download screen end to end under Robolectric: each test signs in against a
 * fresh BackendServer, opens PriceActivity from the intent a plain host activity records for
 * PRICE_LIST_DOWNLOADS_ROUTE, and polls Compose text. The first test edits standIn.files before
 * the screen opens, so the listing reflects the change, then downloads one entry and compares the
 * saved file with standIn's content. The second empties standIn.sheets so the files request fails
 * and the error text must replace the spinner. Both tests end with waitForIdle, and tearDown stops
 * the server and unregisters the price listeners from the process-wide notifier.
 */
package price

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.price.impl.PriceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn
import java.io.File

/** Price-list downloads (route PRICE_LIST_DOWNLOADS_ROUTE): the back end's files, one downloaded into Downloads. */
@RunWith(RobolectricTestRunner::class)
class DownloadPriceListsTest {

    /**
     * An empty rule: the Compose content comes from the activity Robolectric builds in each test,
     * not from the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        // startSignedIn clears the price singletons before starting the server, so the clients the
        // screen builds talk to this test's server.
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    /**
     * True when any node holds exactly this text; unlike onNodeWithText it does not fail on zero
     * or several matches, so it can be polled inside waitUntil and negated.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aListedPriceListDownloadsIntoDownloads() {
        // Removed before the screen opens, because the listing is fetched when the activity
        // starts.
        standIn.files.remove("parcels.pdf")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("PRICE_LIST_DOWNLOADS_ROUTE", host)
        // navigate only records the intent on the host's shadow; the activity has to be built from
        // that intent explicitly.
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(PriceActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(PriceActivity::class.java, intent).setup()

        compose.waitUntil(10_000) { shown("Round Rupee") }
        assertTrue(shown("Pear") && shown("All"))
        // A file the back end does not have is not listed.
        assertTrue(!shown("Parcels"))

        compose.onNodeWithText("Round").performClick()
        // The file is read only after the confirmation text appears, so the read does not race the
        // download.
        compose.waitUntil(10_000) { shown("Round 2026-12-11.pdf was saved in Downloads.") }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Round 2026-12-11.pdf")
        // The saved text must equal what standIn holds under round.pdf, so the content reaches
        // Downloads unchanged.
        assertEquals(standIn.files["round.pdf"], file.readText())
        assertTrue(server.received().contains("GET /api/PriceListFiles"))
        compose.waitForIdle()
    }

    @Test
    fun aFailedListLoadShowsTheErrorInsteadOfSpinning() {
        // With no published list the back end answers the files request with an error.
        standIn.sheets.clear()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("PRICE_LIST_DOWNLOADS_ROUTE", host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        Robolectric.buildActivity(PriceActivity::class.java, intent).setup()

        // The wait ends only when the error text appears; a screen left on its spinner times out
        // after ten seconds and fails the test.
        compose.waitUntil(10_000) { shown("Something went wrong") }
        assertTrue(server.received().contains("GET /api/PriceListFilesInfo"))
        // The failed info request must leave no list entry on screen.
        assertTrue(!shown("Round"))
        compose.waitForIdle()
    }
}
