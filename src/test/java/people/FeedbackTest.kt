package people

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.people.R
import com.zenvozo.people.member_directory.feedback.reply.FeedbackReplyDialogFragment
import feedback3.AccountFeedback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Feedback about a company: reading it, the company replying and taking its reply back. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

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

    /**
     * Scrolls first, because the Feedback entry may lie outside the visible part of the profile.
     * [0] takes the first of possibly several nodes with that text.
     */
    private fun openFeedbackOf(accountId: String, companyName: String) {
        openRoute("company_details_by_id", accountId)
        compose.waitForText(companyName)
        compose.onAllNodesWithText("Feedback")[0].performScrollTo().performClick()
    }

    @Test
    fun feedbackAboutACompanyIsListedFromItsProfile() {
        openFeedbackOf("2001", "Antwerp Brilliants")

        // Only the first comment is awaited. Once it shows, the others from the same response are
        // checked without waiting.
        compose.waitForText("Fast shipment, stones as described.")
        compose.onNodeWithText("Fair prices.").assertExists()
        compose.onNodeWithText("Late payment terms.").assertExists()
        compose.onNodeWithText("Mumbai Gems").assertExists() // who gave it
        // startsWith is used rather than an exact match, so query parameters after the account id
        // do not affect the check.
        assertTrue(server.received().any { it.startsWith("GET /api/IxdeTix/Feedback/AboutAccount/2001") })
    }
}
