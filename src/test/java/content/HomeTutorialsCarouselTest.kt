/*
 * Signs in, opens the dashboard and checks the tutorials carousel against two videos put into
 * remote config. Both titles show, along with the page dots. Tapping one video's image starts
 * BrowserActivity carrying that video's link. The remote config values are set in setUp, before
 * the dashboard exists.
 */
package content

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvozo.R
import com.zenvozo.base.presentation.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.AppRemoteConfig
import shell.signIn
import shell.startShellStandIn
import stubs.backend.BackendServer

/** The tutorial videos' carousel on the dashboard's Home: the remote config's videos, each opening its video. */
@RunWith(RobolectricTestRunner::class)
class HomeTutorialsCarouselTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        FirebaseRemoteConfig.clearValues()
        // The JSON array holds two videos, each with a title, duration and video_link; the test
        // reads back both titles and the second link.
        FirebaseRemoteConfig.setValue("tutorials_video_production",
            """[{"title":"Search diamonds","duration":"2:10","video_link":"https://videos.example.test/search"},""" +
                """{"title":"Make an offer","duration":"1:45","video_link":"https://videos.example.test/offer"}]""")
        // Cleared after the values are set, so an AppRemoteConfig kept from an earlier test is not
        // reused.
        AppRemoteConfig.clearInstance()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun homeShowsTheTutorialVideosAndATapOpensOne() {
        signIn(context, "member@example.test")
        val dashboard = shell.launchDashboard(context)

        val list = dashboard.findViewById<RecyclerView>(R.id.rv_tutorials)
        idleUntil { list.adapter != null }
        // Measured 4000 wide so the horizontal carousel has room to lay out both cards; rows exist
        // only after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 4000, 400)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_tutorial_desc).text.toString() }
        // Compared as sets, so only which titles show is checked, not their order.
        assertEquals(setOf("Search diamonds", "Make an offer"), titles.toSet())
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.rv_tutorials_dots).visibility)

        // The card is found by its title, not its position, so the test does not rely on item
        // order.
        val offer = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_tutorial_desc).text.toString() == "Make an offer" }
        offer.findViewById<View>(R.id.iv_tutorial_bg).performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        // Only the value is checked: some extra must hold the offer link, whatever its key.
        assertEquals(true, opened.extras!!.keySet().any { opened.extras!!.get(it) == "https://videos.example.test/offer" })
    }
}
