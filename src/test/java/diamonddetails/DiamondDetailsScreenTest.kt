/*
 * Robolectric tests of what the details activity shows: the fields opened through the route, the
 * star that tracks, the media counter and deep links. Each test starts its own signed-in server,
 * resets the search providers and uses the first listed id. open() also checks that the route's
 * intent targets DiamondDetailsActivity before building the activity from it. awaitUntil polls for
 * up to 10 seconds while idling the main looper, because the screen fills its views from
 * background loads.
 */
package diamonddetails

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.gartanix.specs.DiamondIdSpec
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import dia.resetSearchProviders
import dia.startSignedIn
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

/** The diamond details screen, opened by its route ("diamond details") on a diamond the stand-in lists. */
@RunWith(RobolectricTestRunner::class)
class DiamondDetailsScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private var diamondId = 0

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
        diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): DiamondDetailsActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("diamond details", host, Holder(DiamondIdSpec(diamondId)))
        val intent = shadowOf(host).nextStartedActivity
        // The route must start the details activity itself, not some other screen.
        assertEquals(DiamondDetailsActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DiamondDetailsActivity::class.java, intent).setup().get()
        // The stock number fills only once the diamond has loaded, so it marks the screen as
        // ready.
        awaitUntil { activity.text(R.id.tv_stock_number).isNotEmpty() }
        return activity
    }

    private fun DiamondDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun awaitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRouteOpensTheDiamondsDetailsWithItsPriceAndSeller() {
        val listed = dia.searchRepository(app).getDiamond(diamondId, null).blockingGet().data!!
        val activity = open()

        assertEquals("STK$diamondId", activity.text(R.id.tv_stock_number))
        // The id shows bare and the stock number with its prefix, so id 7 would show "7" and
        // "STK7".
        assertEquals("$diamondId", activity.text(R.id.tv_diamond_id))
        assertTrue(activity.text(R.id.tv_diamond_title).contains(listed.shape!!))
        assertEquals(listed.seller.companyName, activity.text(R.id.tv_id_sold))
        // "-" is taken as the text when no total price is shown, so any other text means a price
        // appeared.
        assertTrue(activity.text(R.id.total_price_text) != "-")
        // The first listed stone is 20% below the list: the Rap % shows as -20.0, not 100 times it.
        assertEquals("-20.0", activity.text(R.id.list_discount_text))
    }

    @Test
    fun theStarTracksTheDiamondAtTheBackEnd() {
        val activity = open()
        val star = activity.findViewById<ImageView>(R.id.iv_fav)
        // The diamond starts untracked, so its star is not selected.
        assertTrue(!star.isSelected)

        star.performClick()
        val service = dia.searchRepository(app)
        // The star turns at once; the back end's answer follows.
        awaitUntil { star.isSelected && service.getDiamond(diamondId, null).blockingGet().data!!.tracking == true }

        assertTrue(star.isSelected)
    }

    @Test
    fun theSellersImageShowsInTheMediaPager() {
        // The diamond gets one image URL, so the counter reads position over count, "1/1".
        server.api(DiamondSearchApiStandIn::class.java).setImage(diamondId, "https://media.example.test/stones/$diamondId.jpg")
        val activity = open()
        // The counter fills after the details, so it gets its own wait.
        awaitUntil { activity.text(R.id.tv_media_counter).isNotEmpty() }

        assertEquals("1/1", activity.text(R.id.tv_media_counter))
    }

    @Test
    fun aDeepLinkOpensTheDiamondOfItsLastSegmentAndOneNamingNoDiamondEndsTheScreen() {
        // Each call builds a new activity from an intent whose only data is a URL with the given
        // path.
        fun link(path: String) = Robolectric.buildActivity(
            DiamondDetailsActivity::class.java,
            Intent(app, DiamondDetailsActivity::class.java).setData(Uri.parse("https://app.example.test$path"))
        ).setup().get()
        // With a trailing slash the id is still read, so the empty part after the slash does not
        // count as the last segment.
        val activity = link("/diamond/$diamondId/")
        awaitUntil { activity.text(R.id.tv_stock_number).isNotEmpty() }
        assertEquals("STK$diamondId", activity.text(R.id.tv_stock_number))

        // A last segment that is not a number, or a path with no segment, finishes the activity
        // during setup.
        assertTrue(link("/diamond/abc").isFinishing)
        assertTrue(link("/").isFinishing)
    }
}
