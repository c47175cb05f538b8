/*
 * Opens the news screen with an article slug through the route, as a notification would, and waits
 * for that article's headline. It then taps the text-size action and checks the WebView's zoom.
 * Finally it taps share and checks the sent text. setUp sets both share-template keys, so the
 * result is the same whichever one the screen reads, and clears the remote-config wrapper after
 * them.
 */
package content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import remoteconfig.AppRemoteConfig
import stubs.backend.BackendServer

/**
 * A news deep link (the route with an article's slug, as a news notification opens it): the
 * article shows; its text is made larger and it is shared with the remote-config template (a
 * class of its own: data loads in the background).
 */
@RunWith(RobolectricTestRunner::class)
class NewsArticleDeepLinkTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        NewsService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        FirebaseRemoteConfig.clearValues()
        // The template has {title} and {link} slots; the test expects them filled with the
        // headline and the article URL.
        FirebaseRemoteConfig.setValue("nonlogin_news_share_template_prod", "Read {title} at {link}")
        FirebaseRemoteConfig.setValue("news_share_template_prod", "Read {title} at {link}")
        // Cleared after the values are set, so a wrapper from an earlier test is not reused.
        AppRemoteConfig.clearInstance()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Walks the view tree depth-first and collects every WebView; leaf views that aren't WebViews
     * add nothing.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun slugOpensTheArticleWhichGrowsAndSharesWithTheTemplate() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // navigateWithSpec carries the slug in a Holder, and the screen is expected to open that
        // article rather than the feed.
        SdkConfig.getAppConfig().navigateWithSpec("to_news_route", caller, Holder("article-1002"))
        val news = Robolectric.buildActivity(NewsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Waits up to 10,000 ms for the headline of article-1002.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Botswana output rises in the third quarter")).fetchSemanticsNodes().isNotEmpty()
        }

        // The toolbar's actions: back, share, then the text size.
        val actions = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // The share action is found by a ContentDescription semantics value that contains "Share".
        val share = actions.indexOfFirst { n -> n.config.any { it.key.name == "ContentDescription" && (it.value as List<*>).contains("Share") } }
        // Both lists use the same matcher, so their indexes line up; share + 1 is the text-size
        // action, by the toolbar order given above.
        compose.onAllNodes(hasClickAction())[share + 1].performClick()
        compose.waitForIdle()
        // One tap must set textZoom to 130; single() also requires exactly one WebView in the
        // window.
        assertEquals(130, webViews(news.window.decorView).single().settings.textZoom)

        compose.onNode(hasContentDescription("Share")).performClick()
        val shared = shadowOf(news).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Read Botswana output rises in the third quarter at https://news.example.test/article-1002/",
            shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
