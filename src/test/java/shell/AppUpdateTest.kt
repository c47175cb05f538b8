package shell

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.StartActivity
import com.zenvozo.app_update.AppUpdateActivity
import com.zenvozo.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.AgreementApiStandIn
import stubs.backend.BackendServer
import java.time.Duration
import java.util.Calendar

/**
 * The version check the dashboard runs against the back end's RN_App_Force_Update.json: a newer
 * required version opens the update screen, which back does not leave; the current version lets
 * the dashboard be and marks today as checked.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        // Last checked yesterday, so today's launch asks the back end.
        SdkConfig.getSessionProvider(context).updateLastCheckVersionDate(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Writes the forced-update JSON with a single enabled android entry that holds the given
     * UpdateVersion and a MinimumAndroid of 7. A later call puts a new file under the same name.
     */
    private fun requireVersion(version: String) {
        server.api(AgreementApiStandIn::class.java).putFile(
            "RN_App_Force_Update.json",
            "{\"platforms\":[{\"platform\":\"android\",\"isEnabled\":true,\"UpdateVersion\":\"$version\",\"MinimumAndroid\":7}]}"
        )
    }

    private fun checkedToday() = isSameDay(SdkConfig.getSessionProvider(context).lastCheckVersionDate)

    /**
     * Compares only the day of the year, so two dates with the same day number in different years
     * count as the same day.
     */
    private fun isSameDay(date: java.util.Date) =
        Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    /** Launches as Android does, opens the dashboard the start sent to, and runs it until [done]. */
    private fun launchDashboard(done: (DashboardActivity) -> Boolean): DashboardActivity {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        // Each pass advances the main looper by 50 ms of virtual time and sleeps 20 ms of real
        // time, which lets replies from background threads be posted back. The loop ends when done
        // is true or after 10 s of real time. It returns without failing in either case, so the
        // caller's assertions decide the outcome.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done(dashboard)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        idle()
        return dashboard
    }

    @Test
    fun aRequiredNewerVersionOpensTheUpdateScreenThatBackDoesNotLeave() {
        requireVersion("2.0")
        signIn(context, "member@example.test")

        // peek leaves the started intent in place, so nextStartedActivity on the next line can
        // still take it.
        val dashboard = launchDashboard { shadowOf(it).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(dashboard).nextStartedActivity!!
        assertEquals(AppUpdateActivity::class.java.name, next.component!!.className)

        val update = Robolectric.buildActivity(AppUpdateActivity::class.java, next).setup().get()
        idle()
        val texts = composeTexts(update).joinToString("\n")
        assertTrue(texts, texts.contains("Dear"))
        assertTrue(texts, texts.contains("This version of the app is no longer supported."))
        // Back on the update screen must not finish it.
        update.onBackPressedDispatcher.onBackPressed()
        assertFalse(update.isFinishing)
    }

    @Test
    fun aRequiredNewerVersionOpensTheUpdateScreenOnADeviceWithAPointRelease() {
        // Keeps the real RELEASE value so that the finally block can restore the static field for
        // later tests.
        val release = Build.VERSION.RELEASE
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "RELEASE", "8.1.0")
        try {
            requireVersion("2.0")
            signIn(context, "member@example.test")

            val dashboard = launchDashboard { shadowOf(it).peekNextStartedActivity() != null }
            assertEquals(AppUpdateActivity::class.java.name, shadowOf(dashboard).nextStartedActivity?.component?.className)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "RELEASE", release)
        }
    }

    @Test
    fun theCurrentVersionKeepsTheDashboardAndIsNotAskedAgainToday() {
        requireVersion("1.0")
        signIn(context, "member@example.test")

        // Waits until the check has saved today's date. At that point the dashboard must not have
        // started any activity.
        assertNull(shadowOf(launchDashboard { checkedToday() }).nextStartedActivity)
        assertTrue(checkedToday())

        // A newer required version published later today waits for tomorrow's check.
        requireVersion("2.0")
        // The condition is true at once, so the launch only runs idle. The 2.0 requirement is not
        // acted on, because today is already marked as checked.
        val again = launchDashboard { true }
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
