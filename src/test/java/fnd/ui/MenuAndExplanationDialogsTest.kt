/*
 * Exercises the bottom-sheet action menu and the explanation dialog in a Robolectric
 * AppCompatActivity. The menu is built from PromptConfig entries and drawn with Compose, so its
 * items are clicked through the compose rule. Results arrive through fragment-result listeners
 * that copy each Bundle into results. An entry that carries a feature name, false and a message
 * posts under DISPLAY_MESSENGER_REQUEST_KEY instead of choosing its action. The explanation dialog
 * is a RecyclerView with a heading row, one row per InfoItem and a closing row holding the OK
 * button.
 */
package fnd.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.info.InfoItem
import app.prompt.PromptConfig
import com.zenvozo.R
import com.zenvozo.base.presentation.dialog.CancellableBottomSheetMenuDialogFragment
import com.zenvozo.base.presentation.dialog.DescribeSomethingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bottom-sheet menu of actions (some locked by permission) and the explanation dialog. */
@RunWith(RobolectricTestRunner::class)
class MenuAndExplanationDialogsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = mutableMapOf<String, Bundle>()

    private fun listen(key: String) =
        activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, b -> results[k] = b }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bottomMenuReportsTheChosenActionOrTheLock() {
        // Both keys are listened to, so the test can see which one a click posts under.
        listen("CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY")
        listen("DISPLAY_MESSENGER_REQUEST_KEY")
        // The first entry uses the short constructor; the second adds a feature name, false and a
        // message, and is the locked one.
        val items = listOf(
            PromptConfig(R.string.save, R.drawable.ic_plus, "sections", "show_graph"),
            PromptConfig(R.string.retry, R.drawable.ic_plus, "sections", "refresh", "Price graph", false, "Ask your admin"),
        )
        CancellableBottomSheetMenuDialogFragment.show(items, activity.supportFragmentManager)
        idle()

        compose.onNodeWithText("Retry").performClick()
        idle()
        // A locked entry posts nothing under the menu's own key.
        assertNull(results["CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY"])
        val locked = results["DISPLAY_MESSENGER_REQUEST_KEY"]!!
        assertEquals("Ask your admin", locked.getString("DISABLE_MESSAGE"))
        assertEquals("Price graph", locked.getString("FEATURE_NAME"))

        CancellableBottomSheetMenuDialogFragment.show(items, activity.supportFragmentManager)
        idle()
        compose.onNodeWithText("Save").performClick()
        idle()
        // A chosen entry is posted with its third argument as the key and its fourth as the value,
        // here "sections" mapped to "show_graph".
        assertEquals("show_graph", results["CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY"]?.getString("sections"))
    }

    @Test
    fun explanationDialogListsEachTopicAndClosesOnOk() {
        DescribeSomethingDialog.show(
            activity.supportFragmentManager, "Grading",
            arrayListOf(InfoItem("Cut", "How well the facets return light."), InfoItem("Clarity", "Inclusions seen at 10x."))
        )
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(DescribeSomethingDialog::class.java.name) as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_descriptions)
        // AT_MOST lets the list take only the height its rows need, up to 1920 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Two topics give four rows: the title row, one row per InfoItem, and the last row with
        // the OK button.
        assertEquals(4, rows.size)
        assertEquals("Grading", rows[0].findViewById<TextView>(R.id.tv_title).text.toString())
        // Index 2 is the second topic, because index 0 is the title row.
        assertEquals("Clarity", rows[2].findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Inclusions seen at 10x.", rows[2].findViewById<TextView>(R.id.tv_description).text.toString())

        rows[3].findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }
}
