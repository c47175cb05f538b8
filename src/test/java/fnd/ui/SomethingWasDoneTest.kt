/*
 * Shows SomethingWasDoneDialogV2Fragment, built by newInstance, over a plain AppCompatActivity and
 * drives its Compose content through the compose rule. show() idles the main looper so the
 * fragment transaction and first composition have run before any node is looked up. After OK is
 * clicked the looper is idled again. The test then checks whether the dialog is detached and
 * whether the activity was asked to finish, which depends on the isDismiss flag passed to
 * newInstance.
 */
package fnd.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogV2Fragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Something was done": the message is shown and OK closes it, leaving the screen when asked to. */
@RunWith(RobolectricTestRunner::class)
class SomethingWasDoneTest {

    /**
     * The empty compose rule launches no activity of its own, so the Robolectric activity built
     * below hosts the dialog's composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(dialog: SomethingWasDoneDialogV2Fragment): SomethingWasDoneDialogV2Fragment {
        dialog.show(activity.supportFragmentManager, "done")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun okClosesTheMessageAndStays() {
        val dialog = show(SomethingWasDoneDialogV2Fragment.newInstance("Request sent to Acme Diamonds", isDismiss = false))
        compose.onNodeWithText("Request sent to Acme Diamonds").assertExists()
        compose.onNodeWithText("OK").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        // With isDismiss false only the dialog goes away and the activity keeps running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun okLeavesTheScreenWhenTheTaskIsOver() {
        show(SomethingWasDoneDialogV2Fragment.newInstance("Listing uploaded", isDismiss = true, isSoftDismiss = false))
        compose.onNodeWithText("OK").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With isDismiss true and isSoftDismiss false, OK also finishes the hosting activity.
        assertTrue(activity.isFinishing)
    }
}
