/*
 * Renders the Compose single-select and multi-select dialogs inside AppTheme in a Robolectric
 * activity, types into their search field and checks what the callbacks receive.
 * createEmptyComposeRule lets the test set content on its own activity, and the rule's finders
 * then reach that content. Typing narrows the visible options, and the selection is handed back
 * through onItemSelected or onDoneClick.
 */
package fnd.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.compose.components.dialogs.SingleSelectDialog
import dialogs.MultipleSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Compose pickers: filter a list by typing, then pick one value or tick several. */
@RunWith(RobolectricTestRunner::class)
class ComposeSelectDialogsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built per test instance, so each test sets its content on a fresh activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun pickOneValueFromAFilteredComposeList() {
        var picked: String? = null
        activity.setContent {
            AppTheme {
                SingleSelectDialog("Country", listOf("Belgium", "India", "Israel", "United States"), onItemSelected = { picked = it })
            }
        }
        // Matching ignores case: "is" keeps Israel, while India, Belgium and United States do not
        // contain those two letters together and are hidden.
        compose.onNode(hasSetTextAction()).performTextInput("is")
        compose.onNodeWithText("India").assertDoesNotExist()
        compose.onNodeWithText("Israel").performClick()
        assertEquals("Israel", picked)
    }

    @Test
    fun tickSeveralValuesAndConfirm() {
        var result: List<String>? = null
        activity.setContent {
            AppTheme {
                MultipleSelectDialog(
                    title = "Labs",
                    optionsList = listOf("GIA", "IGI", "HRD", "GCAL"),
                    list = listOf("HRD"),
                    onDoneClick = { result = it },
                    onDismissRequest = {},
                )
            }
        }
        // "g" matches three of the four options regardless of case, leaving only the pre-ticked
        // option hidden.
        compose.onNode(hasSetTextAction()).performTextInput("g")
        compose.onNodeWithText("HRD").assertDoesNotExist()
        compose.onNodeWithText("GCAL").performClick()
        // Done is clicked while the filter is still applied.
        compose.onNodeWithText("Done").performClick()
        // The filter only narrows what is shown: HRD stays ticked, and the result keeps the list order.
        assertEquals(listOf("HRD", "GCAL"), result)
    }
}
