package people

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The directory's filters: a country and one of its states narrow the companies found. */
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
}
