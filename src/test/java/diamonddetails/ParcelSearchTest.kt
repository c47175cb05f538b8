/*
 * Tests the paged parcel search from SearchModule without any UI. The search's paging flow is fed
 * into an AsyncPagingDataDiffer on the main dispatcher, and the test reads the differ's loaded
 * parcels and the total count the flow publishes. The main looper only runs when idled, so await
 * idles it repeatedly until a condition holds. The server records each search it receives, so the
 * tests can check the page numbers and sort sent. A saved sort order is stored before the search,
 * which must then use it. Stopping the server before a search shows how a failure reaches the
 * list.
 */
package diamonddetails

import android.content.Context
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import app.di4.SearchModule
import app.diamonds.repository.DefaultParcelRepository
import app.diamonds.search2.SortOrderType
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.api.data.models.SortOption
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import dia.startSignedIn
import diamonds.service.SearchRepository
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import savedsearch.SavedSearchStoreImpl
import stubs.backend.BackendServer
import stubs.backend.ParcelApiStandIn

/**
 * The parcel search the parcel results rest on (ParcelApi through the app's parcel repository,
 * the saved parcel sort order and the pager): filtering, sorting, paging and a failed search.
 */
@RunWith(RobolectricTestRunner::class)
class ParcelSearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Collection runs on Dispatchers.Main, which under Robolectric progresses only while the
     * looper is idled; tearDown cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Parcels are compared only by diamondID, for both identity and contents.
     */
    private object SameParcel : DiffUtil.ItemCallback<Parcel2>() {
        override fun areItemsTheSame(a: Parcel2, b: Parcel2) = a.diamondID == b.diamondID
        override fun areContentsTheSame(a: Parcel2, b: Parcel2) = a.diamondID == b.diamondID
    }

    /**
     * The differ needs a list callback; the tests read itemCount and snapshot instead, so each
     * update is ignored.
     */
    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }

    @Before
    fun setUp() {
        server = startSignedIn(context)
        // the parcel repository, its service and the sort store are one per process
        SearchRepository::class.java.getDeclaredField("currentInstance").apply { isAccessible = true }.set(null, null)
        DefaultParcelRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SavedSearchStoreImpl.instance = null
        SavedSearchesDatabase.instance = null
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps for up to 10 seconds. On timeout it
     * returns without failing, and the assertions that follow report the problem.
     */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The search writes the total number of matches into count, separately from the pages it
     * loads.
     */
    private fun results(request: DiamondSearchRequest, count: MutableStateFlow<Int>): AsyncPagingDataDiffer<Parcel2> {
        val differ = AsyncPagingDataDiffer(SameParcel, NoUpdates, Dispatchers.Main, Dispatchers.Main)
        val paged = SearchModule.provideLoadParcelsUseCaseV2(context)
            .searchParcelsPaged(MutableStateFlow(request), count)
        // collectLatest cancels the submit of an older PagingData when a new one arrives.
        scope.launch { paged.collectLatest { differ.submitData(it) } }
        return differ
    }

    @Test
    fun parcelsAreFilteredSortedBySavedOrderAndPaged() {
        // The sort order is saved under the parcels sort name before searching, so the search
        // reads "Total Size" descending from the store.
        SavedSearchStoreImpl.getInstance(
            SavedSearchesDatabase.getInstance(context), SdkConfig.getSharedPreferences(context), GsonProvider.getGson()
        ).saveItems(listOf(SortOption().apply { title = "Total Size"; isDescending = true }), SortOrderType.PARCELS.sortName())
        val request = DiamondSearchRequest().apply {
            filter.shape.shapes = listOf("Round")
            // Two parcels per page means the three Round parcels take two pages.
            additionalFilter.recordsPerPage = 2
        }
        val count = MutableStateFlow(0)
        val differ = results(request, count)
        await { differ.itemCount >= 2 }
        // The count is the total of 3 even though only the first page of 2 is loaded.
        assertEquals(3, count.value)
        // Reading the last loaded item tells the pager the list is near its end, which loads page
        // 2.
        differ.getItem(1)
        await { differ.itemCount == 3 }

        val weights = differ.snapshot().items.map { it.info.parcelTotalWeight }
        // The parcels come in descending total weight: 6.5, 4.0, 2.5.
        assertEquals(listOf(6.5, 4.0, 2.5), weights)
        assertTrue(differ.snapshot().items.all { it.shape == "Round" })
        val sent = server.api(ParcelApiStandIn::class.java).searches()
        assertEquals(listOf(1, 2), sent.map { it.getAsJsonObject("additionalFilter").get("pageNumber").asInt })
        // The saved "Total Size" descending option is sent as "Desc TotalSize".
        assertEquals("Desc TotalSize", sent.first().getAsJsonObject("additionalFilter").getAsJsonArray("sortOptions")[0].asString)
    }

    @Test
    fun aSearchThatFailsEndsTheListWithAnError() {
        // With the server stopped, the first load fails; the differ's refresh state then becomes
        // an error.
        server.stop()
        val differ = results(DiamondSearchRequest(), MutableStateFlow(0))
        var refresh: LoadState? = null
        // Keeps only the latest refresh state, which is the state the wait and the assertion read.
        differ.addLoadStateListener { refresh = it.refresh }
        await { refresh is LoadState.Error }
        assertTrue(refresh is LoadState.Error)
        assertEquals(0, differ.itemCount)
    }
}
