/*
 * Checks what bob's GroupChannelHandler hears when channels change on the server, with alice's
 * engine and bob's engine both connected to a ChatServerStandIn. setUp sets up the SDK so that
 * bob's engine is the app's own, with its local cache. It then builds a second engine for alice,
 * connects both, and registers a handler that appends one line per callback to heard, recording
 * the channel or cache state at that moment. Each test makes a channel, triggers events through a
 * request queue, and polls with waitFor until enough lines arrive. It then compares the whole
 * list, so the order of events is asserted too.
 */
package app.sync

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.HiddenState
import app.channel.query.GroupChannelCreateParams
import app.channel.query.InitParams
import app.channel.request.CoverUrlChannelCreateRequest
import app.channel.request.HideChannelRequest
import app.channel.request.InviteUsersRequest
import app.channel2.MarkAsReadCommand
import app.channel2.TypingEndCommand
import app.channel2.TypingStartCommand
import app.chat3.BaseMember
import app.chat3.RestrictedUser
import app.chat4.ChatMain
import app.core2.ApiResult
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.message.BaseMessage
import app.message.SendStatus
import app.message.UserMessage
import app.network.DeleteRequest
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import chat.channel.events.GroupChannelHandler
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import exception.SendbirdException
import moderation.BanRequest
import moderation.FreezeChannelRequest
import net.rentarex.ChannelEndpoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Channel events the chat server pushes (updated and deleted messages, typing, read receipts,
 * system events) reaching the channel handlers of the other member's engine through
 * ChannelCommandHandler, two engines against the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelEventsTest {
    /**
     * Created fresh in each setUp; it gives both engines their api and websocket hosts and is
     * closed last in tearDown.
     */
    private lateinit var server: ChatServerStandIn
    /**
     * Only engines built by engine() land here, so only alice's is destroyed in tearDown; bob's
     * engine comes from ChatSdk and is just disconnected.
     */
    private val engines = ArrayList<ChatMain>()
    /**
     * Alice's engine sends what triggers the events; no handler is registered on it, so nothing it
     * hears is recorded.
     */
    private lateinit var alice: ChatMain
    private lateinit var bob: ChatMain

    /** What bob's handler heard, in order, with what the channel held at that moment. */
    private val heard = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        // ChatSdk.chatMain is read just below, so init has to run first; it points the SDK at this
        // test's server.
        ChatSdk.init("APP-ID", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        // Bob's engine goes to the foreground before it connects, as engine() does for alice's.
        ChatSdk.chatMain.onForeground()
        // Bob's is the app's engine (with its local cache), where the events arrive.
        bob = ChatSdk.chatMain
        // Alice's engine is built and connected before bob's; connect blocks until its callback
        // answers, so both sessions are open before the handler is registered.
        alice = engine()
        connect(alice, "alice")
        connect(bob, "bob")
        bob.registerStatsHandler("test", object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                // The unread count and last message are read inside the callback, so the expected
                // unread=1 shows the channel was already updated when the handler ran.
                heard.add("received ${message.message} unread=${(channel as GroupChannel).unreadMessageCount} last=${channel.lastMessage?.message}")
            }
            override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
                heard.add("updated ${message.messageId} ${message.message}")
            }
            override fun onMessageDeleted(channel: BaseChannel, message: BaseMessage) {
                heard.add("deleted ${message.messageId}")
            }
            override fun onTypingUpdated(channel: GroupChannel, timestamp: Long) {
                heard.add("typing ${channel.typingUsers.map { it.userId }}")
            }
            override fun onReadStatusUpdated(channel: GroupChannel, reader: BaseMember, timestamp: Long) {
                // Prints true only when the channel's stored receipt for the reader equals the
                // event's timestamp and that timestamp is positive, that is, the receipt was
                // stored before the callback.
                heard.add("read ${reader.userId} ${channel.readReceipts[reader.userId] == timestamp && timestamp > 0}")
            }
            override fun onChannelFrozen(channel: BaseChannel) {
                // Both the channel passed in and bob's cached copy are read, so the line shows
                // whether the cache was frozen before the handler heard.
                heard.add("frozen ${channel.url} ${channel.isFrozen} cached=${cached(channel.url)?.isFrozen}")
            }
            override fun onUsersInvited(channel: GroupChannel, baseMember: BaseMember?, invitees: List<BaseMember>) {
                // Checks whether dave already counts as a member of the channel passed to the
                // handler.
                heard.add("invited ${invitees.map { it.userId }} by ${baseMember?.userId} member=${channel.hasMember("dave")}")
            }
            override fun onChannelHidden(channel: BaseChannel) {
                // Reads the hidden state from bob's cache, not from the channel passed in.
                heard.add("hidden ${(cached(channel.url) as GroupChannel).hiddenState}")
            }
            override fun onChannelDeleted(channelUrl: String, channelType: ChannelType) {
                // cached=false means the channel had already left bob's cache when the callback
                // ran.
                heard.add("deleted $channelUrl cached=${cached(channelUrl) != null}")
            }
            override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
                // member=false means the banned user was already removed from the member list when
                // the ban was reported.
                heard.add("banned ${restrictedUser.userId} member=${(channel as GroupChannel).hasMember(restrictedUser.userId)}")
            }
        })
    }

    @After
    fun tearDown() {
        // The app's engine outlives the test: log bob out so the next test's stand-in starts a new session.
        var out = false
        // The callback only flips out; waitFor pumps the main looper until it has run, so the
        // session is closed before the server stops.
        bob.disconnectSession { out = true }
        waitFor("disconnect") { out }
        // runCatching lets the server still be closed when destroying an engine throws.
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

    /**
     * Returns null when bob's cache does not hold the channel, as
     * eventForAChannelNotCachedFetchesIt first asserts.
     */
    private fun cached(url: String) = bob.localCachingManager.channelDataSource.getChannel(url)

    /**
     * Polls done every 10 ms and fails after 30 seconds, with the lines heard so far in the
     * message, to show how far the events got.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Runs whatever has been posted to Robolectric's main looper, so that callbacks
            // delivered there can make done true.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < until) { "timed out waiting for $what; heard $heard" }
            Thread.sleep(10)
        }
    }

    /**
     * Builds a ChatMain outside ChatSdk from InitParams' network config; the two preference stores
     * are set up with the context before the connection is created.
     */
    private fun engine(): ChatMain {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppLifecyclePrefs.init(context)
        LocalCachePrefs.init(context)
        val params = InitParams("APP-ID", context, false)
        return params.networkConfig.createConnection(params, ActivityTracker(context), NetworkReceiver(context))
            .also { it.onForeground(); engines.add(it) }
    }

    private fun connect(main: ChatMain, userId: String) {
        var out: Pair<BaseMember?, SendbirdException?>? = null
        // The callback stores the user and the error; a failed connect leaves first null, so the
        // assertion below fails.
        main.connect(userId, null, server.apiHost, server.wsHost, "test-$userId", UserResultCallback { user, e -> out = user to e })
        waitFor("connect $userId") { out != null }
        assertEquals(userId, out!!.first?.userId)
    }

    /** A channel of alice, bob and carol, made by alice (its operator); bob's engine has it cached. */
    private fun channel(): String {
        val params = GroupChannelCreateParams().apply { userIds = listOf("bob", "carol"); name = "Deal" }
        // get() blocks until the server answers; the cast fails the test on any result other than
        // Success.
        val answer = alice.requestQueue.send(CoverUrlChannelCreateRequest(params, null, alice.context.currentUser)).get()
        val url = (answer as ApiResult.Success).value.get("channel_url").asString
        // Puts the new channel into bob's cache, so events arrive for a channel he already holds;
        // the last two tests skip this on purpose.
        bob.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)
        return url
    }

    @Test
    fun updatedAndDeletedMessagesReachTheOtherMembersHandler() {
        val url = channel()
        val channel = alice.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)
        var sent: UserMessage? = null
        // Errors are ignored here; a failed send just leaves sent null until waitFor times out.
        channel.sendUserMessage(UserMessageCreateParams("1.2ct at 8,000?")) { m, _ -> sent = m }
        waitFor("sent") { sent != null }
        // The server's message id is used for both the update and the delete.
        val id = sent!!.messageId

        var updated = false
        channel.updateUserMessage(id, UserMessageUpdateParams("1.2ct at 7,500?")) { _, e -> updated = e == null }
        waitFor("updated") { updated }
        // The delete goes out as a raw DeleteRequest to the message endpoint, formatted with the
        // channel URL and the message id.
        alice.requestQueue.send(object : DeleteRequest {
            override val url = ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(url, id)
        }).get()

        // Waits for at least three lines; the exact comparison then also catches any extra line
        // that came in by then.
        waitFor("bob's handler") { heard.size >= 3 }
        assertEquals(listOf("received 1.2ct at 8,000? unread=1 last=1.2ct at 8,000?", "updated $id 1.2ct at 7,500?", "deleted $id"), heard.toList())
    }

    @Test
    fun typingStartAndEndChangeTheChannelsTypingUsers() {
        val url = channel()
        // The end command is stamped now + 1, so it is later than the start.
        val now = System.currentTimeMillis()

        alice.requestQueue.sendCommand(false, TypingStartCommand(url, now), null)
        // Each waitFor comes before the next command, so the start event is heard before the end
        // is sent.
        waitFor("typing started") { heard.size >= 1 }
        alice.requestQueue.sendCommand(false, TypingEndCommand(url, now + 1), null)
        waitFor("typing ended") { heard.size >= 2 }

        assertEquals(listOf("typing [alice]", "typing []"), heard.toList())
    }

    @Test
    fun readByAMemberIsHeldAsItsReadReceipt() {
        val url = channel()

        // Alice marks the channel read; bob's handler gets her as the reader.
        alice.requestQueue.sendCommand(false, MarkAsReadCommand(url), null)

        waitFor("read") { heard.isNotEmpty() }
        assertEquals(listOf("read alice true"), heard.toList())
    }

    @Test
    fun systemEventsChangeTheCachedChannelBeforeTheHandlerHearsOfThem() {
        val url = channel()

        // The three requests each block until answered; the lines are expected in the same order
        // as the requests.
        alice.requestQueue.send(FreezeChannelRequest(url, true)).get()
        alice.requestQueue.send(BanRequest(false, url, "carol", null, 60)).get()
        alice.requestQueue.send(InviteUsersRequest(url, listOf("dave"))).get()
        waitFor("events") { heard.size >= 3 }

        // Each line shows the state had already changed when the handler ran: cache frozen, carol
        // no longer a member, dave a member.
        assertEquals(listOf("frozen $url true cached=true", "banned carol member=false", "invited [dave] by alice member=true"), heard.toList())
    }

    @Test
    fun deletedChannelLeavesTheCacheBeforeTheHandlerHearsOfIt() {
        val url = channel()

        // Deletes the whole channel through its own endpoint, not a message.
        alice.requestQueue.send(object : DeleteRequest {
            override val url = ChannelEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(url)
        }).get()

        waitFor("deleted") { heard.isNotEmpty() }
        assertEquals(listOf("deleted $url cached=false"), heard.toList())
    }

    @Test
    fun channelTheUserHidReachesTheirOwnHandlerHidden() {
        val url = channel()

        // Bob hides the channel himself, and the event still comes to his own handler.
        bob.requestQueue.send(HideChannelRequest(url, false, false, bob.context.currentUser)).get()

        waitFor("hidden") { heard.isNotEmpty() }
        assertEquals(listOf("hidden ${HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE}"), heard.toList())
    }

    @Test
    fun eventForAChannelNotCachedFetchesIt() {
        // Only bob is invited, and the channel is never fetched into bob's cache, unlike in
        // channel().
        val params = GroupChannelCreateParams().apply { userIds = listOf("bob"); name = "Emerald lot" }
        val answer = alice.requestQueue.send(CoverUrlChannelCreateRequest(params, null, alice.context.currentUser)).get()
        val url = (answer as ApiResult.Success).value.get("channel_url").asString
        // Precondition: bob's cache does not hold the channel before the event.
        assertNull(cached(url))

        alice.requestQueue.send(FreezeChannelRequest(url, true)).get()

        waitFor("frozen") { heard.isNotEmpty() }
        assertEquals(listOf("frozen $url true cached=true"), heard.toList())
        // The cached copy has the name alice gave it, so the whole channel was cached, not only
        // the frozen flag.
        assertEquals("Emerald lot", cached(url)?.name)
    }

    @Test
    fun messageInAChannelNotCachedIsCachedWithIt() {
        val params = GroupChannelCreateParams().apply { userIds = listOf("bob"); name = "Sapphire lot" }
        val answer = alice.requestQueue.send(CoverUrlChannelCreateRequest(params, null, alice.context.currentUser)).get()
        val url = (answer as ApiResult.Success).value.get("channel_url").asString
        // Only alice's copy is fetched; bob's cache still lacks the channel when the message
        // arrives.
        val channel = alice.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)

        channel.sendUserMessage(UserMessageCreateParams("3ct at 21,000?")) { _, _ -> }

        waitFor("bob's handler") { heard.isNotEmpty() }
        // Exactly one message with SUCCEEDED status must be stored for the channel in bob's cache.
        waitFor("bob's cache DB") { bob.localCachingManager.channelDataSource.getMessageDataSource().countByStatus(url, SendStatus.SUCCEEDED) == 1 }
    }
}
