/*
 * Uploads three rings priced 3000, 1000 and 2000, opens the search list, picks an option in the
 * sort dialog and applies it. Sorted low to high, they become Pearl 1000, Ruby 2000, Emerald 3000,
 * which differs from the upload order.
 */
package jew

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.list.sort.SortByDialogFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import price.startSignedIn
import stubs.backend.BackendServer

/** Browsing the search results: the toolbar's sort button, "Price: low to high", and the list comes back in that order. */
@RunWith(RobolectricTestRunner::class)
class JewelrySortTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        service.uploadJewelry(lot("Emerald ring", "R-1", price = 3000)).blockingGet()
        service.uploadJewelry(lot("Pearl ring", "R-2", price = 1000)).blockingGet()
        service.uploadJewelry(lot("Ruby ring", "R-3", price = 2000)).blockingGet()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun priceLowToHighReordersTheResults() {
        val list = openRoute("JEWELRY_SEARCH_ROUTE")
        waitFor { listed(list).size == 3 }

        list.findViewById<View>(R.id.btn_sort).performClick()
        // The dialog's view exists only after its fragment transaction runs, so the test waits for
        // a created view before reading the options.
        waitFor { list.supportFragmentManager.fragments.any { it is SortByDialogFragment && it.view != null } }
        val dialog = list.supportFragmentManager.fragments.first { it is SortByDialogFragment }.requireView()
        val options = dialog.findViewById<RecyclerView>(R.id.rv_sort_options)
        // The option is chosen by adapter position. Waiting on its view holder covers the case
        // where the RecyclerView has not yet bound that row.
        val lowToHigh = 4
        waitFor { options.findViewHolderForAdapterPosition(lowToHigh) != null }
        options.findViewHolderForAdapterPosition(lowToHigh)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.btn_apply).performClick()

        waitFor { listed(list).map { it.lotTitle } == listOf("Pearl ring", "Ruby ring", "Emerald ring") }
    }
}
