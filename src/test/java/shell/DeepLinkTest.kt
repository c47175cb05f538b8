package shell

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.StartActivity
import com.zenvozo.dashboard.DashboardActivity
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.news.presentation.NewsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** A deep link opened from outside: the start passes it to the dashboard, which opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // startShellStandIn also clears singletons left over from an earlier test, so it has to
        // run before signIn.
        server = startShellStandIn(context)
        signIn(context, "member@example.test")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Opens the link as Android does (a view intent to the launcher) and returns what the dashboard then started. */
    private fun open(link: String): Intent? {
        // setClass makes the view intent explicit, so it reaches StartActivity directly.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, StartActivity::class.java)
        val start = Robolectric.buildActivity(StartActivity::class.java, view).setup().get()
        // nextStartedActivity removes the intent from the shadow's queue as it reads it.
        val next = shadowOf(start).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // idle() runs the dashboard's posted navigation before the next started activity is read.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get().also { idle() }
        // This is null when the dashboard started nothing, which is what the malformed-id test
        // expects.
        return shadowOf(dashboard).nextStartedActivity
    }

    @Test
    fun aJewelryLinkOpensTheJewelryItemsDetails() {
        val opened = open("https://www.zenvozo.com/jewelry/123")

        assertEquals(JewelryActivity::class.java.name, opened!!.component!!.className)
        // The default of 0 makes a missing extra fail this check instead of passing it.
        assertEquals(123L, opened.getLongExtra("jewelry details extra key", 0))
    }

    @Test
    fun aNewsLinkOpensTheArticleBySlug() {
        val opened = open("https://www.zenvozo.com/news/gold-prices-rise")

        assertEquals(NewsActivity::class.java.name, opened!!.component!!.className)
        assertEquals("gold-prices-rise", opened.getStringExtra("article_slug_key"))
    }

    @Test
    fun aJewelryLinkWithAMalformedIdJustOpensTheDashboard() {
        // "abc" is not a number, so no jewelry screen follows the dashboard.
        assertNull(open("https://www.zenvozo.com/jewelry/abc"))
    }
}
