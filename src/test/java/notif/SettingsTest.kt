/*
 * Checks the settings screen opened by the "settings" route: title and app version, current plan,
 * a legal document, regional offices, languages, notification settings, log-out and the hidden
 * debug options. Each test opens the screen through open(), which also asserts that the route
 * targets SettingsActivity. Sub-pages open inside the same activity, so tests tap a row, idle the
 * main looper and then read the toolbar title and views of that same activity. The account id from
 * signInMember is kept so the notification test can read the saved settings back from the back
 * end.
 */
package notif

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import auth.startStandIn
import com.zenvozo.R
import com.zenvozo.settings.SettingsActivity
import com.zenvozo.settings.notifications.NotificationsSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.NotificationsApiStandIn

/** The settings, opened by the route "settings": plan, legal documents, offices, notification settings, version. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Set in setUp from signInMember and used to look up this member's notification settings.
     */
    private var accountId = 0L

    @Before
    fun setUp() {
        server = startStandIn(context)
        forgetNotificationsService()
        accountId = signInMember(context, server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("settings", from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /**
     * Collects texts depth-first; a row holding a TextView "English" and an ImageView gives
     * ["English"], and Buttons count too, as they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Idling the main looper runs the work the click posted before the test reads the screen.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The toolbar title changes as sub-pages open, so it tells which page is showing.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun routeOpensTheSettingsWithTheAppVersion() {
        val activity = open()

        assertEquals(context.getString(R.string.settings), title(activity))
        // The expected text is the version name followed by the version code in brackets.
        assertEquals("1.0 (1)", activity.findViewById<TextView>(R.id.tv_app_version).text.toString())
    }

    @Test
    fun currentPlanShowsTheMembersPackage() {
        val activity = open()

        tap(activity, R.id.currentPlanButton)

        assertEquals(context.getString(R.string.settings_current_plan), title(activity))
        assertEquals("Premium", activity.findViewById<TextView>(R.id.tv_subscription_type).text.toString())
    }

    @Test
    fun legalDocumentIsLoadedFromTheBackEnd() {
        val activity = open()

        tap(activity, R.id.privacyPolicyButton)

        val webView = activity.findViewById<WebView>(R.id.webView)
        // The document arrives from the back end asynchronously, so the WebView has no loaded data
        // until then.
        waitFor("the document") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Privacy policy"))
        assertEquals(context.getString(R.string.privacy_policy), title(activity))
    }

    @Test
    fun regionalOfficesAreListedByCountry() {
        val activity = open()

        tap(activity, R.id.regionalOffices)

        val offices = activity.findViewById<ViewGroup>(R.id.ll_offices)
        // All three offices must be added before their titles are read in the given order.
        waitFor("the offices") { offices.childCount == 3 }
        assertEquals(listOf("United States, New York", "Belgium, Antwerp", "International, Support"),
            (0 until 3).map { offices.getChildAt(it).findViewById<TextView>(R.id.tv_office_title).text.toString() })
    }

    @Test
    fun languageChoiceMovesTheMark() {
        val activity = open()
        tap(activity, R.id.languagesButton)
        val list = activity.findViewById<RecyclerView>(R.id.language_rv)
        // The RecyclerView has no child rows until it is measured and laid out, so an exact size
        // of 1080 by 2000 is forced here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        // Only the first text of each row is compared, so other texts in a row don't matter.
        assertEquals(listOf("English", "简体中文", "繁體中文", "हिन्दी"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })
        assertEquals(context.getString(R.string.language_settings), title(activity))
    }

    @Test
    fun notificationSettingsSwitchStopsTheEmailsOfAType() {
        val activity = open()
        tap(activity, R.id.notificationsButton)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationsSettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(NotificationsSettingsActivity::class.java, intent).setup().get()
        val news = settings.findViewById<ViewGroup>(R.id.view_news_settings)
        val rows = news.findViewById<RecyclerView>(R.id.rv_distributions)
        // Layout is redone inside each check, because rows that arrive after a layout pass are
        // only bound on the next one.
        fun layout() {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1000)
        }
        // Two rows must be bound and the first row's switch on before it is clicked.
        waitFor("the settings") { layout(); rows.childCount == 2 && rows.getChildAt(0).findViewById<SwitchCompat>(R.id.switch_is_distribution_enabled).isChecked }

        // Turning off the first row's switch should leave "push" as the only distribution of the
        // "News" type.
        rows.getChildAt(0).findViewById<SwitchCompat>(R.id.switch_is_distribution_enabled).performClick()

        val stand = server.api(NotificationsApiStandIn::class.java)
        waitFor("the saved setting") {
            // Each setting is a JSON object whose "distribution" array is compared as a list of
            // strings.
            stand.settingsOf(accountId).first { it.get("type").asString == "News" }.getAsJsonArray("distribution").map { it.asString } == listOf("push")
        }
    }

    @Test
    fun logOutEndsTheSessionAndGoesToLogin() {
        val reached = mutableListOf<String>()
        // The "clear_login" route only records that it was reached, so the log-out flow can be
        // observed without a real login screen.
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Any> {
            override fun getTitle() = "clear_login"
            override fun accept(context: Context, holder: Holder<Any>?) {
                reached += "clear_login"
            }
        })
        val activity = open()

        tap(activity, R.id.logoutButton)

        waitFor("log-out") { reached.isNotEmpty() }
        // Log-out must both finish the settings screen and leave the session provider signed out.
        assertTrue(activity.isFinishing)
        assertTrue(!SdkConfig.getSessionProvider(context).isLoggedIn)
    }

    @Test
    fun sevenQuickTapsOnTheVersionRevealTheDebugOptions() {
        val activity = open()
        val debug = activity.findViewById<View>(R.id.stagingLayout)

        // Six taps leave the debug layout hidden; the seventh shows it and sets the session
        // provider's staging flag.
        repeat(6) { tap(activity, R.id.versionLayout) }
        assertEquals(View.GONE, debug.visibility)
        tap(activity, R.id.versionLayout)

        assertEquals(View.VISIBLE, debug.visibility)
        assertTrue(SdkConfig.getSessionProvider(context).isStagingVisible)
    }
}
