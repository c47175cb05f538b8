package people

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import feedback3.AccountFeedback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** A company's endorsements, and endorsing a company that asked for it. */
@RunWith(RobolectricTestRunner::class)
class EndorsementsTest {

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
    fun endorsementsOfACompanyAreShownFromItsProfile() {
        openRoute("company_details_by_id", "2001")
        compose.waitForText("Antwerp Brilliants")
        // [0] takes the first node labelled Endorsement. It is scrolled into view first, so the
        // click lands even when the entry lies outside the visible part.
        compose.onAllNodesWithText("Endorsement")[0].performScrollTo().performClick()

        compose.waitForText("Reliable")
        assert(server.received().contains("GET /api/IxdeTix/Endorsements/mobile/2001"))
    }

    @Test
    fun anEndorsementRequestLeadsToEndorsingTheCompany() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = from.activityResultRegistry.register("endorse", ActivityResultContracts.StartActivityForResult()) {}
        // With false in AccountFeedback this route opens the endorsement choices.
        // LeaveFeedbackTest passes true to the same route and gets the feedback form instead.
        SdkConfig.getAppConfig().navigateForResultContract("DEEP_LINK_ROUTE", launcher, from,
            Holder(AccountFeedback("2003", "Ramat Gan Cutters", false)))
        start(shadowOf(from).nextStartedActivity)

        compose.waitForText("Fast payment")
        compose.onNodeWithContentDescription("Fast payment").performClick()
        compose.onNodeWithContentDescription("Reliable").performClick()
        compose.onNodeWithText("Done").performClick()

        compose.waitFor { server.directory.companyOf(2003)!!.endorsements.isNotEmpty() }
        // Each endorsement maps to the ids of the accounts that gave it, here only the signed-in
        // account 1001.
        assertEquals(mapOf("Fast payment" to listOf(1001L), "Reliable" to listOf(1001L)), server.directory.companyOf(2003)!!.endorsements)
    }
}
