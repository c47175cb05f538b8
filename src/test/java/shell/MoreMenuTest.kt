package shell

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.favoritemenu.MenuDestination
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.contacts.impl.list.ContactsActivity
import com.zenvozo.news.presentation.NewsActivity
import com.zenvozo.register.auctions.AuctionsActivity
import com.zenvozo.settings.license.LicenseActivity
import market.TradingMode
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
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
import stubs.backend.BackendServer

/**
 * The dashboard's More menu, opened as the dashboard's More button opens it, for a signed-in
 * member: a group opens to its rows, a row opens its area's screen through the area's route (or
 * goes back to the dashboard for a tab), a long tap keeps a favourite, and a locked destination
 * tells why instead of opening.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {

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

    /**
     * idle() lets the menu's rows bind and lay out before they are searched.
     */
    private fun openMoreMenu(): DashboardMoreMenuActivity =
        Robolectric.buildActivity(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(context))
            .setup().get().also { idle() }

    private fun row(activity: Activity, text: String): View {
        val menu = activity.findViewById<View>(com.zenvozo.R.id.rv_menu)
        // This walks up from the matching TextView to the view whose parent is the menu itself,
        // the row that takes the click. If the text is not in the menu, first throws.
        return textViews(menu).first { it.text.toString() == text }.let { tv ->
            generateSequence(tv as View) { it.parent as? View }.first { it.parent === menu }
        }
    }

    private fun tapRow(activity: Activity, text: String) {
        // Idling after the click lets a group open or a navigation be posted.
        row(activity, text).performClick()
        idle()
    }

    @Test
    fun aDestinationInAGroupOpensItsAreasScreen() {
        signIn(context, "member@example.test")
        val menu = openMoreMenu()
        // substringBefore(" ") returns the whole name when it has no space.
        assertEquals("Dana", textViews(menu.window.decorView).first { it.id == com.zenvozo.R.id.tv_user_name }.text.toString().substringBefore(" "))

        tapRow(menu, "People")
        // "My Contacts" is only a row once "People" has opened, so the two taps must come in this
        // order.
        tapRow(menu, "My Contacts")

        assertEquals(ContactsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNewsEditorialAndAuctionRowsOpenTheirScreens() {
        signIn(context, "member@example.test")
        val menu = openMoreMenu()
        // Rows off screen are not children of the list, so it is scrolled to its last item first.
        menu.findViewById<RecyclerView>(com.zenvozo.R.id.rv_menu).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        idle()

        tapRow(menu, "Acme News")
        assertEquals(NewsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        tapRow(menu, "Editorial Information")
        val editorial = shadowOf(menu).nextStartedActivity
        assertEquals(LicenseActivity::class.java.name, editorial.component!!.className)
        // The default of 0 makes a missing extra fail this check.
        assertEquals(4, editorial.getIntExtra("license_url_extra_key", 0))
        tapRow(menu, "Auction Your Diamonds")
        val auctions = shadowOf(menu).nextStartedActivity
        assertEquals(AuctionsActivity::class.java.name, auctions.component!!.className)
        // The auction type travels as the enum's ordinal, and -1 marks a missing extra.
        assertEquals(TradingMode.OBDEVO.ordinal, auctions.getIntExtra("auction_type_extra_key", -1))
    }

    @Test
    fun aLongTapKeepsAFavouriteThatOpensItsTabOnTheDashboard() {
        signIn(context, "member@example.test")
        val first = openMoreMenu()
        // "Prices" is opened so that its "Calculator" row exists.
        tapRow(first, "Prices")
        row(first, "Calculator").performLongClick()
        idle()
        // The first menu is finished so that the second is a fresh instance.
        first.finish()

        val menu = openMoreMenu()
        // The favourite appears as a Compose node rather than in rv_menu.
        val favourite = composeNodes(menu).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Calculator" } }
        generateSequence(favourite) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // A favourite that is a tab returns RESULT_OK with its destination and finishes the menu,
        // so the dashboard opens the tab.
        assertEquals(Activity.RESULT_OK, shadowOf(menu).resultCode)
        assertEquals(MenuDestination.CALCULATOR, shadowOf(menu).resultIntent.getSerializableExtra("SELECTED_MENU_RESULT_EXTRA"))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun aLockedDestinationShowsWhyInsteadOfOpening() {
        // The lock is added before signIn so that the signed-in session carries it.
        server.accounts().first { it.email == "member@example.test" }.lockedFeatures +=
            mapOf("id" to 7, "name" to "feature_contacts", "message" to "My Contacts is not in your plan")
        signIn(context, "member@example.test")
        val menu = openMoreMenu()

        tapRow(menu, "People")
        tapRow(menu, "My Contacts")

        // Nothing was started.
        assertEquals(null, shadowOf(menu).nextStartedActivity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog shows the lock's message, a line break, then its name in parentheses.
        assertEquals("My Contacts is not in your plan\n(feature_contacts)", shadowOf(dialog).message.toString())
    }
}
