/*
 * Checks two settings rows for a signed-in member: Permissions lists the features the back end
 * marks as locked for the account, and the chat-language button starts ChatSettingsActivity. setUp
 * keeps an order: the server starts, forgetNotificationsService runs, a locked feature is added to
 * the member's account, and only then does signInMember run. Each test opens the settings through
 * open(), which fires the route from a bare activity and builds SettingsActivity from the Intent
 * that activity started.
 */
package notif

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import auth.startStandIn
import com.zenvozo.R
import com.zenvozo.settings.SettingsActivity
import com.zenvozo.settings.chat.ChatSettingsActivity
import com.zenvozo.settings.permissions.PermissionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Settings: the member's locked features (permissions) and the way to the chat settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsPermissionsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        forgetNotificationsService()
        // The entry has an id, a name and a message; the permissions screen is expected to show it
        // as "name: message".
        server.accounts().first { it.email == "member@example.test" }.lockedFeatures +=
            mapOf("id" to 3, "name" to "feature_calculator", "message" to "The calculator is not in your plan")
        signInMember(context, server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The route starts SettingsActivity from a plain Activity; the Intent is taken from that
     * activity's shadow and built into a running screen.
     */
    private fun open(): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("settings", from)
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun permissionsListTheFeaturesLockedForTheMember() {
        val settings = open()
        settings.findViewById<View>(R.id.btn_permissions).performClick()

        // The click only records the start, so PermissionsActivity is built by hand from that
        // Intent.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PermissionsActivity::class.java.name, intent.component!!.className)
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java, intent).setup().get()
        val list = permissions.findViewById<ViewGroup>(R.id.ll_permissions)
        // Exactly one row is expected, and every child is cast to TextView, so a child of any
        // other view type would throw ClassCastException.
        assertEquals(listOf("feature_calculator: The calculator is not in your plan"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun chatSettingsOpenFromTheSettings() {
        val settings = open()
        settings.findViewById<View>(R.id.chat_languages_button).performClick()

        assertEquals(ChatSettingsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
