/*
 * Drives the trade screen's view model directly, with no screen shown: the test fills the
 * additional-filters form's state, calls saveFormToFilter, and then reads the search request's
 * filter and the form's counters. setUp must start and sign in the BackendServer before the view
 * model is built through its Factory. tearDown hands that same server to stopPriceTest.
 */
package price

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The rules under Apply of the trade screen's additional filters. */
@RunWith(RobolectricTestRunner::class)
class AdditionalFilterRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var viewModel: TradeScreenViewModel

    @Before
    fun setUp() {
        server = startSignedIn(context)
        // Built through the Factory rather than a ViewModelProvider, so this instance belongs to
        // no activity and lives only for the one test.
        viewModel = TradeScreenViewModel.Factory(context, false).create(TradeScreenViewModel::class.java)
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    @Test
    fun aSpecificSizeAndDepthAreSentAsRangesAndBlankBoundsAsNone() {
        val form = viewModel.state.additionalFilters
        form.isSpecificSize.value = true
        form.sizeFrom2.value = "1.20"
        form.sizeTo2.value = "1.35"
        form.depthFrom.value = "58"
        form.locations.value = listOf("Antwerp")
        // saveFormToFilter turns the form's text fields into the filter. Both size bounds are
        // filled, but depth has only a lower bound, so its upper bound is expected to stay null
        // rather than become zero.
        viewModel.saveFormToFilter()

        val filter = viewModel.state.searchRequest.value!!.filter
        assertEquals(1.20, filter.size.sizeFrom!!, 0.001)
        assertEquals(1.35, filter.size.sizeTo!!, 0.001)
        assertEquals(58.0, filter.depth.depthPercentFrom!!, 0.001)
        assertNull(filter.depth.depthPercentTo)
        assertEquals(true, viewModel.state.filterState.isCustomSize.value)
        // Size, depth and locations are all set, yet the count is 2, so setting a field does not
        // always add one to it.
        assertEquals(2, form.selectedFiltersCount.value)
    }
}
