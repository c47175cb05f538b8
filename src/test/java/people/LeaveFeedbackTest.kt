package people

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import feedback3.AccountFeedback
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
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Leaving feedback about a company that asked for it (a phone-sized screen: the form does not scroll). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LeaveFeedbackTest {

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
    fun aFeedbackRequestLeadsToLeavingFeedbackWhichNeedsATextAndBothConfirmations() {
        // A bare activity acts as the calling screen. Only the launcher registered on it is needed
        // to follow the route for a result.
        val from = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val launcher = from.activityResultRegistry.register("feedback", ActivityResultContracts.StartActivityForResult()) {}
        SdkConfig.getAppConfig().navigateForResultContract("DEEP_LINK_ROUTE", launcher, from,
            Holder(AccountFeedback("2003", "Ramat Gan Cutters", true)))
        start(shadowOf(from).nextStartedActivity)
        compose.waitForText("Ramat Gan Cutters")

        compose.onNodeWithText("Submit").performClick()
        // There are two warnings, one for each unticked confirmation toggle.
        compose.onAllNodesWithText("Please confirm").assertCountEquals(2)
        assertTrue(server.directory.feedbackAbout(2003).isEmpty())

        // The form has a single text field, so the lone node with a set-text action is the comment
        // box.
        compose.onNode(hasSetTextAction()).performTextInput("Cut exactly as ordered.")
        compose.onAllNodes(isToggleable())[0].performClick() // my comments are factual
        compose.onAllNodes(isToggleable())[1].performClick() // I agree to the rating terms
        compose.onNodeWithText("Submit").performClick()

        compose.waitFor { server.directory.feedbackAbout(2003).isNotEmpty() }
        val left = server.directory.feedbackAbout(2003).single()
        assertEquals(1001L, left.fromAccountID)
        // Positive is the form's starting rating, since the test never picks one.
        assertEquals("Positive", left.ratingType)
        assertEquals("Cut exactly as ordered.", left.comment)
        assertEquals("Payment", left.reason) // the first reason is chosen at first
    }
}
