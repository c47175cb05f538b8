/*
 * Signs in, uploads two lots through the jewelry service and registers the ring as a catalog item
 * with the server's MyListApiStandIn API. The test creates a Bridal list through the lists
 * repository and opens the search route. It long-presses the ring's row and follows add to list
 * into AddItemsToListActivity, where a tap on Bridal should store the ring in that list with type
 * Jewelry. Every wait polls the looper because search results, list titles and the stored item all
 * arrive from background work.
 */
package jew

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.lists.ListSearchParams
import app.lists.ListTitle
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView
import com.zenvozo.jewelry.impl.R
import com.zenvozo.lists.impl.additems.AddItemsToListActivity
import lists.clickable
import lists.listsRepository
import lists.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import price.startSignedIn
import stubs.backend.BackendServer
import stubs.backend.MyListApiStandIn

/** Multi-select on the search results: a long press selects a lot, "add to list" opens the lists, and a tap on one adds the lot to it. */
@RunWith(RobolectricTestRunner::class)
class JewelryAddToListTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Id the server assigned to the uploaded ring, 0 until setUp runs.
     */
    private var ring = 0L

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        // data holds the id of the newly uploaded lot.
        ring = service.uploadJewelry(lot("Halo ring", "R-1")).blockingGet().data
        service.uploadJewelry(lot("Tennis bracelet", "B-1", type = "Bracelet")).blockingGet()
        // The catalog entry carries the ring's id and the type Jewelry that the final assertion
        // expects.
        server.api(MyListApiStandIn::class.java)
            .putCatalogItem(MyListApiStandIn.StoredItem(ring, "Jewelry", "Halo ring", "", 1000.0, 7L, "Acme"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aSelectedLotIsAddedToAList() {
        val repository = listsRepository(context)
        repository.createList(ListTitle("Bridal")).blockingGet()
        // The id is read back by title because createList's result is not used.
        val listId = repository.getLists(ListSearchParams(title = "Bridal")).blockingGet().data.myLists.single().listId

        val search = openRoute("JEWELRY_SEARCH_ROUTE")
        waitFor { listed(search).size == 2 }
        val recycler = search.findViewById<AutoLoadRecyclerView>(R.id.rv_jewelry_items)
        // The row is found by id, since the test does not fix the order of the two results.
        val position = listed(search).indexOfFirst { it.lotId == ring }
        // The row must be laid out and bound before it can be long-pressed.
        waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        waitFor { search.findViewById<View>(R.id.fl_add_to_list).visibility == View.VISIBLE }
        search.findViewById<View>(R.id.fl_add_to_list).performClick()

        // Robolectric does not start the activity the button launched, so it is built by hand from
        // the recorded intent.
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(AddItemsToListActivity::class.java.name, intent.component!!.className)
        val lists = Robolectric.buildActivity(AddItemsToListActivity::class.java, intent).setup().get()
        waitFor { "Bridal" in texts(lists) }
        clickable(lists.window.decorView, "Bridal").performClick()

        val stored = server.api(MyListApiStandIn::class.java)
        // Adding runs in the background, so the test polls until the list on the server has items.
        waitFor { stored.list(listId).items.isNotEmpty() }
        assertEquals(listOf(ring to "Jewelry"), stored.list(listId).items.map { it.itemId to it.type })
    }
}
