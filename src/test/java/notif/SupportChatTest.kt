/*
 * Checks that FeedbackModule's repository gets the Intercom user hash from the back end once,
 * answers a second call without a new request, and asks again after clearHashcode. Requests are
 * counted from the server's received lines by their path suffix.
 */
package notif

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import auth.startStandIn
import feedback.di.FeedbackModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.IntercomApiStandIn

/** The support chat's identity check: the Intercom user hash the back end gives, kept until cleared. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        signInMember(context, server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Counts every received request line that ends with the hash path, e.g. "GET
     * /api/Intercom/UserHash/Android".
     */
    private fun hashRequests() = server.received().count { it.endsWith("/api/Intercom/UserHash/Android") }

    @Test
    fun userHashIsFetchedOnceThenKeptUntilCleared() {
        val account = server.accounts().first { it.email == "member@example.test" }
        // The expected hash uses the same helper on "accountId_contactId"; account 5 with contact
        // 9 gives the hash of "5_9".
        val expected = IntercomApiStandIn.hash(account.accountId.toString() + "_" + account.contactId)
        val store = FeedbackModule.provideFeedbackRepository(context)

        // blockingGet waits for the Single's result, so the request count below is final.
        assertEquals(expected, store.fetchHashcode().blockingGet())
        assertEquals(expected, store.fetchHashcode().blockingGet())
        // The second call must be answered without a second request.
        assertEquals(1, hashRequests())

        store.clearHashcode()
        assertEquals(expected, store.fetchHashcode().blockingGet())
        // After clearHashcode the next call goes to the back end again, bringing the count to 2.
        assertEquals(2, hashRequests())
    }
}
