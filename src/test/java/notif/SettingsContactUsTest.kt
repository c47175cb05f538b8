/*
 * Opens the settings screen through the "settings" route for a signed-in member and checks that
 * Contact us starts Intercom's root activity. The route is fired from a bare Activity, and the
 * Intent it started is taken from that activity's shadow to build SettingsActivity. The Intercom
 * identity has to exist before the click; after the click the main looper is idled so posted work
 * runs.
 */
package notif

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.settings.SettingsActivity
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.IntercomRootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.signIn
import shell.startShellStandIn
import stubs.backend.BackendServer

/** The settings' Contact us: Intercom's messenger opens (Intercom keeps its first start, so a class of its own). */
@RunWith(RobolectricTestRunner::class)
class SettingsContactUsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        // Signs the member in only after the server is up.
        signIn(context, "member@example.test")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun contactUsOpensIntercomsMessenger() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("settings", from)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // The screen's start logs the member in to Intercom, which opens its messenger only for a known user.
        waitFor("the Intercom log-in") { Injector.get().userIdentity.identityExists() }
        // Clicked only once waitFor has seen an Intercom identity, as the messenger opens only for
        // a known user.
        settings.findViewById<View>(R.id.feedbackButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The started activity is read from the Application's shadow, not from the settings
        // activity's.
        assertEquals(IntercomRootActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component!!.className)
    }
}
