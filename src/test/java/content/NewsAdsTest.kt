/*
 * Opens the news screen through its route and follows the interstitial ad. The test waits for the
 * ad to show in a dialog, then finds the impression beacon request the server received. It taps
 * the ad and checks that the view intent points at the click URL for the same banner id. The
 * compose rule launches nothing; it works with the activity Robolectric builds.
 */
package content

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.news.presentation.NewsActivity
import news.NewsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Ads with impression and click tracking: opening the news shows the ad network's interstitial,
 * whose impression reaches the network; a tap opens the ad's click URL (a class of its own: data
 * loads in the background).
 */
@RunWith(RobolectricTestRunner::class)
class NewsAdsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        // Clears NewsService's static instance by reflection (set with a null receiver, as a
        // static field allows), so a service left by an earlier test is not reused.
        NewsService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetAdKeys()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun newsShowsTheInterstitialAndTracksItsImpressionAndClick() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // navigate starts the news activity from a bare caller, and its intent is taken from the
        // caller's shadow.
        SdkConfig.getAppConfig().navigate("to_news_route", caller)
        val news = Robolectric.buildActivity(NewsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        // Only nodes inside a dialog count, so an "Ad" label elsewhere on the screen doesn't end
        // the wait.
        val inDialog = hasAnyAncestor(isDialog())
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ad") and inDialog).fetchSemanticsNodes().isNotEmpty() }
        // The interstitial is ad unit 4: its banners' ids are its placement's (40N4) times ten, plus one or two.
        val interstitialBeacon = { r: String -> r.startsWith("GET /ads-api-native/beacon/") && r.substringAfterLast('/').toInt() / 10 % 100 == 4 }
        // The filter reads the last path segment as a number. For example, 40041 / 10 = 4004 and
        // 4004 % 100 = 4, a match; 40011 gives 1 and is skipped. A non-numeric segment would throw
        // inside the predicate.
        idleUntil { server.received().any(interstitialBeacon) }
        // The id of the first matching beacon ties the click check below to the same banner.
        val beacon = server.received().first(interstitialBeacon)

        // The first clickable node in the dialog is taken to be the ad.
        compose.onAllNodes(hasClickAction() and inDialog).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val opened = shadowOf(news).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected click URL is the server's base URL, then /ads-api-native/click/, then the
        // beacon's id.
        assertEquals(server.baseUrl() + "/ads-api-native/click/" + beacon.substringAfterLast('/'), opened.dataString)
        // The ad list itself must also have been requested.
        assertTrue(server.received().contains("GET /ads-api-native"))
    }
}
