package people

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import feedback3.AccountFeedback
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Feedback is sent only with a text and both confirmations ticked. */
@RunWith(RobolectricTestRunner::class)
class AddFeedbackRulesTest {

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
    fun feedbackWithoutTextOrConfirmationsIsNotSent() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = from.activityResultRegistry.register("feedback", ActivityResultContracts.StartActivityForResult()) {}
        SdkConfig.getAppConfig().navigateForResultContract("DEEP_LINK_ROUTE", launcher, from,
            Holder(AccountFeedback("2003", "Ramat Gan Cutters", true)))
        start(shadowOf(from).nextStartedActivity)
        compose.waitForText("Ramat Gan Cutters")

        compose.onNodeWithText("Submit").performClick()

        compose.onAllNodesWithText("Please confirm").assertCountEquals(2)
        assertTrue(server.directory.feedbackAbout(2003).isEmpty())
        assertTrue(server.received().none { it == "POST /api/IxdeTix/Feedback" })
    }
}
