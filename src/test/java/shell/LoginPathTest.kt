package shell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthModule
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import auth.submitLoginPage
import com.zenvozo.R
import com.zenvozo.StartActivity
import com.zenvozo.diamonds.impl.showlisting.ShowListingsActivity
import com.zenvozo.login.LoginActivity
import com.zenvozo.news.presentation.NewsActivity
import com.zenvozo.login.agreement.AgreementFragment
import com.zenvozo.login.agreement.AgreementViewModel
import com.zenvozo.login.auth0.LoginAuth0ViewModel
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import stubs.backend.BackendServer

/**
 * The start's path as a user meets it: the launcher sends a signed-out user to the welcome screen,
 * "Log in" opens the web sign-in (News articles and the trade show open theirs), and a signed-in member (a new one after signing each
 * missing agreement) goes on to the dashboard route with the push's extras (the test holds the route's end; DashboardTest follows a signed-in launch onto the dashboard).
 */
@RunWith(RobolectricTestRunner::class)
class LoginPathTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * This holds one entry per time the route was reached; an entry is null when the holder was
     * null.
     */
    private val dashboard = mutableListOf<DeeplinkSpec?>()

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<DeeplinkSpec> {
            override fun getTitle() = "dashboard"
            override fun accept(context: Context, holder: Holder<DeeplinkSpec>?) {
                dashboard += holder?.value
            }
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Launches the app from a push tap and follows the start to the screen it opens. */
    private fun openWelcomeScreen(): LoginActivity {
        // This is the launcher's intent, plus the push extra that the route is expected to carry
        // through.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra("notification_name", "Offer")
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        val next = shadowOf(start).nextStartedActivity
        // A signed-out start goes to LoginActivity.
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get().also { idle() }
    }

    /** The sign-in page's WebView hands the code of its redirect to the view model. */
    private fun signInOnTheWebPage(activity: LoginActivity, email: String) {
        tap(activity, "Log in")
        // This commits the fragment shown by the tap so that fragment_container holds it before
        // the lookup.
        activity.supportFragmentManager.executePendingTransactions()
        val signIn = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // Scoping to the fragment returns the same view model instance the fragment uses.
        val viewModel = ViewModelProvider(signIn)[LoginAuth0ViewModel::class.java]
        // What the WebView reports once the sign-in page has loaded.
        viewModel.clearError()
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), email, "trade123")
        // The code is the text between "code=" and the next "&", so "…?code=ab12&state=x" gives
        // "ab12". join waits for the login job to finish before idling.
        runBlocking { viewModel.processAuth0Login(redirect.substringAfter("code=").substringBefore("&")).join() }
        idle()
    }

    @Test
    fun welcomeScreenLogsInThroughTheWebPageAndGoesOnToTheDashboard() {
        val activity = openWelcomeScreen()
        assertTrue(texts(activity).containsAll(listOf("English", "Log in")))

        signInOnTheWebPage(activity, "member@example.test")

        // single() fails if the route was reached zero times or more than once.
        assertEquals("Offer", dashboard.single()!!.extras!!.getString("notification_name"))
        assertTrue(activity.isFinishing)
        assertTrue(SdkConfig.getSessionProvider(context).isLoggedIn)
    }

    @Test
    fun aMissingAgreementOpensTheAgreementScreenInsteadOfTheDashboard() {
        val activity = openWelcomeScreen()

        // This account is missing agreements, so sign-in stops at the agreement screen.
        signInOnTheWebPage(activity, "new.member@example.test")

        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is AgreementFragment })
        // The agreement screen replaced the route, so the route recorded nothing.
        assertTrue(dashboard.isEmpty())
    }

    @Test
    fun aNewMemberSignsEachMissingAgreementInTurnAndReachesTheDashboard() {
        val activity = openWelcomeScreen()
        signInOnTheWebPage(activity, "new.member@example.test")
        activity.supportFragmentManager.executePendingTransactions()
        // The view model is taken from the AgreementFragment's scope, the one that screen uses.
        val agreement = ViewModelProvider(activity.supportFragmentManager.fragments.first { it is AgreementFragment })[AgreementViewModel::class.java]

        for (title in listOf("Price List Agreement", "Online Trading Agreement")) {
            // This waits until the loaded text names this agreement and loading has ended. orEmpty
            // counts a missing text as not yet loaded.
            waitFor { agreement.getState().agreement?.agreement?.agreement.orEmpty().contains(title) && !agreement.getState().isLoading }
            idle()
            // The agreements are signed in the listed order, one "Sign" tap each.
            tap(activity, "Sign")
        }

        waitFor { dashboard.isNotEmpty() }
        // received() records requests as "METHOD path" strings, one per agreement signed.
        assertTrue(server.received().containsAll(listOf("POST /api/Agreements/1", "POST /api/Agreements/2")))
        assertTrue(SdkConfig.getSessionProvider(context).isLoggedIn)
    }

    @Test
    fun aRemovedMemberSeesWhyTheLoginFailed() {
        server.accounts().first { it.email == "member@example.test" }.status = "Removed"
        val activity = openWelcomeScreen()

        signInOnTheWebPage(activity, "member@example.test")

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog is compared with the app's string for that id, not with a literal.
        assertEquals(context.getString(2131954463), shadowOf(dialog).message.toString())
        assertTrue(dashboard.isEmpty())
    }

    @Test
    fun theDeviceLimitSendsTheUserBackToLoginWithItsMessage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigation starts from a plain activity with Holder(true).
        SdkConfig.getAppConfig().navigate("clear_login", from as Context, Holder(true))

        // If the activity recorded no start, the application's shadow is checked instead.
        val next: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK must be among the intent's flags.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Building LoginActivity from that intent shows the message dialog.
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(2131952133), shadowOf(dialog).message.toString())
    }

    @Test
    fun theWelcomeScreensButtonsOpenTheNewsAndTheActiveTradeShow() {
        val welcome = openWelcomeScreen()
        tap(welcome, "News articles")
        assertEquals(NewsActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        tap(welcome, texts(welcome).first { it.startsWith("Enter ") })
        assertEquals(ShowListingsActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    private fun waitFor(done: () -> Boolean) {
        // It polls up to 100 times, idling between checks, and returns as soon as done() holds. If
        // done() still fails after that, check throws IllegalStateException.
        repeat(100) { if (done()) return; idle() }
        check(done()) { "not reached in time" }
    }

    /** Runs the main looper for a while (the sign-in's loading dialog animates without end). */
    private fun idle() {
        // Unlike the shared idle(), each round also sleeps, giving background threads real time to
        // run.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
    }

    private fun tap(activity: Activity, text: String) {
        // This finds the first node with exactly this text. first throws if no such node exists.
        val node = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        var clickable: SemanticsNode? = node
        // It climbs to the nearest ancestor that has a click action, since the text node itself
        // may not have one. If none is found, the !! throws.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * The unmerged tree keeps each text on its own node.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This lists the node and then its descendants, depth first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
