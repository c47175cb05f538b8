/*
 * Checks under Robolectric that an item's uploaded image opens in the image zoomer. A signed-in
 * BackendServer is started before the test and stopped after it. The test uploads a small file
 * through the jewelry interactor to get a media id, then uploads a lot that refers to that id. It
 * opens the details route, clicks the first media page, and builds the zoomer from the intent the
 * details screen started.
 */
package jew

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.jewelry4.Jewelry
import app.model.holder.LotRef
import app.result.Holder
import com.zenvozo.base.presentation.zoomer.ImageZoomerActivity
import com.zenvozo.base.presentation.zoomer.ImageZoomerFragment
import com.zenvozo.jewelry.impl.R
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import price.startSignedIn
import stubs.backend.BackendServer
import zenvozo.diamonds.di.DiamondDependencies

/** An item's media gallery: its uploaded image shows in the details, and a tap opens it in the zoomer. */
@RunWith(RobolectricTestRunner::class)
class JewelryZoomTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun tappingTheImageOpensItZoomed() {
        // The file holds four bytes; only the media id returned for it is used later.
        val file = File(context.cacheDir, "ring.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // With the timeout, a hung upload fails the test after 20 seconds instead of blocking;
        // blockingGet rethrows any upload error.
        val image = DiamondDependencies.createJewelryInteractor(context)(file).timeout(20, TimeUnit.SECONDS).blockingGet()
        // The lot carries one Image media entry that points at the uploaded id, and the data
        // returned by uploadJewelry is used as the lot id for the route.
        val ring = jewelryService(context).uploadJewelry(
            lot("Halo ring", "R-1").copy(media = mutableListOf(Jewelry.Media(mediaServiceId = image.mediaItemId, mediaType = "Image")))
        ).blockingGet().data

        val details = openRoute("JEWELRY_DETAILS_ROUTE", Holder(LotRef(ring, true)))
        waitFor { details.findViewById<ViewPager>(R.id.view_pager_media)?.adapter?.count == 1 }
        val pager = details.findViewById<ViewPager>(R.id.view_pager_media)
        // The pager may not have attached any page views yet; in that case the first page is
        // created directly from the adapter, and the cast assumes it is a View.
        val page = if (pager.childCount > 0) pager.getChildAt(0) else pager.adapter!!.instantiateItem(pager, 0) as View
        page.performClick()

        // Robolectric records the started activity instead of launching it, so the zoomer is built
        // from that intent below.
        val zoom = shadowOf(details).nextStartedActivity
        assertEquals(ImageZoomerActivity::class.java.name, zoom.component!!.className)
        // The image URL extra must contain the media path with the uploaded id, which ties the
        // zoomed image to this item's media.
        assertTrue(zoom.getStringExtra("image_url_extra")!!.contains("/jewelry/media/" + image.mediaItemId))
        val zoomer = Robolectric.buildActivity(ImageZoomerActivity::class.java, zoom).setup().get()
        assertTrue(zoomer.supportFragmentManager.fragments.single() is ImageZoomerFragment)
    }
}
