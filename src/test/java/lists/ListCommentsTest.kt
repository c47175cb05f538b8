package lists

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.channel.model.ChatRepository
import app.chat.CurrentUserIdProvider
import app.chat.di.ChatModule
import app.chat6.AdminMessageService
import app.chat6.ChatRepositoryImpl
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.lists.ListSearchParams
import app.lists.ListTitle
import app.sdk.SdkConfig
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
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider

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

    /** The engine and the chat repository are one per process; each test starts them afresh. */
    private fun resetChatEngine() {
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    @Test
    fun aCommentIsSentToTheListAndShownWithTheOthers() {
        // The member's chat user (the chat token the back end hands out) and the chat engine's start at log-in.
        ChatModule.provideChatRepository(context)
        val account = server.accounts().first { it.email == "member@example.test" }
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        val me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        chat.addUser(me, "member", server.api(ChatApiStandIn::class.java).accessToken(account.accountId))

        val repository = listsRepository(context)
        repository.createList(ListTitle("Bridal")).blockingGet()
        val list = repository.getLists(ListSearchParams(title = "Bridal")).blockingGet().data.myLists.single()
        val channel = ChatServerStandIn.Channel(list.channelUrl!!, "Bridal").apply {
            members[me] = "joined"
            operators += me
            createdAt = System.currentTimeMillis()
        }
        chat.channels[channel.url] = channel
        chat.say(channel.url, me, "Ann likes the ovals")
        // A comment carries its sender, as the app's senders write it.
        channel.messages.last().apply {
            customType = "message"
            data = """{"senderName":"Ann Lee","senderCompanyId":${account.accountId},"senderMemberId":${account.contactId}}"""
        }

        val screen = openRoute("discussing_list", list.listId)
        waitFor("the list's comments", { texts(screen) }) { "Ann likes the ovals" in texts(screen) }

        val comments = screen.supportFragmentManager.fragments.filterIsInstance<ListCommentsFragment>().single()
        comments.requireView().findViewById<View>(R.id.btn_add_item).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = allFragments(screen.supportFragmentManager).filterIsInstance<AddCommentDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.et_message).setText("Send the GIA reports")
        dialog.requireView().findViewById<View>(R.id.fl_send).performClick()

        waitFor("the comment at the server") { channel.messages.any { it.text == "Send the GIA reports" } }
        waitFor("the comment on screen", { texts(screen) }) { "Send the GIA reports" in texts(screen) }
        assertEquals("message", channel.messages.last().customType)
    }
}
