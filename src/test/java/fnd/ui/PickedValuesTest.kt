/*
 * Robolectric tests that put a MultiSelectVerticalView in a bare activity, give it values through
 * setItems and read its rows back from the inner RecyclerView. Each test gets a fresh view from
 * field() and calls rows() after every change, because rows() first drains the main looper so the
 * list shows the current items. The last setItems argument selects between two modes. In the
 * editable field a click removes the row and reports the remaining values to the callback. In the
 * read-only field clicks report nothing and the add control is hidden.
 */
package fnd.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.R
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The picked-values field of the search and upload forms: shows the values, a tap removes one. */
@RunWith(RobolectricTestRunner::class)
class PickedValuesTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity and no
     * views are shared between tests.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun field(): MultiSelectVerticalView {
        val view = MultiSelectVerticalView(activity, null)
        // The fixed 1080 by 1500 size gives the RecyclerView room to lay out all the test's rows,
        // so its childCount matches the item count.
        activity.setContentView(view, ViewGroup.LayoutParams(1080, 1500))
        return view
    }

    private fun rows(view: MultiSelectVerticalView): List<TextView> {
        // Idling runs the queued layout and adapter updates, so the children reflect the last
        // setItems or click.
        shadowOf(Looper.getMainLooper()).idle()
        val list = view.findViewById<RecyclerView>(R.id.rv_items)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun tappingAValueRemovesItAndReportsTheRest() {
        val view = field()
        var reported: Collection<String>? = null
        view.setItems(arrayListOf("Crown", "Pavilion", "Table"), MultiSelectVerticalView.toStringFunction, { reported = it }, false)

        assertEquals(listOf("Crown", "Pavilion", "Table"), rows(view).map { it.text.toString() })
        // Index 1 is "Pavilion". Clicking it should leave Crown and Table, both in the callback
        // and on screen.
        rows(view)[1].performClick()

        assertEquals(listOf("Crown", "Table"), reported?.toList())
        assertEquals(listOf("Crown", "Table"), rows(view).map { it.text.toString() })
    }

    @Test
    fun readOnlyValuesStayAndOfferNoAdd() {
        val view = field()
        var reported: Collection<String>? = null
        view.setItems(arrayListOf("Crown", "Pavilion"), MultiSelectVerticalView.toStringFunction, { reported = it }, true)

        rows(view)[0].performClick()
        // reported stays null because the read-only field never invoked the callback.
        assertEquals(null, reported)
        assertEquals(listOf("Crown", "Pavilion"), rows(view).map { it.text.toString() })
        assertEquals(View.GONE, view.findViewById<View>(R.id.fl_add).visibility)
    }
}
