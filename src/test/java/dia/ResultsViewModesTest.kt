package dia

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.diamond.list.CompactDiamondViewHolder
import app.diamond.list.DefaultDiamondViewHolder
import app.diamond.list.GalleryDiamondViewHolder
import app.diamond.list.ImageListDiamondViewHolder
import com.zenvozo.diamonds.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * The results screen's view modes: the toolbar's layout button switches the list between its
 * default and compact rows; "Imgs only" shows only diamonds with photos as a gallery, which the
 * layout button switches to an image list and back.
 */
@RunWith(RobolectricTestRunner::class)
class ResultsViewModesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetSearchProviders()
        shell.resetComposeMainDispatcher()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Returns null while the list has no laid-out children, so the idle waits can poll it before
     * any row exists.
     */
    private fun RecyclerView.firstRow(): RecyclerView.ViewHolder? =
        if (childCount == 0) null else getChildViewHolder(getChildAt(0))

    @Test
    fun theLayoutButtonAndImgsOnlySwitchTheResultsBetweenListCompactGalleryAndImageList() {
        val stock = server.api(DiamondSearchApiStandIn::class.java)
        val rounds = stock.ids().take(2)
        // Only the first two diamonds get an image, so the Round search shows three results but
        // the media search should show just these two.
        rounds.forEach { stock.setImage(it, "https://images.example.test/$it.jpg") }
        val results = openResults(context) { filter.shape.shapes = listOf("Round") }
        val list = results.findViewById<RecyclerView>(R.id.rv_diamonds)
        val layout = results.findViewById<View>(R.id.iv_change_layout)
        idleUntil(results) { list.firstRow() is DefaultDiamondViewHolder<*> }
        assertEquals(3, list.adapter!!.itemCount)

        layout.performClick()
        // The wait also requires the list to be fully opaque again, so the assertion sees the
        // settled list rather than one caught mid-change.
        idleUntil(results) { list.alpha == 1f && list.firstRow() is CompactDiamondViewHolder<*> }
        assertTrue(list.firstRow() is CompactDiamondViewHolder<*>)
        layout.performClick()
        idleUntil(results) { list.alpha == 1f && list.firstRow() is DefaultDiamondViewHolder<*> }
        assertTrue(list.firstRow() is DefaultDiamondViewHolder<*>)

        // Imgs only: the search asks for diamonds with media, shown two to a row.
        tap(textNode(results, context.getString(R.string.imgs_only)))
        idleUntil(results) { list.firstRow() is GalleryDiamondViewHolder<*> && list.adapter!!.itemCount == 2 }
        assertTrue(list.firstRow() is GalleryDiamondViewHolder<*>)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, list.adapter!!.itemCount)
        val sent = stock.searches().last()
        // The request body itself, not just the screen, must carry filter.media.withMedia set to
        // true.
        assertTrue(sent.getAsJsonObject("filter").getAsJsonObject("media").get("withMedia").asBoolean)

        layout.performClick()
        idleUntil(results) { list.alpha == 1f && list.firstRow() is ImageListDiamondViewHolder<*> }
        assertTrue(list.firstRow() is ImageListDiamondViewHolder<*>)
        assertTrue(list.layoutManager !is GridLayoutManager)
    }
}
