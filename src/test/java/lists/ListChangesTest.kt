/*
 * Checks list changes that go through both the BackendServer and a ChatServerStandIn, under
 * Robolectric. setUp starts the signed-in server, resets the chat engine, starts the chat server
 * and signs the member into it, keeping the returned id in me. tearDown resets the engine before
 * the chat server closes and the back end stops. Each test creates a list through
 * MyListRepository, binds its chat channel, and drives a screen or an activity built from a
 * started intent. It then asserts on MyListApiStandIn data, on the channel's messages, and on the
 * screen's texts after the result is handed back.
 */
package lists

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.analytics4.FirebaseAnalyticsTracker
import app.jewelry4.LotDetails
import app.lists.ListType
import app.mylist.data.MyListRepository
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.add.AddCollaboratorActivity
import com.zenvozo.lists.impl.add.AddDiscussingListItemActivity
import com.zenvozo.lists.impl.add.DiscussingListItemsAddedSuccessfullyDialogFragment
import com.zenvozo.lists.impl.create.CreateDiscussingListDialogFragment
import com.zenvozo.lists.impl.list.ListCollaboratorsFragment
import com.zenvozo.lists.impl.list.ListItemsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import state.models.JewelryItemsState
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.MyListApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting

/**
 * Changes to a list that its chat channel logs: items added by id from the list screen (and the
 * log row that then shows), jewelry added to a new list with the confirmation, collaborators
 * invited from the member directory and removed; the back-end and chat stand-ins running.
 */
@RunWith(RobolectricTestRunner::class)
class ListChangesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var chat: ChatServerStandIn
    private lateinit var lists: MyListApiStandIn
    private lateinit var repository: MyListRepository
    /**
     * Chat id of the signed-in member, added as a member of each list channel.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        server = startSignedIn(context)
        // The engine is reset here and again in tearDown, on both sides of each test.
        resetChatEngine()
        chat = ChatSetting.start(context)
        me = startChat(context, server, chat)
        lists = server.api(MyListApiStandIn::class.java)
        repository = listsRepository(context)
    }

    @After
    fun tearDown() {
        resetChatEngine()
        chat.close()
        server.stop()
    }

    @Test
    fun anItemAddedByIdShowsInTheListAndItsActivityLog() {
        // The first id from DiamondSearchApiStandIn is both the lot number typed below and the id
        // of the catalog item.
        dia.resetSearchProviders()
        val diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
        // The catalog item has the same id as the searched diamond, so the list can show it once
        // it is added.
        lists.putCatalogItem(MyListApiStandIn.StoredItem(diamondId.toLong(), "Diamond", "", "Round 1.01 G VS1", 8200.0, 500L, "Seller 1"))
        val list = repository.newList("Bridal")
        // The channel is bound before the screen opens; the add is expected to post a log message
        // to it.
        val channel = listChannel(chat, list.channelUrl!!, "Bridal", me)

        val screen = openRoute("discussing_list", list.listId)
        waitFor("the list", { texts(screen) }) { "Bridal" in texts(screen) }
        val items = screen.supportFragmentManager.fragments.filterIsInstance<ListItemsFragment>().single()
        items.requireView().findViewById<View>(R.id.btn_add_item).performClick()
        // The add screen is built from the intent that the list screen started for a result, so
        // its extras name this list.
        val request = shadowOf(screen).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddDiscussingListItemActivity::class.java, request.intent).setup().get()
        add.findViewById<EditText>(R.id.et_lot_number).setText("$diamondId")
        add.findViewById<View>(R.id.tv_load_item).performClick()
        // The found item's title must include #STK followed by the id, which shows that the lookup
        // used the typed number.
        waitFor("the diamond found") { add.findViewById<TextView>(R.id.tv_found_item_title).text.contains("#STK$diamondId") }
        add.findViewById<View>(R.id.fl_add_to_list).performClick()

        waitFor("the confirmation") { add.supportFragmentManager.fragments.any { it is DiscussingListItemsAddedSuccessfullyDialogFragment } }
        assertEquals(listOf(diamondId.toLong()), lists.list(list.listId).items.map { it.itemId })
        // Adding the item must also post a message with custom type log to the list's channel.
        assertEquals("log", channel.messages.last().customType)

        // RESULT_OK is returned to the list screen by hand, as the two activities were built
        // apart; after it the screen must show the item and its log row.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor("the item and its log row", { texts(screen) }) {
            "Round 1.01 G VS1" in texts(screen) && texts(screen).any { it.endsWith("added an item:") }
        }
        // The change is logged once.
        assertEquals(1, channel.messages.count { it.customType == "log" })
    }

    @Test
    fun aSearchByLotNumberIsReportedAsTheLoadOfAListItem() {
        val list = repository.newList("Bridal")
        // The activity is built straight from createIntent, without the list screen, because only
        // the analytics event is checked.
        val add = Robolectric.buildActivity(AddDiscussingListItemActivity::class.java,
            AddDiscussingListItemActivity.createIntent(context, list, ListType.MY_LIST)).setup().get()
        add.findViewById<EditText>(R.id.et_lot_number).setText("101")
        add.findViewById<View>(R.id.tv_load_item).performClick()

        // Reads the last event tracked by the Mixpanel client of the activity's
        // FirebaseAnalyticsTracker; the cast fails if the executor has another type.
        val event = (add.analyticsExecutor as FirebaseAnalyticsTracker).mixpanel.trackedEvents.last()
        assertEquals("Lists Load List Item", event.name)
        // The event's List ID property must equal this list's id.
        assertEquals(list.listId, event.properties.getString("List ID"))
    }

    @Test
    fun selectedJewelryGoesToANewListWithTheConfirmation() {
        lists.putCatalogItem(MyListApiStandIn.StoredItem(12, "Jewelry", "Ring", "", 1800.0, 7L, "Acme"))
        // Opens the add-to-list screen with one selected jewelry lot, id 12, which matches the
        // catalog item above.
        val screen = openRoute("add list items from jewelry", JewelryItemsState(listOf(LotDetails(lotId = 12, lotTitle = "Ring"))))

        screen.findViewById<EditText>(R.id.et_search_query).setText("Anniversary")
        // Idling lets the typed query reach the screen before New list is clicked; the create
        // dialog must then offer the query as the name.
        ShadowLooper.idleMainLooper()
        screen.findViewById<View>(R.id.tv_new_list).performClick()
        ShadowLooper.idleMainLooper()
        val create = screen.supportFragmentManager.fragments.filterIsInstance<CreateDiscussingListDialogFragment>().single()
        assertEquals("Anniversary", create.requireView().findViewById<EditText>(R.id.et_list_name).text.toString())
        create.requireView().findViewById<View>(R.id.fl_create).performClick()

        val rows = screen.findViewById<RecyclerView>(R.id.rv_lists)
        // The wait is for exactly one row, the new list, so the click below picks that list.
        waitFor("the new list", { texts(screen) }) { rows.childCount == 1 && "Anniversary" in texts(rows) }
        val list = lists.lists().single()
        // The channel is bound only now, because the list and its id exist only after the create
        // dialog; its name is list_channel_ followed by the list id.
        listChannel(chat, "list_channel_${list.listId}", list.title, me)
        rows.getChildAt(0).performClick()

        waitFor("the confirmation") { screen.supportFragmentManager.fragments.any { it is DiscussingListItemsAddedSuccessfullyDialogFragment } }
        val confirmation = screen.supportFragmentManager.fragments.filterIsInstance<DiscussingListItemsAddedSuccessfullyDialogFragment>().single()
        assertTrue(texts(confirmation.requireView()).contains("The item was added to the list"))
        assertEquals(listOf(12L), list.items.map { it.itemId })
    }

    @Test
    fun theOwnerInvitesAMemberFromTheDirectoryAndRemovesHim() {
        freshDirectoryClient()
        val list = repository.newList("Bridal")
        val channel = listChannel(chat, list.channelUrl!!, "Bridal", me)
        val screen = openRoute("discussing_list", list.listId)
        waitFor("the list", { texts(screen) }) { "Bridal" in texts(screen) }
        // Page 2 of the pager is the collaborators tab; idling lets its fragment attach before it
        // is looked up.
        screen.findViewById<ViewPager>(R.id.vp_list).currentItem = 2
        ShadowLooper.idleMainLooper()
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<ListCollaboratorsFragment>().single().requireView()

        tab.findViewById<View>(R.id.btn_add_collaborator).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddCollaboratorActivity::class.java, request.intent).setup().get()
        // The typed query drives the directory search, and the expected member must be the first
        // result row.
        add.findViewById<EditText>(R.id.et_search_query).setText("Ari")
        val members = add.findViewById<RecyclerView>(R.id.rv_members)
        waitFor("the directory's Ari Stone", { texts(add) }) { members.childCount > 0 && "Ari Stone" in texts(members.getChildAt(0)) }
        members.getChildAt(0).performClick()
        waitFor("the invitation") { add.supportFragmentManager.fragments.any { it is SomethingWasDoneDialogFragment } }
        // After the invitation the collaborators must be keyed by 1002 alone, and the channel's
        // last message must be a log.
        assertEquals(setOf(1002L), lists.list(list.listId).collaborators.keys)
        assertEquals("log", channel.messages.last().customType)

        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        val rows = tab.findViewById<RecyclerView>(R.id.rv_collaborators)
        // After the result is returned, the tab must show at least two rows with the invited
        // member among them.
        waitFor("the collaborators", { texts(tab) }) { rows.childCount >= 2 && "Ari Stone" in texts(rows) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ari Stone" in texts(it) }.findViewById<View>(R.id.iv_delete).performClick()
        ShadowLooper.idleMainLooper()
        // Removal goes through the confirmation dialog, and only its tv_confirm click removes the
        // member.
        screen.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single().requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The removal is checked on the server first and then in the tab's rows.
        waitFor("the removal") { lists.list(list.listId).collaborators.isEmpty() }
        waitFor("the list without Ari", { texts(tab) }) { "Ari Stone" !in texts(rows) }
    }
}
