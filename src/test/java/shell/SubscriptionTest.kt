package shell

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.StartActivity
import com.zenvozo.dashboard.DashboardActivity
import com.zenvozo.dashboard.renew.RenewSubscriptionActivity
import com.zenvozo.login.LoginActivity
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
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * The subscription gate on the way to the dashboard (PlanExpiryChecker over the session's days
 * left): an expired plan is stopped on the expired screen, whose only ways on are logging in again
 * or customer service; a plan about to expire is warned over the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun subscriptionEndsIn(millis: Long) {
        // The end is now plus millis, so two hours means the plan ends later today.
        server.accounts().first { it.email == "member@example.test" }.subscriptionEndMillis = System.currentTimeMillis() + millis
    }

    /** Launches as Android does and opens the dashboard the start sent to. */
    private fun launchDashboard(): DashboardActivity {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get().also { idle() }
    }

    private fun click(activity: android.app.Activity, text: String) {
        // A node matches only if it has a click action itself and the text is on it or on a direct
        // child. Deeper text does not match, and first throws if nothing matches.
        val node = composeNodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } })
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun anExpiredPlanIsStoppedOnTheExpiredScreenAndCanOnlyLogInAgain() {
        // The plan's last day: the sign-in still lets it in, with no whole day left.
        subscriptionEndsIn(TimeUnit.HOURS.toMillis(2))
        signIn(context, "member@example.test")

        val dashboard = launchDashboard()
        assertTrue(dashboard.isFinishing)
        // No fragment tagged "dashboard" was added before the dashboard finished.
        assertNull(dashboard.supportFragmentManager.findFragmentByTag("dashboard"))
        val next: Intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(RenewSubscriptionActivity::class.java.name, next.component!!.className)

        val renew = Robolectric.buildActivity(RenewSubscriptionActivity::class.java, next).setup().get()
        idle()
        val texts = composeTexts(renew).joinToString("\n")
        // The joined texts are the failure message, so a miss shows everything on screen.
        assertTrue(texts, texts.contains("Dear Dana Levin,"))
        assertTrue(texts, texts.contains("subscription expired on"))
        renew.onBackPressed()
        // Back does not leave the expired screen.
        assertFalse(renew.isFinishing)

        click(renew, "Log in")
        val login = shadowOf(renew).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The "Log in" button also ends the session.
        assertFalse(SdkConfig.getSessionProvider(context).isLoggedIn)
    }

    @Test
    fun aPlanAboutToExpireIsWarnedOverTheDashboardAndRemindLaterClosesTheWarning() {
        // This is five whole days plus two hours, so the days left still count five while the test
        // runs.
        subscriptionEndsIn(TimeUnit.DAYS.toMillis(5) + TimeUnit.HOURS.toMillis(2))
        signIn(context, "member@example.test")

        val dashboard = launchDashboard()
        // A warning leaves the dashboard open under it.
        assertFalse(dashboard.isFinishing)
        val next: Intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(RenewSubscriptionActivity::class.java.name, next.component!!.className)

        val warning = Robolectric.buildActivity(RenewSubscriptionActivity::class.java, next).setup().get()
        idle()
        val texts = composeTexts(warning).joinToString("\n")
        assertTrue(texts, texts.contains("subscription expires on"))
        click(warning, "Remind me later")
        // "Remind me later" closes the warning.
        assertTrue(warning.isFinishing)
        // Reminded today: the next launch shows no warning.
        assertNull(shadowOf(launchDashboard()).nextStartedActivity)
    }
}
