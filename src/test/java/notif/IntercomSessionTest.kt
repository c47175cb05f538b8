package notif

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shell.signIn
import shell.startShellStandIn
import stubs.backend.BackendServer
import stubs.backend.IntercomApiStandIn

/**
 * The support chat's identity: at the start of a signed-in member's first screen the session
 * (IntercomSessionManager) logs the member in to Intercom with the user hash the back end gives;
 * the app's log-out logs Intercom out.
 */
@RunWith(RobolectricTestRunner::class)
class IntercomSessionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        signIn(context, "member@example.test")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theSignedInMemberIsRegisteredWithIntercomWithTheUserHashUntilLogOut() {
        val account = server.accounts().first { it.email == "member@example.test" }
        // The identity Intercom should receive; account 7 with contact 3 would give "7_3".
        val userId = "${account.accountId}_${account.contactId}"

        // setup() runs the activity through create, start and resume, and that start is what sets
        // off the session's log-in.
        Robolectric.buildActivity(DashboardMoreMenuActivity::class.java,
            DashboardMoreMenuActivity.Launcher.createIntent(context)).setup()

        val identity = Injector.get().userIdentity
        // The log-in runs off the main thread, so this polls until the identity carries the
        // expected id.
        waitFor("the Intercom log-in") { identity.userId == userId }
        assertEquals(IntercomApiStandIn.hash(userId), identity.hmac)

        // Runs the app's log-out; blockingAwait waits for it to finish before Intercom's state is
        // checked.
        SdkConfig.getUserAgentFactory().perform(context, "Settings button", null).blockingAwait()

        assertFalse(Intercom.client().isUserLoggedIn())
    }
}
