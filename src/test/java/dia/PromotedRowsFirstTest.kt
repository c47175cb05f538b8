package dia

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * Promoted diamonds on the results screen: with remote config enabling them, the promoted diamonds
 * that match the search come first, marked as promoted, ahead of the regular results.
 */
@RunWith(RobolectricTestRunner::class)
class PromotedRowsFirstTest {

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

    /** The row as the list makes it (a readable row can take most of the screen, so the second may lie below). */
    private fun RecyclerView.row(position: Int): View {
        val holder = adapter!!.createViewHolder(this, adapter!!.getItemViewType(position))
        adapter!!.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun aPromotedDiamondShowsFirstMarkedAsPromoted() {
        val stock = server.api(DiamondSearchApiStandIn::class.java)
        val oval = stock.ids()[3]
        stock.promote(oval)
        FirebaseRemoteConfig.setValue("enable_promoted_diamonds_prod", true)

        val results = openResults(context) { filter.shape.shapes = listOf("Round", "Oval") }
        val list = results.findViewById<RecyclerView>(R.id.rv_diamonds)
        // The four regular results, and the promoted oval on top of them.
        idleUntil(results) { (list.adapter?.itemCount ?: 0) == 5 && list.childCount >= 1 }

        val first = list.row(0)
        assertTrue(first.findViewById<TextView>(R.id.tv_title).text.contains("Oval"))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tv_promoted_ad).visibility)
        val second = list.row(1)
        assertTrue(second.findViewById<TextView>(R.id.tv_title).text.contains("Round"))
        assertEquals(View.GONE, second.findViewById<View>(R.id.tv_promoted_ad).visibility)
    }
}
