/*
 * Drives the public share flow from start to finish under Robolectric. Each test shows the
 * share-type dialog on a bare host activity, taps "other apps", and launches the ShareItemActivity
 * intent this produces against a back-end server started for that test. The tests then work the
 * markup fields, the preview link and the app picker. They read back the shares and analytics
 * events the server's share and item-analytics APIs recorded, to check what the screen sent. setUp
 * must call startBackend before signIn because signing in uses that server, and tearDown stops the
 * server after every test.
 */
package chat

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.share.impl.ChooseShareTypeDialogFragment
import com.zenvozo.share.impl.ShareItemActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.ItemAnalyticApiStandIn
import stubs.backend.ShareApiStandIn

/**
 * Sharing a diamond publicly (social networks, other apps) from the details' share dialog: the
 * public share with the member's markup, its link reused while the markup stays, the pick logged.
 */
@RunWith(RobolectricTestRunner::class)
class ShareItemTest {

    /**
     * Application context that both the server start and the sign-in helper receive.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * setUp creates a new server for each test and tearDown stops it, so shares and events never
     * carry over from one test to the next.
     */
    private lateinit var server: BackendServer
    /**
     * The signed-in account; its accountId keys every share lookup and the logged event's account
     * check.
     */
    private lateinit var account: BackendServer.Account

    @Before
    fun setUp() {
        server = startBackend(context)
        account = signIn(context, server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** What the details screen does on its share button, then the member's pick of "other apps". */
    private fun openSocialShare(): Intent {
        // Any activity with a fragment manager can host the dialog; setup() brings it to the
        // resumed state so the dialog can be shown.
        val details = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Item 101, type "Diamond" and price 1000.0 come back in the assertions below: as the
        // share's itemId, as the event's itemType, and as the base of every total.
        ChooseShareTypeDialogFragment.show(101L, "Diamond", 1000.0, "Gem Co", 2002L, details.supportFragmentManager)
        // The dialog is added through a fragment transaction, so the main looper has to run before
        // the fragment can be found by its tag.
        ShadowLooper.idleMainLooper()
        // The cast throws if the fragment under that tag is not the dialog.
        val dialog = details.supportFragmentManager.findFragmentByTag(ChooseShareTypeDialogFragment::class.java.name) as ChooseShareTypeDialogFragment
        dialog.requireView().findViewById<TextView>(R.id.tv_share_other).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each call to
        // openSocialShare returns the intent its own tap started.
        return shadowOf(details).nextStartedActivity
    }

    @Test
    fun memberPreviewsTheDiamondPageWithTheMarkupAdded() {
        val intent = openSocialShare()
        // component!! throws if the dialog started an implicit intent, so this also checks that
        // the intent names its target.
        assertEquals(ShareItemActivity::class.java.name, intent.component!!.className)

        ActivityScenario.launch<ShareItemActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                // Social mode: no contact, a preview link, the price with the markup the member adds.
                assertTrue(activity.findViewById<TextView>(R.id.tv_preview).isShown)
                // Worked total: 1000 plus 10 percent is 1100, and adding the 50 dollars gives
                // 1150, shown grouped as "$ 1,150".
                activity.findViewById<EditText>(R.id.et_markup_percentage).setText("10")
                activity.findViewById<EditText>(R.id.et_markup_dollar).setText("50")
                assertEquals("$ 1,150", activity.findViewById<TextView>(R.id.tv_total_price).text.toString())
                activity.findViewById<TextView>(R.id.tv_preview).performClick()
            }
            val shares = server.api(ShareApiStandIn::class.java)
            // single() below then also fails if the tap created more than one share.
            waitFor("the public share") { shares.shares(account.accountId).isNotEmpty() }
            val share = shares.shares(account.accountId).single()
            assertEquals(101L, share.itemId)
            assertEquals("PublicDiamondsListing", share.shareType)
            assertTrue(share.showPrices)
            // The percent comes back as the text that was typed; the 50-dollar part is not among
            // the fields checked.
            assertEquals("10", share.markupPercent)
            scenario.onActivity { activity ->
                waitFor("the preview page") { shadowOf(activity).peekNextStartedActivity() != null }
                val page = shadowOf(activity).nextStartedActivity
                assertEquals(BrowserActivity::class.java.name, page.component!!.className)
                // The link is the server's base URL, "/share/" and the share id; it is searched
                // for in the extras' text form, so the name of the extra is not fixed.
                assertTrue(page.extras.toString().contains(server.baseUrl() + "/share/" + share.shareId))
            }
        }
    }

    @Test
    fun aMarkupTypedWithDecimalsKeepsThem() {
        ActivityScenario.launch<ShareItemActivity>(openSocialShare()).use { scenario ->
            scenario.onActivity { activity ->
                val percent = activity.findViewById<EditText>(R.id.et_markup_percentage)
                val dollar = activity.findViewById<EditText>(R.id.et_markup_dollar)
                "2.5".forEach { percent.append(it.toString()) }
                "1234.5".forEach { dollar.append(it.toString()) }
                // The whole part is grouped; the fraction stays as typed and counts in the total.
                assertEquals("2.5", percent.text.toString())
                assertEquals("1,234.5", dollar.text.toString())
                // Worked total: 2.5 percent of 1000 is 25, so 1000 + 25 + 1234.5 = 2259.5, which
                // shows rounded as "$ 2,260".
                assertEquals("$ 2,260", activity.findViewById<TextView>(R.id.tv_total_price).text.toString())
            }
        }
    }

    @Test
    fun theShareLinkIsReusedUntilTheMarkupChanges() {
        ActivityScenario.launch<ShareItemActivity>(openSocialShare()).use { scenario ->
            val shares = server.api(ShareApiStandIn::class.java)
            // Sets the percent and then taps preview, both on the main thread inside onActivity.
            fun preview(percent: String) {
                scenario.onActivity { activity ->
                    activity.findViewById<EditText>(R.id.et_markup_percentage).setText(percent)
                    activity.findViewById<TextView>(R.id.tv_preview).performClick()
                }
            }
            preview("5")
            // The first preview has to produce exactly one share before there is a link to reuse.
            waitFor("the first share") { shares.shares(account.accountId).size == 1 }
            // Consumes the first browser intent so that the check below reads the one started by
            // the second tap.
            scenario.onActivity { waitFor("the first preview") { shadowOf(it).nextStartedActivity != null } }
            // Same markup: the page opens again on the link already made.
            preview("5")
            // Checked straight away, with no wait for the server.
            scenario.onActivity { assertEquals(BrowserActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
            // There is still one share, so the repeated preview reused the existing link.
            assertEquals(1, shares.shares(account.accountId).size)
            // A different percent leads to a new share being requested.
            preview("7")
            waitFor("a new share for the new markup") { shares.shares(account.accountId).size == 2 }
            // last() is the newest share, and it carries the new markup, "7".
            assertEquals("7", shares.shares(account.accountId).last().markupPercent)
        }
    }

    @Test
    fun theAppTheMemberPicksIsLoggedAsTheItemShare() {
        ActivityScenario.launch<ShareItemActivity>(openSocialShare()).use { scenario ->
            scenario.onActivity { activity ->
                // What the system's app picker returns: the text share aimed at the chosen app.
                val chosen = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .setComponent(ComponentName("com.whatsapp", "com.whatsapp.Share"))
                // Hands the picker's result straight to the screen's only fragment, with request
                // code 100 and RESULT_OK; single() fails if the screen holds more than one
                // fragment.
                activity.supportFragmentManager.fragments.single().onActivityResult(100, Activity.RESULT_OK, chosen)
                // After a pick, the screen finishes itself.
                assertTrue(activity.isFinishing)
            }
            val analytics = server.api(ItemAnalyticApiStandIn::class.java)
            waitFor("the item event") { analytics.events().isNotEmpty() }
            // single() also checks that the pick logged exactly one event.
            val event = analytics.events().single()
            // The item id is logged as text, "101", although it was passed in as 101L.
            assertEquals("101", event.itemId)
            assertEquals("Diamond", event.itemType)
            // An app whose name is not among the known messengers is logged as a public share.
            assertEquals("mobileShareDiamondPublic", event.action)
            assertEquals(account.accountId, event.accountId)
        }
    }

    @Test
    fun theAppsOfferedForAPublicShareGetTheShareLink() {
        // One app on the device takes plain-text shares.
        val app = ComponentName("com.whatsapp", "com.whatsapp.Share")
        // Registering the activity with an ACTION_SEND, DEFAULT, text/plain filter lets
        // package-manager queries resolve it, so the screen has exactly one app to offer.
        shadowOf(context.packageManager).addActivityIfNotPresent(app)
        shadowOf(context.packageManager).addIntentFilterForActivity(app, android.content.IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })
        ActivityScenario.launch<ShareItemActivity>(openSocialShare()).use { scenario ->
            scenario.onActivity { it.findViewById<TextView>(R.id.btn_do_share).performClick() }
            val shares = server.api(ShareApiStandIn::class.java)
            waitFor("the public share") { shares.shares(account.accountId).isNotEmpty() }
            scenario.onActivity { activity ->
                waitFor("the app picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
                // nextStartedActivityForResult consumes the picker intent that peek only looked at
                // above.
                val picker = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.action)
                // The picker hands back the offered intent itself, so it must carry the link.
                @Suppress("DEPRECATION")
                val offered = picker.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
                // Exactly one intent is offered, aimed at the package registered above.
                assertEquals(listOf("com.whatsapp"), offered.map { it.`package` })
                val link = shares.shares(account.accountId).single().shareId
                // orEmpty() turns a missing EXTRA_TEXT into empty text, which fails the contains
                // check instead of throwing.
                offered.forEach { assertTrue(it.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains(link)) }
            }
        }
    }
}
