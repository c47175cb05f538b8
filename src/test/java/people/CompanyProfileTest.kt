package people

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** A company's profile, reached by its route as contacts, jewelry, trades and notifications open it. */
@RunWith(RobolectricTestRunner::class)
class CompanyProfileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun profileShowsTheCompanyItsRatingListingsAndMembers() {
        openRoute("company_details_by_id", "2001")

        compose.waitForText("Antwerp Brilliants")
        compose.onNodeWithText("Dealers of round brilliants since 1988.").assertExists()
        // Two of three is 66.7%, so the screen shows the value rounded, not cut down to 66.
        compose.onNodeWithText("67%").assertExists() // 2 positive of 3 feedback
        compose.onNodeWithText("35").assertExists() // jewelry lots published
        compose.onNodeWithText("1200").assertExists() // white diamonds listed
        compose.onNodeWithText("Lea Maes", substring = true).assertExists()
        // containsAll ignores order and extra requests, so the three loads may arrive in any order
        // and other calls do not fail the test.
        assertTrue(server.received().containsAll(listOf("GET /api/IxdeTix/CompanyDetails/2001",
            "GET /jewelry/api/JewelryV2/SellerInfo/2001/JewelryCount", "GET /api/IxdeTix/Listings/2001")))
    }
}
