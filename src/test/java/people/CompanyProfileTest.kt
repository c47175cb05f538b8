package people

import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
        compose.onNodeWithText("67%").assertExists() // 2 positive of 3 feedback
        compose.onNodeWithText("35").assertExists() // jewelry lots published
        compose.onNodeWithText("1200").assertExists() // white diamonds listed
        compose.onNodeWithText("Lea Maes", substring = true).assertExists()
        assertTrue(server.received().containsAll(listOf("GET /api/IxdeTix/CompanyDetails/2001",
            "GET /jewelry/api/JewelryV2/SellerInfo/2001/JewelryCount", "GET /api/IxdeTix/Listings/2001")))
    }

    @Test
    fun requestingFeedbackFromTheCompanyReachesItAndConfirms() {
        openRoute("company_details_by_id", "2001")
        compose.waitForText("Antwerp Brilliants")

        compose.onNodeWithText("Request feedback").assertDoesNotExist()
        // The options button beside the title (it has no label of its own).
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Company details")))
            .filterToOne(!hasText("Company details") and !hasContentDescription("Back", substring = true)).performClick()
        compose.onNodeWithText("Request feedback").performClick()

        compose.waitForText("Your feedback request was sent to Antwerp Brilliants")
        val request = server.directory.requests().single()
        assertEquals(1001L, request.fromAccountID)
        assertEquals("rating", request.type)
    }
}
