package lists

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthModule
import app.lists.ListInvite
import app.lists.ListItem
import app.lists.ListItemType
import app.lists.ListSearchParams
import app.lists.ListTitle
import app.lists.Paging
import app.lists.SortedPaging
import app.mylist.data.MyListRepository
import app.mylist.data.MyListRepositoryImpl
import app.sdk.SdkConfig
import auth.startStandIn
import auth.submitLoginPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendServer
import stubs.backend.MyListApiStandIn
import userinfo.UserInfoProvider

/**
 * The list data the list screens rest on, through the repository as the list providers build it
 * (authorized Retrofit on the secondary base URL), against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyListDataTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var repository: MyListRepository

    @Before
    fun setUp() {
        server = startStandIn(context)
        // The authorization code is cut from the redirect between "code=" and the next "&"; with
        // "...?code=abc&state=x" that gives "abc", and with no "&" after it the rest of the string
        // is taken.
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
        AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
        repository = MyListRepositoryImpl(
            UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context),
            SdkConfig.getConfigAccess(context)
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Asks only for lists the member owns, optionally filtered by title, and blocks until the
     * answer arrives.
     */
    private fun myLists(title: String? = null) =
        repository.getLists(ListSearchParams(roles = listOf(ListSearchParams.ROLE_OWNER), title = title)).blockingGet().data.myLists

    @Test
    fun createRenameAndSearchLists() {
        repository.createList(ListTitle("Rounds for Ann")).blockingGet()
        repository.createList(ListTitle("Ovals")).blockingGet()
        // Sorted here so the check does not depend on the order the back end returns; it also
        // relies on the member owning no lists before the test starts.
        assertEquals(listOf("Ovals", "Rounds for Ann"), myLists().map { it.title }.sortedBy { it })

        // The lower-case "round" has to match the "Rounds" list and not "Ovals"; single() fails on
        // zero or several matches.
        val rounds = myLists("round").single()
        repository.updateTitle(rounds.listId, "Rounds 1ct").blockingGet()
        assertEquals("Rounds 1ct", repository.getList(rounds.listId).blockingGet().data.title)
    }

    /** deleteList's one caller, the search results' list mark turned off, sends a diamond id: it leaves each list. */
    @Test
    fun aDiamondTakenOffMyListsLeavesEachOfThem() {
        server.api(MyListApiStandIn::class.java).putCatalogItem(MyListApiStandIn.StoredItem(11, "Diamond", "", "Round", 6200.0, 7L, "Acme"))
        listOf("Bridal", "Ovals").forEach { repository.createList(ListTitle(it)).blockingGet() }
        myLists().forEach { repository.addItems(it.listId, listOf(ListItemType(11, ListItemType.DIAMOND_ID_ITEM_TYPE))).blockingGet() }

        repository.deleteList(11).blockingGet()

        // Both lists keep their titles but each now holds zero items.
        assertEquals(listOf(0, 0), myLists().map { repository.getItems(it.listId, Paging()).blockingGet().data.items.size })
        assertEquals(listOf("Bridal", "Ovals"), myLists().map { it.title }.sortedBy { it })
    }

    @Test
    fun itemsAddUpToTheListTotalAndCollaboratorsComeAndGo() {
        val lists = server.api(MyListApiStandIn::class.java)
        // Two catalog items priced 6200 and 1800; the list total checked below is their sum.
        lists.putCatalogItem(MyListApiStandIn.StoredItem(11, "Diamond", "", "Round 1.01 G VS1", 6200.0, 7L, "Acme"))
        lists.putCatalogItem(MyListApiStandIn.StoredItem(12, "Jewelry", "Ring", "", 1800.0, 7L, "Acme"))
        repository.createList(ListTitle("Bridal")).blockingGet()
        val id = myLists().single().listId

        repository.addItems(id, listOf(ListItemType(11, ListItemType.DIAMOND_ID_ITEM_TYPE), ListItemType(12, ListItemType.JEWELRY_ITEM_TYPE))).blockingGet()
        val items = repository.getItems(id, Paging()).blockingGet().data.items
        // Items come back in the order added; the diamond's title is its fourth field and the
        // jewelry's its third.
        assertEquals(listOf("Round 1.01 G VS1", "Ring"), items.map { it.title() })
        // 6200 + 1800 = 8000; the 0.001 delta absorbs double rounding.
        assertEquals(8000.0, repository.getList(id).blockingGet().data.price!!, 0.001)

        // Removing the diamond item leaves 1800, the jewelry's price alone.
        repository.removeItem(id, items.first { it.type == ListItem.TYPE_DIAMOND }).blockingGet()
        assertEquals(1800.0, repository.getList(id).blockingGet().data.price!!, 0.001)

        val added = repository.addCollaborators(id, listOf(ListInvite(1002, 5002, ListInvite.ROLE_EDITOR))).blockingGet().data
        assertEquals(listOf(5002L), added.memberIds)
        // 5001 is already on the list before any invite, so after adding 5002 there are two
        // collaborators; removing 5002 leaves 5001 only.
        assertEquals(listOf(5001L, 5002L), repository.getCollaborators(id, SortedPaging()).blockingGet().data.collaborators.map { it.memberId })
        repository.removeCollaborator(id, 5002).blockingGet()
        assertEquals(listOf(5001L), repository.getCollaborators(id, SortedPaging()).blockingGet().data.collaborators.map { it.memberId })
        assertEquals(listOf("create Bridal", "add_item Diamond 11", "add_item Jewelry 12", "remove_item Diamond 11",
            "add_collaborator 5002", "remove_collaborator 5002"), lists.list(id).activityLog)
    }

    @Test
    fun aListOfAnotherAccountIsNotFound() {
        // No list "999" was made for this member; runCatching keeps the exception blockingGet
        // throws so its HTTP code can be checked.
        val error = runCatching { repository.getList("999").blockingGet() }.exceptionOrNull()
        assertTrue(error is HttpException && error.code() == 404)
    }
}
