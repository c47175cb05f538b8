package people

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shell.roots
import stubs.backend.BackendServer

/** The directory's filters: a country and one of its states narrow the companies found, and without a country the state is off; the number fields ask for digits. */
// Tall enough for all the filter fields at once.
@Config(qualifiers = "w360dp-h1800dp")
@RunWith(RobolectricTestRunner::class)
class DirectoryFiltersTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aCountryAndStateFilterListsOnlyTheCompaniesThere() {
        openRoute("companies", null)
        compose.onNodeWithTag("filters").performClick()

        // The selections in order: company type, country, state, rating, diamonds listed.
        compose.onAllNodesWithText("All")[1].performClick()
        compose.onNodeWithText("Belgium").performClick()
        compose.onAllNodesWithText("All")[1].performClick()
        compose.onNodeWithText("Antwerp").performClick()
        compose.onNodeWithText("Apply filters").performClick()

        compose.waitForText("Antwerp Brilliants")
        compose.onNodeWithText("Stone Gems").assertDoesNotExist()
        compose.onNodeWithText("Ramat Gan Cutters").assertDoesNotExist()
        compose.onNodeWithText("Filters (2)").assertExists()
    }

    @Test
    fun theStateFilterIsOffAgainWhenTheCountryGoesBackToAll() {
        openRoute("companies", null)
        compose.onNodeWithTag("filters").performClick()

        // The selections in order: company type, country, state, rating, diamonds listed.
        compose.onAllNodesWithText("All")[1].performClick()
        compose.onNodeWithText("Belgium").performClick()
        compose.onAllNodesWithText("All")[1].assertIsEnabled()
        compose.onNodeWithText("Belgium").performClick()
        // The country list's All, below the screen's fields.
        compose.onAllNodesWithText("All").onLast().performClick()

        compose.onAllNodesWithText("All")[2].assertIsNotEnabled()
    }

    @Test
    fun theTelephoneFilterTakesDigitsAndDoneLeavesTheField() {
        openRoute("companies", null)
        compose.onNodeWithTag("filters").performClick()

        // The text fields in order: company name, member name, company code, city, telephone.
        val telephone = compose.onAllNodes(hasSetTextAction())[4]
        telephone.performClick()
        telephone.assertIsFocused()
        // The keyboard the field asks for, and its Done key, as the input method sees them.
        val editor = EditorInfo()
        val screen = roots(compose.activityOf().window.decorView).first().view
        val input = checkNotNull(compose.runOnIdle { screen.onCreateInputConnection(editor) })
        assertEquals(InputType.TYPE_CLASS_NUMBER, editor.inputType and InputType.TYPE_MASK_CLASS)
        compose.runOnIdle { input.performEditorAction(EditorInfo.IME_ACTION_DONE) }
        telephone.assertIsNotFocused()
    }
}
