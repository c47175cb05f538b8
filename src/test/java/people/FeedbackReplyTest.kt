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
/** In a class of its own, so that it runs in a JVM of its own (see RequestFeedbackTest). */
@RunWith(RobolectricTestRunner::class)
class FeedbackReplyTest {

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
     * Opens the profile by account id and waits for the company name, so the details have loaded.
     * It then scrolls to the first Feedback node and clicks it.
     */
    private fun openFeedbackOf(accountId: String, companyName: String) {
        openRoute("company_details_by_id", accountId)
        compose.waitForText(companyName)
        compose.onAllNodesWithText("Feedback")[0].performScrollTo().performClick()
    }

    @Test
    fun theCompanyRepliesToFeedbackAndDeletesItsReply() {
        // The returned object is kept, both for its comment id, which builds the reply and delete
        // tags, and for reading the stored reply.
        val feedback = server.directory.addFeedback(2002, 1001, "Negative", "Stones arrived late.", 3)
        openFeedbackOf("1001", "Levin Diamonds")
        compose.waitForText("Stones arrived late.")

        compose.onNodeWithTag("reply_${feedback.commentID}").performClick()
        val activity = compose.activityOf()
        // The dialog appears through a fragment transaction, so the test waits until the fragment
        // manager finds it under its class-name tag before touching its view.
        compose.waitFor { activity.supportFragmentManager.findFragmentByTag(FeedbackReplyDialogFragment::class.java.name) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(FeedbackReplyDialogFragment::class.java.name) as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.et_reply_message).setText("Sorry, a courier delay.")
        dialog.requireView().findViewById<Button>(R.id.btn_send_reply).performClick()
        // Idling the main looper lets the work posted by the send click run before the reply is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle()

        // The reply is shown prefixed with the replying company's name, Levin Diamonds for account
        // 1001.
        compose.waitForText("Levin Diamonds: Sorry, a courier delay.")
        assertEquals("Sorry, a courier delay.", feedback.replyMessage)

        compose.onNodeWithTag("delete_reply_${feedback.commentID}").performClick()
        // Both the record and the screen are awaited. The record clears when the delete request
        // arrives, but the text goes only once the list recomposes.
        compose.waitFor { feedback.replyMessage == null }
        compose.waitFor { compose.onAllNodesWithText("Levin Diamonds: Sorry, a courier delay.").fetchSemanticsNodes().isEmpty() }
        assertNull(feedback.replyMessage)
    }
}
