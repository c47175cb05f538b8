package chat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.channel.model.ChannelRepository
import app.channel.model.ChatRepository
import app.channel.model.MemberChannel
import app.channel.model.SingleMemberChannel
import app.chat.CurrentUserIdProvider
import app.chat.di.ChatModule
import app.chat6.AdminMessageService
import app.chat6.ChatRepositoryImpl
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.sdk.SdkConfig
import com.zenvozo.people.api.data.models.Member
import exception.SendbirdException
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider

/**
 * The chat the chat screens run on, through the app's own joins: the repository ChatModule makes
 * (registered at the app's start as a log-in observer) starts the engine when the member signs in
 * and connects with the back end's chat token; ChatModule's loaders create a direct chat and list
 * the member's chats as the channel list shows them, against the back-end and chat stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class MyChatsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var chat: ChatServerStandIn

    @Before
    fun setUp() {
        backend = startBackend(context)
        resetChatEngine()
        chat = ChatSetting.start(context)
        chat.addUser("77_701", "dana").metaData.putAll(mapOf("firstName" to "Dana", "lastName" to "Lee", "companyName" to "Lee Gems"))
    }

    @After
    fun tearDown() {
        resetChatEngine()
        chat.close()
        backend.stop()
    }

    /** The engine and the repository are one per process; each test starts them afresh. */
    private fun resetChatEngine() {
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        // The back-end services the repository holds were made at the app's start, before this
        // test's sign-in state.
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** The first item or the error of the stream, waiting as the screens do (main looper running). */
    private fun <T : Any> first(stream: Flowable<T>): Result<T> {
        var out: Result<T>? = null
        stream.firstOrError().subscribe({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor("the chat") { out != null }
        return out!!
    }

    /** Signs in through the web login and tells the log-in observers, as the login screen does. */
    private fun signInMember(): Pair<ChannelRepository, String> {
        val repository = ChatModule.provideChatRepository(context)
        val account = signIn(context, backend)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        val chatUserId = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        assertEquals("${account.accountId}_${account.contactId}", chatUserId)
        return repository to chatUserId
    }

    @Test
    fun myChatsListTheDirectChatWithTheOtherMemberAndItsUnreadMessage() {
        val (repository, me) = signInMember()
        // The member's chat user holds the token the back end hands out: log-in must present it.
        val token = backend.api(ChatApiStandIn::class.java).accessToken(backend.accounts().first { it.email == "member@example.test" }.accountId)
        chat.addUser(me, "member", token)

        assertEquals(true, first(repository.observeTyping()).getOrThrow())
        assertTrue(chat.isConnected(me))

        // Create a direct chat with Dana (a member of the directory), as the member screens do.
        val created = ChatModule.createUserDataSource(context, ChatModule.createContactKeyProvider())
            .loadForMember(Member(77, 701)).toFlowable().let { first(it) }.getOrThrow().groupChannel
        assertEquals("default", created.customType)
        // Typing in the chat reaches the server, which tells the chat's other members.
        repository.setChannelFlag(created, true)
        waitFor("the typing notice") { chat.received.any { it.startsWith("TPST") && created.url in it } }
        chat.say(created.url, "77_701", "Is the 1.20ct oval still available?")
        waitFor("Dana's message to arrive") { created.lastMessage?.message == "Is the 1.20ct oval still available?" }

        val page = first(ChatModule.createChannelEventHandler(context).fetchGroupChannels(20, "my-chats").toFlowable()).getOrThrow()
        val room = page.channels.single()
        assertEquals(created.url, room.groupChannel.url)
        assertTrue(room.isIndividualChat())
        val other = (room.groupChannelCustomData as SingleMemberChannel).channelMember
        assertEquals("Dana Lee", other.fullName)
        assertEquals("Lee Gems", other.companyName)
        assertEquals("Is the 1.20ct oval still available?", room.lastMessage!!.baseMessage().message)
        assertEquals(1, room.groupChannel.unreadMessageCount)
    }

    @Test
    fun aGroupChatIsMadeWithItsMembersAndRenamedByItsOperator() {
        val (repository, me) = signInMember()
        chat.addUser("77_702", "sam").metaData.putAll(mapOf("firstName" to "Sam", "lastName" to "Ray", "companyName" to "Ray & Co"))
        assertEquals(true, first(repository.observeTyping()).getOrThrow())

        val group = first(ChatModule.createGroupChannelListLoader(context, ChatModule.createContactKeyProvider())
            .loadChannel("Oval buyers", listOf(Member(77, 701), Member(77, 702)), false).toFlowable()).getOrThrow().groupChannel
        assertEquals("group", group.customType)
        assertEquals(setOf(me, "77_701", "77_702"), chat.channels[group.url]!!.members.keys)
        assertEquals(setOf(me), chat.channels[group.url]!!.operators)

        first(repository.renameChannel(group, "Oval buyers 2026").toFlowable()).getOrThrow()
        assertEquals("Oval buyers 2026", chat.channels[group.url]!!.name)
        chat.say(group.url, "77_702", "Count me in")
        waitFor("Sam's message to arrive") { group.lastMessage?.message == "Count me in" }

        val room = first(ChatModule.createChannelEventHandler(context).fetchGroupChannels(20, "my-chats").toFlowable()).getOrThrow().channels.single()
        val info = room.groupChannelCustomData as MemberChannel
        assertEquals("Oval buyers 2026", info.channelName)
        assertEquals(setOf("Dana Lee", "Sam Ray", " "), info.channelMembers.map { it.fullName }.toSet())
        assertEquals(me, info.me.userId)
    }

    @Test
    fun aChatTokenTheChatServerRefusesStopsTheConnection() {
        val (repository, me) = signInMember()
        chat.addUser(me, "member", "a token of another back end")

        val error = first(repository.observeTyping()).exceptionOrNull()
        assertEquals(400302, (error as SendbirdException).code)
        assertTrue(!chat.isConnected(me))
    }
}
