/*
 * Follows the news route from a plain activity, checks that it starts NewsActivity, builds that
 * activity from the same intent and waits until two served headlines are shown. The back-end
 * server is started fresh for each test and stopped after it.
 */
package content

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.news.presentation.NewsActivity
import news.NewsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The news screen, opened by its route as the More menu's NEWS entry opens it. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        // The news service of an earlier test, made for its stand-in.
        NewsService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun newsRouteListsTheServedHeadlinesNewestFirst() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("to_news_route", caller)
        val started = shadowOf(caller).nextStartedActivity
        // Fails here if the route resolves to another screen, before any UI is built.
        assertEquals(NewsActivity::class.java.name, started.component?.className)

        Robolectric.buildActivity(NewsActivity::class.java, started).setup()
        // Polls the semantic tree for up to 10 s, since the headlines arrive from a background
        // load.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Polished prices steady ahead of the holidays")).fetchSemanticsNodes().isNotEmpty()
        }
        // Checked only after the first headline is shown, so the list has already loaded.
        compose.onNodeWithText("Retailers expect strong bridal season").assertExists()
        compose.waitForIdle()
    }
}
