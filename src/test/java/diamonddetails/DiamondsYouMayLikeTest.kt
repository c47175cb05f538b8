/*
 * Checks the details screen's "you may like" list against a search the member has run. The test
 * searches for ovals through the repository to learn how many match. It then opens the details of
 * the first listed diamond through the route and waits for the similar-diamonds list to lay out
 * rows. At most three rows show, and each is titled as an oval.
 */
package diamonddetails

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.gartanix.specs.DiamondIdSpec
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import dia.resetSearchProviders
import dia.search
import dia.startSignedIn
import io.reactivex.schedulers.Schedulers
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
import stubs.backend.DiamondSearchApiStandIn

/**
 * The details screen's "you may like" diamonds: a few diamonds of each of the member's last white
 * searches, found again at the stand-in, cheapest per carat first.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondsYouMayLikeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
    }

    @After
    fun tearDown() = server.stop()

    private fun awaitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDetailsShowDiamondsOfTheLastSearch() {
        val repository = dia.searchRepository(app)
        val ovals = search { filter.shape.shapes = listOf("Oval") }
        // subscribeOn moves the search onto the io scheduler, and blockingGet waits for it. The
        // number of ovals found caps the number of rows expected.
        val found = repository.searchDiamondsCount(ovals).subscribeOn(Schedulers.io()).blockingGet().data.diamonds
        // The diamond opened is the first listed one, which need not be an oval.
        val shown = server.api(DiamondSearchApiStandIn::class.java).ids().first()

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("diamond details", host, Holder(DiamondIdSpec(shown)))
        val activity = Robolectric.buildActivity(DiamondDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.similar_diamonds)
        // childCount counts only laid-out rows, so a count above zero means the list has data and
        // has been laid out.
        awaitUntil { list.childCount > 0 }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        // At most three rows show: 5 ovals found would show 3, and 2 found would show 2.
        assertEquals(minOf(3, found.size), titles.size)
        // The titles are passed as the failure message, so a failing run shows every title.
        assertTrue(titles.toString(), titles.all { it.contains("Oval", ignoreCase = true) })
    }
}
