package people

import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Requesting feedback from a company, from its profile's options. A class of its own, so that it
 * runs in a JVM of its own: after another Compose test in the same process, the profile's answer,
 * written from a background thread while the screen first composed, now and then never redrew it.
 */
@RunWith(RobolectricTestRunner::class)
class RequestFeedbackTest {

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
