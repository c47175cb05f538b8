/*
 * Tests list comments and log entries, which the list screen reads from the list's chat channel,
 * under Robolectric. setUp starts a signed-in BackendServer, resets the chat engine and starts a
 * ChatServerStandIn. tearDown resets the engine, closes the chat server and stops the back end.
 * Each test signs into chat, creates a list and binds its channel. It writes messages into the
 * channel directly, setting their customType and JSON data so the screen treats them as comments
 * or log entries, then opens the list's route and checks the texts, the channel or the comments
 * LiveData.
 */
package lists

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lists.ListItemType
import app.lists.ListSearchParams
import app.lists.ListTitle
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.list.AddCommentDialogFragment
import com.zenvozo.lists.impl.list.ListCommentsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.MyListApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting

/**
 * Comments on a list travel through the list's chat channel: the list screen's comments tab reads
 * them and its add-comment dialog sends one, against the back-end and chat stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ListCommentsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var chat: ChatServerStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetChatEngine()
        chat = ChatSetting.start(context)
    }

    @After
    fun tearDown() {
        resetChatEngine()
        chat.close()
        server.stop()
    }

    /**
     * Walks the fragment tree depth first, listing each fragment before its children, so a dialog
     * held by a child FragmentManager is found too.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    @Test
    fun aCommentIsSentToTheListAndShownWithTheOthers() {
        val me = startChat(context, server, chat)
        // The member's account supplies the company and member ids written into the sender data.
        val account = server.accounts().first { it.email == "member@example.test" }

        val repository = listsRepository(context)
        repository.createList(ListTitle("Bridal")).blockingGet()
        val list = repository.getLists(ListSearchParams(title = "Bridal")).blockingGet().data.myLists.single()
        val channel = listChannel(chat, list.channelUrl!!, "Bridal", me)
        // say posts a plain message; its customType and data are set on it right afterwards.
        chat.say(channel.url, me, "Ann likes the ovals")
        // A comment carries its sender, as the app's senders write it.
        channel.messages.last().apply {
            customType = "message"
            // The sender JSON holds a name plus the account's company and member ids.
            data = """{"senderName":"Ann Lee","senderCompanyId":${account.accountId},"senderMemberId":${account.contactId}}"""
        }

        val screen = openRoute("discussing_list", list.listId)
        // The seeded comment must be shown before the add-comment dialog is opened.
        waitFor("the list's comments", { texts(screen) }) { "Ann likes the ovals" in texts(screen) }

        val comments = screen.supportFragmentManager.fragments.filterIsInstance<ListCommentsFragment>().single()
        comments.requireView().findViewById<View>(R.id.btn_add_item).performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is searched for in nested fragment managers too; single fails if none or more
        // than one is open.
        val dialog = allFragments(screen.supportFragmentManager).filterIsInstance<AddCommentDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.et_message).setText("Send the GIA reports")
        dialog.requireView().findViewById<View>(R.id.fl_send).performClick()

        // The sent comment must reach the channel, then the screen, and be stored with customType
        // message.
        waitFor("the comment at the server") { channel.messages.any { it.text == "Send the GIA reports" } }
        waitFor("the comment on screen", { texts(screen) }) { "Send the GIA reports" in texts(screen) }
        assertEquals("message", channel.messages.last().customType)
    }

    @Test
    fun removingAnItemReloadsTheCommentsWithoutRepeatingThem() {
        val me = startChat(context, server, chat)
        val account = server.accounts().first { it.email == "member@example.test" }
        val catalog = server.api(MyListApiStandIn::class.java)
        catalog.putCatalogItem(MyListApiStandIn.StoredItem(11, "Diamond", "", "Round 1.01 G VS1", 6200.0, 7L, "Acme"))
        catalog.putCatalogItem(MyListApiStandIn.StoredItem(12, "Jewelry", "Ring", "", 1800.0, 7L, "Acme"))
        val repository = listsRepository(context)
        val list = repository.newList("Bridal")
        // Two items are added, so one can be removed while the other stays.
        repository.addItems(list.listId, listOf(ListItemType(11, ListItemType.DIAMOND_ID_ITEM_TYPE), ListItemType(12, ListItemType.JEWELRY_ITEM_TYPE))).blockingGet()
        val channel = listChannel(chat, list.channelUrl!!, "Bridal", me)
        chat.say(channel.url, me, "Ann likes the ovals")
        channel.messages.last().apply {
            customType = "message"
            data = """{"senderName":"Ann Lee","senderCompanyId":${account.accountId},"senderMemberId":${account.contactId}}"""
        }

        val screen = openRoute("discussing_list", list.listId)
        waitFor("the list's comments and items", { texts(screen) }) {
            texts(screen).containsAll(listOf("Ann likes the ovals", "Round 1.01 G VS1"))
        }
        val comments = screen.supportFragmentManager.fragments.filterIsInstance<ListCommentsFragment>().single()
        val shown = mutableListOf<Int>()
        // Each emission of the comments LiveData records how many copies of the seeded comment it
        // holds; observeForever needs no lifecycle owner.
        comments.viewModel.commentsLiveData.observeForever { all -> shown += all.count { it.baseMessage.message == "Ann likes the ovals" } }

        val rows = screen.window.decorView.findViewById<RecyclerView>(R.id.rv_list_items)
        // The diamond's row is found by its description text.
        val round = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Round 1.01 G VS1" in texts(it) }
        round.findViewById<View>(R.id.iv_delete).performClick()
        ShadowLooper.idleMainLooper()
        screen.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
            .requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The removal reloads the comments: the comment is shown once, not twice.
        waitFor("the comments reloaded", { shown }) { shown.size >= 2 }
        // The wait asks for at least two emissions, one already held when observing began and one
        // after the reload; only the last count is compared.
        assertEquals(1, shown.last())
    }

    @Test
    fun eachEntryOfTheListsActivityLogShows() {
        val me = startChat(context, server, chat)
        val account = server.accounts().first { it.email == "member@example.test" }
        val list = listsRepository(context).newList("Bridal")
        val channel = listChannel(chat, list.channelUrl!!, "Bridal", me)
        // Log entries as the app's senders write them: no text, the change in the data.
        val sender = "\"senderName\":\"Dana Levin\",\"senderCompanyId\":${account.accountId},\"senderMemberId\":${account.contactId}"
        // Two rename entries with different names are posted with empty text, so each row must be
        // built from the actionType and newListName in the data.
        listOf("Bridal 2", "Bridal 3").forEach { name ->
            chat.say(channel.url, me, "")
            // The shared sender fields are wrapped in braces together with the action fields,
            // giving one JSON object for each entry.
            channel.messages.last().apply { customType = "log"; data = "{$sender,\"actionType\":\"owner_changed_name\",\"newListName\":\"$name\"}" }
        }

        val screen = openRoute("discussing_list", list.listId)
        waitFor("both log entries", { texts(screen) }) {
            // Each rendered row must end with the rename wording and its own new name, so both
            // entries show and neither replaces the other.
            listOf("Bridal 2", "Bridal 3").all { name -> texts(screen).any { it.endsWith("renamed the list to $name") } }
        }
    }
}
