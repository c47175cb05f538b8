/*
 * Seeds three lots, two with "halo" in the title, and opens the search route. One test submits
 * "halo" from the search field with an Enter key press and expects both halo lots. The other sets
 * the back end's maintenance state before opening and expects the maintenance group to be shown in
 * place of the fragment container.
 */
package jew

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.jewelry.impl.R
import price.startSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn

/**
 * The jewelry search screen, opened by its route (JEWELRY_SEARCH_ROUTE) with the back-end stand-in
 * running: the lots listed, a keyword search typed in the search field, and the maintenance state.
 */
@RunWith(RobolectricTestRunner::class)
class JewelrySearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        service.uploadJewelry(lot("Halo ring", "R-1")).blockingGet()
        service.uploadJewelry(lot("Tennis bracelet", "B-1", type = "Bracelet")).blockingGet()
        service.uploadJewelry(lot("Halo earrings", "E-1", type = "Earrings")).blockingGet()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theSearchListsTheLotsAndAKeywordNarrowsThem() {
        val activity = openRoute("JEWELRY_SEARCH_ROUTE")
        waitFor { listed(activity).size == 3 }

        val field = activity.findViewById<EditText>(R.id.ed_search)
        field.setText("halo")
        // Only an ACTION_DOWN Enter event is dispatched. The count of 2 that the test waits for is
        // what shows the search ran with the new text.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitFor { listed(activity).size == 2 }
        // Compared as a set because the order of the two halo lots is not part of what is checked.
        assertEquals(setOf("Halo ring", "Halo earrings"), listed(activity).map { it.lotTitle }.toSet())
    }

    @Test
    fun underMaintenanceTheSearchShowsTheMaintenanceState() {
        // Set before the route opens, so the screen's first load already sees the maintenance
        // state.
        server.api(JewelryApiStandIn::class.java).setMaintenanceState("Old")
        val activity = openRoute("JEWELRY_SEARCH_ROUTE")
        waitFor { activity.findViewById<View>(R.id.maintenance_group).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_container).visibility)
    }
}
