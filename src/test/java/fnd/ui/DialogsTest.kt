/*
 * Shows the view-based dialog fragments in a Robolectric AppCompatActivity and checks both what
 * they display and the fragment results they post. listen registers a listener on the activity's
 * fragment manager that copies each result Bundle into results under its request key, so a missing
 * entry means nothing was posted. shown idles the main looper before looking the dialog up by tag,
 * since show commits its transaction asynchronously. rows forces a measure and layout so that the
 * RecyclerView creates its child rows. texts reads each row's label, whether the row is itself a
 * TextView or holds one with the id tv_title.
 */
package fnd.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.R
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.base.presentation.widget.SimpleConfirmationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = mutableMapOf<String, Bundle>()

    /**
     * The activity is the lifecycle owner, and setup() has already resumed it, so results are
     * delivered as soon as they are posted.
     */
    private fun listen(key: String) =
        activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, b -> results[k] = b }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The filterable dialogs are found under their class name as the tag.
     */
    private fun shown(tag: String): DialogFragment {
        idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun rows(dialog: DialogFragment): List<View> {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Without an explicit measure and layout at 1080 by 1920, the list has no size and
        // attaches no children, so childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only attached children are read; the short lists here all fit within 1920 pixels.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(rows: List<View>) = rows.map {
        (it as? TextView ?: it.findViewById(R.id.tv_title)).text.toString()
    }

    @Test
    fun pickOneValueFromAFilteredList() {
        listen("shape")
        FilterableSingleSelectDialogFragment.showWithRequestKey(
            "Shape", "Search shapes", listOf("Round", "Baroque", "Princess", "Oval"), true,
            activity.supportFragmentManager, "shape"
        )
        val dialog = shown(FilterableSingleSelectDialogFragment::class.java.name)
        assertEquals("Shape", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // With the flag true, a "None" row is added above the given options.
        assertEquals(listOf("None", "Round", "Baroque", "Princess", "Oval"), texts(rows(dialog)))

        // "RO" matches Round and Baroque regardless of case, but not Princess or Oval.
        dialog.requireView().findViewById<EditText>(R.id.et_query).setText("RO")
        val filtered = rows(dialog)
        assertEquals(listOf("Round", "Baroque"), texts(filtered))

        // Index 1 of the filtered rows is Baroque, and the result carries the item's text rather
        // than its original position.
        filtered[1].performClick()
        idle()
        assertEquals("Baroque", results["shape"]?.getString("selected_item_extra"))
        // Picking an item also dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun noneIsReportedAsEmpty() {
        listen("color")
        FilterableSingleSelectDialogFragment.showWithRequestKey(
            "Color", "", listOf("D", "E"), true, activity.supportFragmentManager, "color"
        )
        // Row 0 is the "None" row that the true flag adds.
        rows(shown(FilterableSingleSelectDialogFragment::class.java.name))[0].performClick()
        idle()
        // Choosing "None" posts an empty string rather than leaving the key out.
        assertEquals("", results["color"]?.getString("selected_item_extra"))
    }

    @Test
    fun pickManyValuesKeepsTheListOrder() {
        listen("labs")
        FilterableMultiSelectDialogFragment.showWithRequestKey(
            "Labs", "Search labs", listOf("GIA", "IGI", "HRD", "GCAL"), listOf("HRD"),
            activity.supportFragmentManager, "labs"
        )
        val dialog = shown(FilterableMultiSelectDialogFragment::class.java.name)
        dialog.requireView().findViewById<EditText>(R.id.et_query).setText("g")
        val filtered = rows(dialog)
        assertEquals(listOf("GIA", "IGI", "GCAL"), texts(filtered))
        // The third visible row is ticked first and then the first visible row, so the taps go
        // against list order.
        filtered[2].performClick()
        filtered[0].performClick()

        dialog.requireView().findViewById<View>(R.id.fl_done).performClick()
        idle()
        // The result follows the option order, and the hidden pre-ticked entry is kept in its
        // place, whatever the order of the taps.
        assertEquals(arrayListOf("GIA", "HRD", "GCAL"), results["labs"]?.getStringArrayList("selected_items_extra"))
    }

    @Test
    fun confirmationHandsBackItsData() {
        listen("delete")
        // withRequestKey sets the key the result is posted under; the 42L passed as data comes
        // back under CONFIRMATION_DATA_RESULT_EXTRA once confirmed.
        val dialog = ConfirmationDialog.withRequestKey(
            ConfirmationDialog.newInstanceShownInFragment("Delete list", "The list will be removed.", 42L, true), "delete"
        )
        dialog.show(activity.supportFragmentManager, "confirm")
        idle()
        val view = dialog.requireView()
        assertEquals("Delete list", view.findViewById<TextView>(R.id.tv_confirm_title).text.toString())
        assertEquals("The list will be removed.", view.findViewById<TextView>(R.id.tv_confirm_something).text.toString())
        // Only one description is supplied, and the second description line is expected to be
        // GONE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_confirm_something_1).visibility)

        view.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertEquals(42L, results["delete"]?.getSerializable("CONFIRMATION_DATA_RESULT_EXTRA"))
    }

    @Test
    fun declinedConfirmationSendsNothing() {
        // This dialog posts under the fixed key CONFIRM_REQUEST_KEY rather than one chosen by the
        // caller.
        listen("CONFIRM_REQUEST_KEY")
        val dialog = SimpleConfirmationDialog.newInstanceWithId("Leave?", "Changes are lost.", "leave")
        dialog.show(activity.supportFragmentManager, "simple")
        idle()
        assertEquals("Changes are lost.", dialog.requireView().findViewById<TextView>(R.id.confirmation_description).text.toString())
        dialog.requireView().findViewById<View>(R.id.btn_no).performClick()
        idle()
        // Declining posts nothing, so the map has no entry for the key.
        assertNull(results["CONFIRM_REQUEST_KEY"])

        // A fresh instance is shown under the same tag after the first one has closed.
        val again = SimpleConfirmationDialog.newInstanceWithId("Leave?", "Changes are lost.", "leave")
        again.show(activity.supportFragmentManager, "simple")
        idle()
        again.requireView().findViewById<View>(R.id.btn_yes).performClick()
        idle()
        // Confirming posts the id that was given to newInstanceWithId.
        assertEquals("leave", results["CONFIRM_REQUEST_KEY"]?.getString("Confirmation action id"))
    }

    @Test
    fun warningShowsItsMessageAndReportsDismissal() {
        listen("warn")
        val dialog = WarningDialogFragment.newInstanceWithRequestKey("Upload failed", "warn")
        dialog.show(activity.supportFragmentManager, "warning")
        idle()
        assertEquals("Upload failed", dialog.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertFalse(dialog.isAdded)
        // Dismissal is reported with an empty Bundle: the key is present but holds no entries,
        // whereas a missing key would give null and fail.
        assertEquals(0, results["warn"]?.size())
    }
}
