package people

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.people2.PeopleModule
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.people.member_directory.IxdeTixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The directory search, the seller-id pick, a member's photo and active state. */
@RunWith(RobolectricTestRunner::class)
class DirectoryTest {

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
    fun searchingByNameListsTheMatchingCompaniesOnly() {
        openRoute("companies", null)
        compose.onNodeWithTag("search").performClick()
        // A search with nothing filled in is not sent.
        assertFalse(server.received().any { it.contains("SearchMembers") })

        // The quick-search field is filled before the search is clicked again, since an empty
        // search sends nothing.
        compose.onNodeWithTag("quick_search").performTextInput("antwerp")
        compose.onNodeWithTag("search").performClick()

        compose.waitForText("Antwerp Brilliants")
        compose.onNodeWithText("Mumbai Gems").assertDoesNotExist()
        compose.onNodeWithText("2001").assertExists() // its ZenvoZo id
    }

    @Test
    fun pickingASellerReturnsItsAccountId() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The registered callback does nothing. The result is read from the picker activity itself
        // through finishedWith.
        val launcher = from.activityResultRegistry.register("seller", ActivityResultContracts.StartActivityForResult()) {}
        // Holder(null) passes no spec. The route starts the picker for a result, which the shadow
        // of from records as the next activity started for result.
        SdkConfig.getAppConfig().navigateForResultContract("find_seller_id_route", launcher, from, Holder(null))
        val picker = start(shadowOf(from).nextStartedActivityForResult.intent)

        compose.onNodeWithTag("quick_search").performTextInput("mumbai")
        compose.onNodeWithTag("search").performClick()
        compose.waitForText("Mumbai Gems")
        compose.onNodeWithText("Mumbai Gems").performClick()

        assertTrue(picker.isFinishing)
        val (code, result) = picker.finishedWith()
        assertEquals(Activity.RESULT_OK, code)
        // Choosing Mumbai Gems hands back its account id, 2002, in the EXTRA_SELLER_ID extra.
        assertEquals("2002", result!!.getStringExtra(IxdeTixActivity.EXTRA_SELLER_ID))
    }

    @Test
    fun aMemberUploadsAPhotoAndMembersReadAsActive() {
        val photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        PeopleModule.provideSavedSearchFiltersUseCase(context).run(photo).blockingAwait()
        assertTrue(server.directory.companyOf(1001)!!.members.single().photoBytes > 0)

        // The assertions below expect this second member of company 2001 to be contact 6002, while
        // 6001 stays active.
        server.directory.companyOf(2001)!!.members[1].active = false
        val service = PeopleModule.provideSearchApi(context)
        assertTrue(service.getContact("6001").blockingGet().data.isActive)
        assertFalse(service.getContact("6002").blockingGet().data.isActive)
    }
}
