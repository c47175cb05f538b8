/*
 * Uploads one ring as the signed-in member, opens its details through the details route, and uses
 * the toolbar's more menu to unpublish it and then publish it again. Each step is checked in two
 * places: in the back end's stored lot, and in which of the published or unpublished labels is
 * visible.
 */
package jew

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.model.holder.LotRef
import app.result.Holder
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.jewelry.impl.R
import lists.clickable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import price.startSignedIn
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn

/** My jewelry: the item's details from my listings, its menu's Unpublish and then Publish, each reaching the back end and shown on the item. */
@RunWith(RobolectricTestRunner::class)
class JewelryPublishTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private var ring = 0L

    @Before
    fun setUp() {
        server = startSignedIn(context)
        ring = jewelryService(context).uploadJewelry(lot("Halo ring", "R-1")).blockingGet().data
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Reads lotIsPublished straight from the back end's record of the ring; the !! fails if the
     * lot has vanished.
     */
    private fun published() = server.api(JewelryApiStandIn::class.java).lot(ring)!!.get("lotIsPublished").asBoolean

    private fun choose(activity: JewelryActivity, option: String) {
        activity.findViewById<View>(R.id.toolbar_jewelry_more).performClick()
        // The sheet is shown through the fragment manager, so the main looper is drained before
        // looking for it. single fails if no sheet or more than one is present.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().single()
        clickable(sheet.requireView(), option).performClick()
    }

    @Test
    fun anItemIsUnpublishedAndPublishedAgainFromItsMenu() {
        val details = openRoute("JEWELRY_DETAILS_ROUTE", Holder(LotRef(ring, true)))
        waitFor { details.findViewById<View>(R.id.tv_published_state)?.visibility == View.VISIBLE }

        choose(details, context.getString(R.string.unpublish))
        waitFor { !published() && details.findViewById<View>(R.id.tv_unpublished_state).visibility == View.VISIBLE }
        assertEquals(View.GONE, details.findViewById<View>(R.id.tv_published_state).visibility)

        // The unpublish sheet must be gone before the menu opens again, or choose would find two
        // sheets and single would throw.
        waitFor { details.supportFragmentManager.fragments.none { it is CancellableBottomDialogFragment } }
        choose(details, context.getString(R.string.publish))
        waitFor { published() && details.findViewById<View>(R.id.tv_published_state).visibility == View.VISIBLE }
    }
}
