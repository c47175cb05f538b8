/*
 * Renders IconWithCustomPopup with its popup state set and checks how a click on each item is
 * routed. The two DropdownItem entries differ only in their fourth argument. The entry with true
 * is expected to report its id to onDropDownClick, and the entry with false is expected to call
 * onLockedItemClick. Items are found by test tags equal to their ids, searched in the unmerged
 * semantics tree so that tags on child nodes can match.
 */
package fnd.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.popup.DropdownItem
import app.popup.IconWithCustomPopup
import app.popup.PopupState
import app.ui.typography.AppTheme
import com.zenvozo.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The icon popup of the price screens: an enabled icon reports its choice, a disabled one the lock. */
@RunWith(RobolectricTestRunner::class)
class IconPopupTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun choosesAnActionOrReportsTheLock() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        var lockedClicks = 0
        activity.setContent {
            AppTheme {
                IconWithCustomPopup(
                    popupState = remember { PopupState(true) },
                    list = listOf(
                        DropdownItem("calculator", R.drawable.ic_plus, false, true),
                        DropdownItem("graph", R.drawable.ic_plus, false, false),
                    ),
                    onDropDownDismissed = {},
                    onDropDownClick = { chosen += it.id },
                    onLockedItemClick = { lockedClicks++ },
                )
            }
        }
        compose.onNodeWithTag("calculator", useUnmergedTree = true).performClick()
        compose.onNodeWithTag("graph", useUnmergedTree = true).performClick()
        // Only the enabled item's id is recorded; the other one leaves this list alone and counts
        // one locked click instead.
        assertEquals(listOf("calculator"), chosen)
        assertEquals(1, lockedClicks)
    }
}
