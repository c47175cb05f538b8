/*
 * Opens BuyRequestActivity and BuyRequestListActivity through the app config's routes from a bare
 * AppCompatActivity host. It checks that the started intent names the expected class, builds that
 * activity and reads its views. open uses navigate when there is no spec and navigateWithSpec with
 * a Holder otherwise, matching the two ways these screens are reached. No back end is started: the
 * assertions cover only the titles, tab positions, content texts and channel line that the screens
 * derive from their specs.
 */
package trade

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.buyrequest2.BuyRequestActivity
import app.buyrequest2.BuyRequestActivitySpec
import app.buyrequest2.BuyRequestListActivity
import app.buyrequest2.BuyRequestListSpec
import app.buyrequest2.BuyRequestListSpec.Companion.BuyRequestListType
import app.result.Holder
import app.sdk.SdkConfig
import com.google.android.material.tabs.TabLayout
import com.zenvozo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The buy-request screens as a notification and the More menu open them, through the routes the
 * start registers: one request with its tabs, and the list of requests.
 */
@RunWith(RobolectricTestRunner::class)
class BuyRequestScreensTest {

    /**
     * The type parameter lets each caller get the built screen back typed. The same class both
     * checks the intent and builds the activity, so a route that starts a different class fails
     * before anything is built.
     */
    private fun <T : AppCompatActivity> open(route: String, spec: Any?, type: Class<T>): T {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the notifications (navigateWithSpec) and the More menu (navigate with no spec) do.
        if (spec == null) SdkConfig.getAppConfig().navigate(route, host)
        else SdkConfig.getAppConfig().navigateWithSpec(route, host, Holder(spec))
        // If the route started nothing, reading the intent's component throws instead of
        // asserting.
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads a TextView's text as a String. An id missing from the layout throws when .text is
     * read.
     */
    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aNotificationOpensTheRequestOnItsTabAndTheTabsSwitch() {
        // initialTabIndex 2 must land on RESPONSES_TAB, and the content line follows the selected
        // tab.
        val screen = open("Buy Request Activity Buyer", BuyRequestActivitySpec(42, initialTabIndex = 2), BuyRequestActivity::class.java)

        assertEquals("Buy request #42", screen.text(R.id.buy_request_title))
        val tabs = screen.findViewById<TabLayout>(R.id.buy_request_tabs)
        assertEquals(BuyRequestActivity.RESPONSES_TAB, tabs.selectedTabPosition)
        assertEquals("Responses to buy request #42", screen.text(R.id.buy_request_content))

        // Selecting another tab after opening replaces the content text, so tab switching is live.
        tabs.getTabAt(BuyRequestActivity.MATCHES_TAB)!!.select()
        assertEquals("Matches of buy request #42", screen.text(R.id.buy_request_content))
    }

    @Test
    fun withoutATabTheRequestOpensOnItsResponsesWhenItHasAny() {
        // With no tab index the start tab depends on hasResponse: true opens on RESPONSES_TAB, and
        // the default opens on REQUEST_TAB with a no-responses line.
        val answered = open("Buy Request Activity Buyer", BuyRequestActivitySpec(7, hasResponse = true), BuyRequestActivity::class.java)
        assertEquals(BuyRequestActivity.RESPONSES_TAB, answered.findViewById<TabLayout>(R.id.buy_request_tabs).selectedTabPosition)

        val open = open("Buy Request Activity Buyer", BuyRequestActivitySpec(8), BuyRequestActivity::class.java)
        assertEquals(BuyRequestActivity.REQUEST_TAB, open.findViewById<TabLayout>(R.id.buy_request_tabs).selectedTabPosition)
        assertEquals("Buy request #8 has no responses yet", open.text(R.id.buy_request_content))
    }

    @Test
    fun theListShowsWhichRequestsItHolds() {
        // ACTIVE_REQUESTS gives its own title and hides the channel line with GONE.
        val active = open("BUY_REQUESTS", BuyRequestListSpec(BuyRequestListType.ACTIVE_REQUESTS), BuyRequestListActivity::class.java)
        assertEquals("Active buy requests", active.text(R.id.buy_request_list_title))
        assertEquals(View.GONE, active.findViewById<View>(R.id.buy_request_list_channel).visibility)

        // The More menu's BUY_REQUESTS gives no spec.
        val fromMenu = open("BUY_REQUESTS", null, BuyRequestListActivity::class.java)
        // With no spec, the list falls back to the general "Buy requests" title.
        assertEquals("Buy requests", fromMenu.text(R.id.buy_request_list_title))

        // WITH_CHANNEL_URL takes the channel as its second argument, and the channel line shows
        // it.
        val ofChannel = open("BUY_REQUESTS", BuyRequestListSpec(BuyRequestListType.WITH_CHANNEL_URL, "trade_channel_1"), BuyRequestListActivity::class.java)
        assertEquals("Buy requests of the chat trade_channel_1", ofChannel.text(R.id.buy_request_list_channel))
    }
}
