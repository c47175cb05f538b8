/*
 * Opens the parcel results through their route with a Round-only request, waits for the found
 * parcel's row and checks that no Princess parcel is listed. It then taps the row and checks the
 * parcel's page. setUp clears the process-wide parcel repository, search service, sort store and
 * database so they are rebuilt over this test's server. The results activity is built from the
 * intent the route records on a host activity. The test reads both the list and the page from the
 * compose tree.
 */
package diamonddetails

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.diamonds.repository.DefaultParcelRepository
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import com.zenvozo.diamonds.impl.parcels.ParcelsActivity
import dia.startSignedIn
import diamonds.service.SearchRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import savedsearch.SavedSearchStoreImpl
import stubs.backend.BackendServer

/** The parcel results (route PARCELS_RESULT_ROUTE, the Diamonds tab's parcel search) and a parcel's page. */
@RunWith(RobolectricTestRunner::class)
class ParcelsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(app)
        // the parcel repository, its service and the sort store are one per process
        SearchRepository::class.java.getDeclaredField("currentInstance").apply { isAccessible = true }.set(null, null)
        DefaultParcelRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SavedSearchStoreImpl.instance = null
        SavedSearchesDatabase.instance = null
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Uses a whole-text match and polls for up to 10 seconds before failing.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theRouteListsTheFoundParcelsAndOneOpensItsPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val request = DiamondSearchRequest().apply { filter.shape.shapes = listOf("Round") }
        // The request is passed in a holder; the route only records its intent on the host, and
        // that intent is then used to build ParcelsActivity.
        SdkConfig.getAppConfig().navigateWithSpec("PARCELS_RESULT_ROUTE", host, Holder(request))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ParcelsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(ParcelsActivity::class.java, intent).setup()

        // A row shows shape, color and clarity joined by commas.
        awaitText("Round, G-H, SI1")
        compose.onNodeWithText("Results").assertExists()
        // No node containing "Princess" shows that the Round-only shape filter reached the search.
        assertEquals(0, compose.onAllNodes(hasText("Princess", substring = true)).fetchSemanticsNodes().size)

        // The page opens inside the same activity, so the test waits for its title in the same
        // compose tree.
        compose.onNodeWithText("Round, G-H, SI1").performClick()
        awaitText("Parcel details")
        compose.onNodeWithText("MELEE CALCULATOR").assertExists()
        // the seller's section (the results list stays composed underneath)
        assert(compose.onAllNodes(hasText("Surat Melee Co")).fetchSemanticsNodes().isNotEmpty())
        compose.waitForIdle()
    }
}
