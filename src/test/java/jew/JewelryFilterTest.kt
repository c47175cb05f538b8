/*
 * Seeds a ring and a bracelet, opens the search list and drives its Filter button. The filter
 * activity is rebuilt from the intent the list started for result. The Bracelet type is checked
 * and applied, and the result is delivered back to the stopped list before it resumes. After that,
 * only the bracelet may be listed.
 */
package jew

import android.app.Activity
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.jewelry.impl.R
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

/**
 * The filter of the jewelry search: the list's Filter button opens the filter screen, a checked
 * type comes back as the search, and the list shows only the lots of that type.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryFilterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        service.uploadJewelry(lot("Halo ring", "R-1")).blockingGet()
        service.uploadJewelry(lot("Tennis bracelet", "B-1", type = "Bracelet")).blockingGet()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aCheckedTypeFiltersTheList() {
        val list = openRoute("JEWELRY_SEARCH_ROUTE")
        waitFor { listed(list).size == 2 }

        list.findViewById<android.view.View>(R.id.btn_filter_jewelry).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        val listController = lastOpened!!
        // The list is paused and stopped as it would be behind the filter screen. The later
        // restart, start and resume then replay the lifecycle of coming back to it with the
        // result.
        listController.pause().stop()
        val filter = Robolectric.buildActivity(JewelryActivity::class.java, started.intent).setup().get()
        // The type checkboxes exist only once the screen has loaded, so the test waits for at
        // least one child before searching them. The elvis turns a not-yet-present layout into 0
        // instead of throwing while it polls.
        waitFor { filter.findViewById<LinearLayout>(R.id.ll_filter_types)?.childCount ?: 0 > 0 }
        val types = filter.findViewById<LinearLayout>(R.id.ll_filter_types)
        (0 until types.childCount).map { types.getChildAt(it) as CheckBox }.first { it.text == "Bracelet" }.performClick()
        filter.findViewById<android.view.View>(R.id.btn_apply_filters).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        listController.restart().start().resume()
        waitFor { listed(list).map { it.lotTitle } == listOf("Tennis bracelet") }
    }
}
