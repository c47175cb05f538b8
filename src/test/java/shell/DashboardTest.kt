package shell

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvozo.R
import com.zenvozo.StartActivity
import com.zenvozo.dashboard.DashboardActivity
import com.zenvozo.dashboard.HomeFragment
import com.zenvozo.diamonds.impl.showlisting.ShowListingsActivity
import com.zenvozo.jewelry.impl.preview.JewelryPreviewFragment
import com.zenvozo.diamonds.impl.search.regular.search.SearchDiamondsFragment
import com.zenvozo.price.impl.calculator.presentation.CalculatorFragment
import com.zenvozo.jewelry.impl.list.JewelryFragment
import com.zenvozo.notifications.impl.presentation.NotificationsActivity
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
 * The dashboard as the start reaches it: a signed-in member's launch goes through the "dashboard"
 * route to DashboardActivity, which opens on Home; a tab's toolbar shows above it; a locked tab
 * tells why; a push's extras open the notification centre over it.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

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

    /** Launches the app as Android does (a push tap adds its extras) and follows the start's route. */
    private fun launch(extras: (Intent) -> Unit = {}): Pair<StartActivity, Intent> {
        // extras is applied before StartActivity is built, so any push extras are already on its
        // intent during setup.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.also(extras)
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        // nextStartedActivity removes the intent from the shadow's queue. Callers therefore use
        // the returned intent rather than reading the queue again.
        return start to shadowOf(start).nextStartedActivity
    }

    /**
     * idle() runs after setup so that the first tab's fragment and its loaded data are in place
     * before the test reads them.
     */
    private fun openDashboard(intent: Intent): DashboardActivity =
        Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get().also { idle() }

    @Test
    fun aSignedInMemberLandsOnTheDashboardsHome() {
        signIn(context, "member@example.test")

        val (start, next) = launch()
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The launcher has handed on and ended: back from the dashboard does not come to it.
        assertTrue(start.isFinishing)
        val dashboard = openDashboard(next)

        // Home sits two levels down. At first launch, the single top fragment's child manager must
        // hold only Home, otherwise single() fails.
        val home = dashboard.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertTrue(home is HomeFragment)
        assertEquals("Hello, Dana", home.requireView().findViewById<TextView>(R.id.tv_hello_username).text.toString())
        assertEquals(R.id.menu_dashboard_item, dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu).selectedItemId)
    }

    @Test
    fun homesShowListingsOpensTheActiveTradeShow() {
        signIn(context, "member@example.test")
        val dashboard = openDashboard(launch().second)

        dashboard.findViewById<View>(R.id.btn_show_listings).performClick()

        assertEquals(ShowListingsActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun homesNewestJewelryViewMoreOpensTheJewelryTab() {
        signIn(context, "member@example.test")
        val dashboard = openDashboard(launch().second)
        // Picks Home by type rather than relying on single(), so the lookup still works if other
        // children are present.
        val home = dashboard.supportFragmentManager.fragments.single().childFragmentManager.fragments.single { it is HomeFragment }
        val jewelry = home.childFragmentManager.fragments.single { it is JewelryPreviewFragment }

        jewelry.requireView().findViewById<View>(R.id.view_more).performClick()
        idle()

        assertEquals(R.id.menu_jewelry_item, dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu).selectedItemId)
        // The Jewelry tab is selected by showing its fragment; the fragment must not be hidden.
        assertTrue(!dashboard.supportFragmentManager.fragments.single().childFragmentManager.fragments.single { it is JewelryFragment }.isHidden)
    }

    @Test
    fun tabsSwitchAndBackReturnsThroughTheTabsOpenedToHome() {
        signIn(context, "member@example.test")
        val dashboard = openDashboard(launch().second)
        val navigation = dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu)
        val tabs = dashboard.supportFragmentManager.fragments.single().childFragmentManager

        navigation.selectedItemId = R.id.menu_jewelry_item
        idle()
        navigation.selectedItemId = R.id.menu_diamonds_item
        idle()
        navigation.selectedItemId = R.id.menu_calc_item
        idle()
        assertTrue(!tabs.fragments.single { it is CalculatorFragment }.isHidden)
        assertTrue(tabs.fragments.single { it is SearchDiamondsFragment }.isHidden)

        // Back steps through the tabs in reverse order of opening: calculator, then diamonds, then
        // jewelry, then Home. Each step shows the earlier tab's fragment and hides the current
        // one.
        dashboard.onBackPressed()
        idle()
        assertEquals(R.id.menu_diamonds_item, navigation.selectedItemId)
        assertTrue(!tabs.fragments.single { it is SearchDiamondsFragment }.isHidden)
        assertTrue(tabs.fragments.single { it is CalculatorFragment }.isHidden)

        dashboard.onBackPressed()
        idle()
        assertEquals(R.id.menu_jewelry_item, navigation.selectedItemId)
        assertTrue(!tabs.fragments.single { it is JewelryFragment }.isHidden)

        dashboard.onBackPressed()
        idle()
        assertEquals(R.id.menu_dashboard_item, navigation.selectedItemId)
        assertTrue(!dashboard.isFinishing)
        // Only back pressed on Home finishes the dashboard.
        dashboard.onBackPressed()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun theJewelryAndCalculatorTabsShowTheirToolbarsAboveTheirContent() {
        signIn(context, "member@example.test")
        val dashboard = openDashboard(launch().second)
        val navigation = dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu)
        // isShown is true only when the view and all its ancestors are visible and attached. A
        // view that cannot be found counts as not shown.
        fun shown(id: Int) = dashboard.findViewById<View>(id)?.isShown == true

        navigation.selectedItemId = R.id.menu_jewelry_item
        idle()
        assertTrue(shown(R.id.btn_sort) && shown(R.id.btn_change_layout))

        navigation.selectedItemId = R.id.menu_calc_item
        idle()
        assertTrue(shown(R.id.toolbar_more) && !shown(R.id.btn_sort))

        navigation.selectedItemId = R.id.menu_dashboard_item
        idle()
        assertTrue(!shown(R.id.toolbar_more) && !shown(R.id.btn_sort))
    }

    @Test
    fun aLockedTabShowsWhyAndKeepsTheCurrentTab() {
        server.accounts().first { it.email == "member@example.test" }.lockedFeatures +=
            mapOf("id" to 3, "name" to "feature_calculator", "message" to "The calculator is not in your plan")
        signIn(context, "member@example.test")
        val dashboard = openDashboard(launch().second)
        val navigation = dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation_menu)

        navigation.selectedItemId = R.id.menu_calc_item
        idle()

        // The dialog text is the lock message, a newline, then the feature name in brackets. The
        // selection stays on Home instead of moving to the calculator.
        assertEquals("The calculator is not in your plan\n(feature_calculator)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(R.id.menu_dashboard_item, navigation.selectedItemId)
    }

    @Test
    fun aPushTapOpensTheNotificationCentreOverTheDashboard() {
        signIn(context, "member@example.test")

        // A push tap is simulated by placing notification_name and additional_data on the launch
        // intent. The dashboard then starts the notification centre on top of itself.
        val dashboard = openDashboard(launch { it.putExtra("notification_name", "Offer").putExtra("additional_data", "{}") }.second)

        assertEquals(NotificationsActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun theClearDashboardRouteOpensTheFirstTabOnANewTask() {
        signIn(context, "member@example.test")
        openDashboard(launch().second)

        // The route is followed from the application context, so the started intent is read from
        // the Application's shadow, not from the dashboard's.
        SdkConfig.getAppConfig().navigate<Any>("clear_dashboard", context, null)

        val intent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        // Checks for the CLEAR_TOP flag with a bitwise and, because other flags may also be set.
        // Reading the tab index with a default of -1 separates a missing extra from tab 0.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals(0, intent.getIntExtra("initial_tab_index_key", -1))
    }
}
