package app.channel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.query.GroupChannelCreateParams
import app.channel.query.InitParams
import app.chat3.BaseMember
import app.chat4.ChatMain
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.message.UserMessage
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import chat.channel.events.ErrorCallback
import chat.channel.events.GroupChannelCallback
import chat.channel.events.MetaCallback
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.UserMessageCreateParams
import exception.SendbirdException
import metadata.MetaData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * GroupChannel's operations as the app calls them: through the app's engine (ChatSdk's ChatMain,
 * user "alice") and a second engine ("bob"), against the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChannelOperationsTest {
    /**
     * Made anew in setUp, so each test starts with no users, channels or sockets.
     */
    private lateinit var server: ChatServerStandIn
    /**
     * Holds every engine built by engine(), and tearDown destroys each one; the ChatSdk engine is
     * not in this list.
     */
    private val engines = ArrayList<ChatMain>()
    /**
     * Raw sockets opened by listenAs, cancelled in tearDown so they do not outlive the server.
     */
    private val sockets = ArrayList<WebSocket>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        // Another app id each time, so ChatSdk makes a fresh engine for this test.
        ChatSdk.init("APP-${runs.incrementAndGet()}", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
    }

    @After
    fun tearDown() {
        sockets.forEach { it.cancel() }
        // runCatching keeps one failing destroy from stopping the other engines' teardown or the
        // server's close.
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

    /**
     * Polls done every 10 ms for up to 30 s. Each pass first idles the main looper, so callbacks
     * Robolectric queued there are delivered. After the deadline, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun engine(): ChatMain {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppLifecyclePrefs.init(context)
        LocalCachePrefs.init(context)
        val params = InitParams("APP-ID", context, false)
        return params.networkConfig.createConnection(params, ActivityTracker(context), NetworkReceiver(context))
            .also { it.onForeground(); engines.add(it) }
    }

    private fun connect(main: ChatMain, userId: String): BaseMember {
        var out: Pair<BaseMember?, SendbirdException?>? = null
        main.connect(userId, null, server.apiHost, server.wsHost, "test-$userId", UserResultCallback { user, e -> out = user to e })
        waitFor("connect $userId") { out != null }
        return out!!.first!!
    }

    /** Alice (the app's engine) connected and a second user's engine connected. */
    private fun aliceAnd(userId: String): ChatMain {
        connect(ChatSdk.chatMain, "alice")
        return engine().also { connect(it, userId) }
    }

    /**
     * The error is wrapped in an array so that a callback with a null error (success) differs from
     * no callback yet. The returned null means the call succeeded.
     */
    private fun errorOf(what: String, call: (ErrorCallback) -> Unit): SendbirdException? {
        var out: Array<SendbirdException?>? = null
        call(ErrorCallback { e -> out = arrayOf(e) })
        waitFor(what) { out != null }
        return out!![0]
    }

    /**
     * The same wait as errorOf; here a non-null pair marks that the callback ran.
     */
    private fun channelOf(what: String, call: (GroupChannelCallback) -> Unit): Pair<GroupChannel?, SendbirdException?> {
        var out: Pair<GroupChannel?, SendbirdException?>? = null
        call(GroupChannelCallback { ch, e -> out = ch to e })
        waitFor(what) { out != null }
        return out!!
    }

    /**
     * Creates a channel named Deal with the given members. The first test shows alice ends up a
     * member and operator too. The !! fails the test when no channel comes back.
     */
    private fun create(vararg userIds: String, distinct: Boolean = false): GroupChannel =
        channelOf("create") { cb ->
            GroupChannel.createChannel(GroupChannelCreateParams().apply { this.userIds = userIds.toList(); name = "Deal"; isDistinct = distinct }, cb)
        }.first!!

    /**
     * What this engine's cache holds for the URL; tests use it to act as that engine's user.
     */
    private fun ChatMain.channel(url: String): GroupChannel = localCachingManager.fetch(ChannelType.GROUP, url)

    /**
     * Returns the send callback's error, null when the server accepted the message.
     */
    private fun send(channel: GroupChannel, text: String): SendbirdException? {
        var out: Array<SendbirdException?>? = null
        channel.sendUserMessage(UserMessageCreateParams(text)) { _: UserMessage?, e: SendbirdException? -> out = arrayOf(e) }
        waitFor("send '$text'") { out != null }
        return out!![0]
    }

    /** A bare socket of [userId] that records every frame the server pushes to that user. */
    private fun listenAs(userId: String): List<String> {
        // A copy-on-write list, because OkHttp's reader thread appends while the test thread
        // reads.
        val frames = CopyOnWriteArrayList<String>()
        sockets.add(OkHttpClient().newWebSocket(Request.Builder().url("${server.wsHost}/?p=Android&ai=APP-ID&user_id=$userId").build(),
            object : WebSocketListener() {
                // One text message may hold several newline-separated frames, so each non-empty
                // line is kept as its own frame.
                override fun onMessage(webSocket: WebSocket, text: String) { frames.addAll(text.lines().filter { it.isNotEmpty() }) }
            }))
        // Returns only once a LOGI frame has arrived on this socket.
        waitFor("$userId's socket") { frames.any { it.startsWith("LOGI") } }
        return frames
    }

    @Test
    fun createdChannelIsFetchedByUrlAndADistinctOneIsReused() {
        val bob = aliceAnd("bob")
        val created = create("bob", distinct = true)

        assertEquals(setOf("alice", "bob"), created.members.map { it.userId }.toSet())
        assertTrue(created.isOperator)
        val (fetched, e) = channelOf("get") { cb -> GroupChannel.getChannel(created.url, cb) }
        assertNull(e)
        // assertSame: getChannel hands back the very object that create returned.
        assertSame(created, fetched)
        // With isDistinct set, creating again with the same members yields the existing channel's
        // URL.
        assertEquals(created.url, create("bob", distinct = true).url)
        assertEquals("Deal", bob.channel(created.url).name)
    }

    @Test
    fun unknownChannelUrlGivesTheServersError() {
        connect(ChatSdk.chatMain, "alice")

        val (channel, e) = channelOf("get") { cb -> GroupChannel.getChannel("no-such-channel", cb) }

        assertNull(channel)
        assertEquals(400201, e?.code)
    }

    @Test
    fun operatorMutesAMemberWhoseMessagesTheServerThenRefuses() {
        val bob = aliceAnd("bob")
        val channel = create("bob")

        // Mutes with reason spam and -1 passed as the duration; a null error means the server
        // accepted it.
        assertNull(errorOf("mute") { channel.muteUser("bob", "spam", -1, it) })

        assertTrue(channel.isMuted("bob"))
        // The refusal shows on bob's own engine: his send comes back with code 900041, and after
        // the unmute the same send is accepted.
        assertEquals(900041, send(bob.channel(channel.url), "Still there?")?.code)
        assertNull(errorOf("unmute") { channel.unmuteUser("bob", it) })
        assertFalse(channel.isMuted("bob"))
        assertNull(send(bob.channel(channel.url), "Back again"))
    }

    @Test
    fun nonOperatorIsRefusedWithTheServersError() {
        val bob = aliceAnd("bob")
        val url = create("bob").url
        val bobsChannel = bob.channel(url)

        // Bob is a member but no operator, so his ban of alice must be refused.
        val e = errorOf("bob bans") { bobsChannel.banUser("alice", null, -1, it) }

        assertEquals(400108, e?.code)
        assertTrue(bobsChannel.hasMember("alice"))
        assertEquals("joined", server.channels[url]!!.members["alice"])
    }

    @Test
    fun memberMadeOperatorMayFreezeUntilRemovedAgain() {
        val bob = aliceAnd("bob")
        val channel = create("bob")

        assertNull(errorOf("add operator") { channel.addOperators(listOf("bob"), it) })

        assertTrue(channel.isOperator("bob"))
        // While he is an operator, bob may freeze the channel from his own engine.
        assertNull(errorOf("bob freezes") { bob.channel(channel.url).freeze(it) })
        assertNull(errorOf("remove operator") { channel.removeOperators(listOf("bob"), it) })
        assertEquals(setOf("alice"), server.channels[channel.url]!!.operators)
        // Once removed as operator, bob gets the same 400108 refusal as the non-operator ban.
        assertEquals(400108, errorOf("bob unfreezes") { bob.channel(channel.url).unfreeze(it) }?.code)
    }

    @Test
    fun bannedMemberLeavesTheChannelAndCannotBeInvitedUntilUnbanned() {
        aliceAnd("bob")
        val channel = create("bob")

        assertNull(errorOf("ban") { channel.banUser("bob", "fraud", -1, it) })

        assertFalse(channel.hasMember("bob"))
        assertFalse(server.channels[channel.url]!!.members.containsKey("bob"))
        // While bob is banned, inviting him fails with 400750; after the unban the same invite
        // succeeds.
        assertEquals(400750, errorOf("invite banned") { channel.invite(listOf("bob"), it) }?.code)
        assertNull(errorOf("unban") { channel.unbanUser("bob", it) })
        assertNull(errorOf("invite") { channel.invite(listOf("bob"), it) })
        assertTrue(channel.hasMember("bob"))
    }

    @Test
    fun frozenChannelRefusesMembersMessagesButNotTheOperators() {
        val bob = aliceAnd("bob")
        val channel = create("bob")

        assertNull(errorOf("freeze") { channel.freeze(it) })

        assertTrue(channel.isFrozen)
        // While frozen, bob's send fails with 900050, but alice as operator may still send.
        assertEquals(900050, send(bob.channel(channel.url), "Can I?")?.code)
        assertNull(send(channel, "Only operators speak now"))
        assertNull(errorOf("unfreeze") { channel.unfreeze(it) })
        assertNull(send(bob.channel(channel.url), "Thanks"))
    }

    @Test
    fun invitedUserSeesTheChannelAndLeavingDropsItFromTheCache() {
        val carol = aliceAnd("carol")
        val channel = create("bob")

        assertNull(errorOf("invite") { channel.invite(listOf("carol"), it) })

        assertTrue(channel.hasMember("carol"))
        val carolsChannel = carol.channel(channel.url)
        assertNull(errorOf("leave") { carolsChannel.leave(it) })
        assertNull(carol.localCachingManager.channelDataSource.getChannel(channel.url))
        assertFalse(server.channels[channel.url]!!.members.containsKey("carol"))
        // Alice's object still lists carol until refresh reloads the members from the server.
        assertNull(errorOf("refresh") { channel.refresh(it) })
        assertFalse(channel.hasMember("carol"))
    }

    @Test
    fun typingAndReadingReachTheOtherMember() {
        connect(ChatSdk.chatMain, "alice")
        val channel = create("bob")
        // Bob's raw socket is opened before his engine connects and records pushes meant for bob
        // from then on.
        val bobsFrames = listenAs("bob")
        val bob = engine().also { connect(it, "bob") }
        assertNull(send(bob.channel(channel.url), "Price 4,200"))
        assertNull(errorOf("refresh") { channel.refresh(it) })
        // After the refresh, bob's message counts as one unread for alice.
        assertEquals(1, channel.unreadMessageCount)

        channel.startTyping()
        // Typing start and end each reach bob as a SYEV frame; the two waits tell them apart by
        // 10900 and 10901 in the frame.
        waitFor("typing start") { bobsFrames.any { it.startsWith("SYEV") && "10900" in it && channel.url in it } }
        channel.endTyping()
        waitFor("typing end") { bobsFrames.any { it.startsWith("SYEV") && "10901" in it } }
        assertNull(errorOf("read") { channel.markAsRead(it) })

        assertEquals(0, channel.unreadMessageCount)
        waitFor("read") { bobsFrames.any { it.startsWith("READ") && "\"alice\"" in it && channel.url in it } }
        assertTrue(server.channels[channel.url]!!.readTs.getValue("alice") >= server.channels[channel.url]!!.lastMessage!!.createdAt)
    }

    @Test
    fun pushTokenGivenBeforeTheConnectionIsRegisteredOnConnect() {
        val alice = server.addUser("alice")
        val results = CopyOnWriteArrayList<MetaData?>()
        val recorder = object : MetaCallback {
            override fun onResult(metaData: MetaData?, e: SendbirdException?) { results.add(metaData) }
        }

        // As FireBaseMessagingService hands a new token to the SDK.
        ChatSdk.registerPushToken("fcm-token-1", recorder)
        // Before any connection the token is held back: the callback reports PENDING and the
        // server stores no token.
        waitFor("pending") { results.isNotEmpty() }
        assertEquals(listOf(MetaData.PENDING), results.toList())
        assertTrue(alice.pushTokens.isEmpty())

        var connected: BaseMember? = null
        // Connecting through ChatSdk registers the held token without another call.
        ChatSdk.connect("alice", null) { user, _ -> connected = user }
        waitFor("connect") { connected != null }
        waitFor("the pending token registered") { "fcm-token-1" in alice.pushTokens }

        ChatSdk.registerPushToken("fcm-token-2", recorder)
        waitFor("registered") { results.size == 2 }
        assertEquals(MetaData.SUCCESS, results[1])
        assertEquals(listOf("fcm-token-1", "fcm-token-2"), alice.pushTokens.toList())
    }

    private companion object {
        /**
         * Kept in the companion so the count survives the new instance JUnit makes for each test.
         */
        val runs = AtomicInteger()
    }
}
