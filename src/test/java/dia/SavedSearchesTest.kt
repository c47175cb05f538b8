package dia

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.savedsearch2.SavedSearchRepository
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendServer
import stubs.backend.SavedSearchApiStandIn
import userinfo.UserInfoProvider

/**
 * Saved searches (savesearch/api) through the app's SavedSearchRepository: save with a name and a
 * notification type, list, names, copy, edit and delete, and the save rules.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var repository: SavedSearchRepository

    @Before
    fun setUp() {
        server = startSignedIn(context)
        repository = SavedSearchRepository(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Every search built here is a Round search, so the tests differ only in name and notification
     * type; the default is no notification.
     */
    private fun named(name: String, notification: String = PagedNotificationRequest.NOTIFICATION_TYPE_NO_NOTIFICATION) =
        search {
            filter.shape.shapes = listOf("Round")
            filter.selectionName = name
            additionalFilter.notification.notificationType = notification
        }

    @Test
    fun aSavedSearchIsListedWithItsNotificationAndCanBeCopiedEditedAndDeleted() = runBlocking {
        val saved = repository.saveSearch(named("Rounds", PagedNotificationRequest.NOTIFICATION_TYPE_DAILY)).data
        // The selection ID assigned by the server: saving with it set edits that search, and
        // saving with it cleared creates a new one.
        val id = saved.savedSearch.filter.selectionID!!
        // Copy: the same search without its id under another name; edit: the same id, new filters.
        repository.saveSearch(DiamondSearch(saved.savedSearch).apply {
            filter.selectionID = null
            filter.selectionName = "Rounds copy"
            additionalFilter.notification.notificationType = PagedNotificationRequest.NOTIFICATION_TYPE_NO_NOTIFICATION
        })
        // Same ID with the shapes changed to Oval is an edit, so the list still has two entries
        // and the first now shows Oval.
        repository.saveSearch(DiamondSearch(saved.savedSearch).apply { filter.shape.shapes = listOf("Oval") })

        val list = repository.listSavedSearches(PagedNotificationRequest()).data
        assertEquals(listOf("Rounds", "Rounds copy"), list.diamondSearches.map { it.filter.selectionName })
        assertEquals(listOf("Oval"), list.diamondSearches.first().filter.shape.shapes)
        // Only Rounds keeps a notification (daily), because the copy switched its own off, so the
        // count is 1.
        assertEquals(1, list.notificationsOnCount)
        val daily = repository.listSavedSearches(PagedNotificationRequest(notificationTypeOption = PagedNotificationRequest.NOTIFICATION_TYPE_DAILY)).data
        assertEquals(listOf("Rounds"), daily.diamondSearches.map { it.filter.selectionName })
        // The name query "copy" returns only the copied search.
        assertEquals(listOf("Rounds copy"), repository.getSearchNames("copy").data.namesList.map { it.name })

        repository.deleteSavedSearches(listOf(id))
        assertEquals(listOf("Rounds copy"), server.api(SavedSearchApiStandIn::class.java).names(1001))
    }

    @Test
    fun aSecondSearchOfTheSameNameAndANotificationPastTheAllowanceAreRefused() = runBlocking {
        repository.saveSearch(named("Mine"))
        // "Mine" and "mine" clash: the second save fails with HTTP 400.
        val sameName = assertThrows(HttpException::class.java) { runBlocking { repository.saveSearch(named("mine")) } }
        assertEquals(400, sameName.code())

        repeat(SavedSearchApiStandIn.MAX_NOTIFICATIONS) {
            repository.saveSearch(named("Alert $it", PagedNotificationRequest.NOTIFICATION_TYPE_IMMEDIATELY))
        }
        assertThrows(HttpException::class.java) {
            runBlocking { repository.saveSearch(named("One more", PagedNotificationRequest.NOTIFICATION_TYPE_DAILY)) }
        }
        // Mine plus one alert per allowed notification were stored; the refused daily save added
        // nothing.
        assertEquals(SavedSearchApiStandIn.MAX_NOTIFICATIONS + 1, repository.listSavedSearches(PagedNotificationRequest()).data.diamondSearches.size)
    }
}
