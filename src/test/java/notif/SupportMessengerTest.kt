package notif

import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.IntercomRootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.idle
import shell.signIn
import shell.startShellStandIn
import shell.textViews
import stubs.backend.BackendServer

/** More → Support: Intercom, initialized by the start on the stand-in's workspace, opens its messenger. */
@RunWith(RobolectricTestRunner::class)
class SupportMessengerTest {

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
    fun supportOpensIntercomsMessenger() {
        val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java,
            DashboardMoreMenuActivity.Launcher.createIntent(context)).setup().get().also { idle() }
        val list = menu.findViewById<View>(com.zenvozo.R.id.rv_menu)
        // The menu's start logs the member in to Intercom, which opens its messenger only for a known user.
        waitFor("the Intercom log-in") { Injector.get().userIdentity.identityExists() }

        textViews(list).first { it.text.toString() == "Support" }
            .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }.performClick()
        idle()

        val started = shadowOf(context as Application).nextStartedActivity
        assertEquals(IntercomRootActivity::class.java.name, started.component!!.className)
        // The messenger's screens run on androidx.navigation's NavHost: it builds and stays open.
        val messenger = Robolectric.buildActivity(IntercomRootActivity::class.java, started).setup().get().also { idle() }
        assertFalse(messenger.isFinishing)
    }
}
