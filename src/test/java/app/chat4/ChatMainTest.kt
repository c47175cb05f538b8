package app.chat4

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.query.ChannelListParams
import app.channel.query.GroupChannelCreateParams
import app.channel.query.InitParams
import app.channel.request.CoverUrlChannelCreateRequest
import app.chat3.BaseMember
import app.core2.ApiResult
import app.core3.ChatSdk
import app.core3.ConnectionState
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.message.BaseMessage
import app.message.UserMessage
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import channel.list.GroupChannelListQuery
import chat.channel.events.ConnectionStateListener
import chat.channel.events.GroupChannelHandler
import chat.channel.events.GroupChannelListCallback
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.UserMessageCreateParams
import exception.SendbirdException
import handler.SessionHandler
import handler.TokenRequester
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat engine (ChatMain, its connection state machine, WebSocket and HTTP clients, request
 * queue and channel manager) against the chat server stand-in, each engine made from its init
 * params the way the app's ChatSdk makes it and connected to the stand-in's hosts.
 * Runs only in the CSDK cluster build (the engine files are on out-of-build.txt).
 */
@RunWith(RobolectricTestRunner::class)
class ChatMainTest {
    private lateinit var server: ChatServerStandIn
    /**
     * Engines from engine(), destroyed without cache in tearDown; the ChatSdk engine is not among
     * them.
     */
    private val engines = ArrayList<ChatMain>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        // The app's engine: the engine's parts reach it through ChatSdk.
        ChatSdk.init("APP-ID", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
    }

    @After
    fun tearDown() {
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

    /**
     * Polls every 10 ms for up to 30 s, idling the main looper first so callbacks Robolectric
     * queued there run. After the deadline, check throws IllegalStateException.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** An engine as the app's init makes it, with the app in the foreground. */
    private fun engine(useCaching: Boolean = false): ChatMain {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppLifecyclePrefs.init(context)
        LocalCachePrefs.init(context)
        // useCaching goes into the init params; only the user-switch test turns it on. The prefs
        // are initialised first.
        val params = InitParams("APP-ID", context, useCaching)
        return params.networkConfig.createConnection(params, ActivityTracker(context), NetworkReceiver(context))
            .also { it.onForeground(); engines.add(it) }
    }

    /**
     * Returns user and error as a pair, so tests can assert on a failed connect. The access token
     * is null unless given.
     */
    private fun connect(main: ChatMain, userId: String, accessToken: String? = null): Pair<BaseMember?, SendbirdException?> {
        var out: Pair<BaseMember?, SendbirdException?>? = null
        main.connect(userId, accessToken, server.apiHost, server.wsHost, "test-$userId", UserResultCallback { user, e -> out = user to e })
        waitFor("connect $userId") { out != null }
        return out!!
    }

    /**
     * Creates a channel straight through the engine's request queue and blocks on the future. A
     * result that is not ApiResult.Success makes the cast throw and fails the test. Returns
     * channel_url from the answer's JSON.
     */
    private fun createChannel(main: ChatMain, name: String, customType: String? = null, vararg userIds: String): String {
        val params = GroupChannelCreateParams().apply { this.userIds = userIds.toList(); this.name = name; this.customType = customType }
        val answer = main.requestQueue.send(CoverUrlChannelCreateRequest(params, null, main.context.currentUser)).get()
        return ((answer as ApiResult.Success).value).get("channel_url").asString
    }

    @Test
    fun userMessageReachesTheOtherMembersChannelHandler() {
        val alice = ChatSdk.chatMain
        val bob = engine()
        assertEquals("alice", connect(alice, "alice").first?.userId)
        assertEquals("bob", connect(bob, "bob").first?.userId)
        val received = CopyOnWriteArrayList<Pair<BaseChannel, BaseMessage>>()
        // Collects every message bob's engine reports, together with its channel.
        bob.registerStatsHandler("test", object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                received.add(channel to message)
            }
        })
        val url = createChannel(alice, "Deal", null, "bob")
        val channel = alice.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)

        var sent: Pair<UserMessage?, SendbirdException?>? = null
        channel.sendUserMessage(UserMessageCreateParams("Is the 1.2ct still available?")) { m, e -> sent = m to e }

        waitFor("the server's ack") { sent != null }
        assertNull(sent!!.second)
        // The ack and bob's push arrive separately; bob's copy must carry the message id from
        // alice's ack.
        waitFor("bob's handler") { received.isNotEmpty() }
        val (bobsChannel, message) = received.single()
        assertEquals(url, bobsChannel.url)
        assertEquals("Is the 1.2ct still available?", message.message)
        assertEquals("alice", message.sender?.userId)
        assertEquals(sent!!.first!!.messageId, message.messageId)
    }

    @Test
    fun wrongAccessTokenFailsTheConnectWithTheServersCode() {
        server.addUser("carol", accessToken = "right-token")
        val main = engine()

        val (user, e) = connect(main, "carol", "wrong-token")

        assertNull(user)
        assertEquals(400302, e?.code)
        // A refused login leaves the engine CLOSED.
        assertEquals(ConnectionState.CLOSED, main.getConnectionState())
    }

    /** The listener's callbacks in the order ConnectionStateManager calls them. */
    private fun recorder(into: MutableList<String>) = object : ConnectionStateListener {
        // Each callback only appends its label; assertions compare the labels in call order.
        override fun onStart() { into.add("reconnect started") }
        override fun onCancel() { into.add("reconnected") }
        override fun onFinish() { into.add("reconnect failed") }
        override fun onFailure(string: String) { into.add("connected") }
        override fun onProgress(string: String) { into.add("disconnected") }
    }

    @Test
    fun droppedSocketIsReconnectedWithTheSessionKey() {
        val main = engine()
        connect(main, "alice")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        server.dropConnections("alice")

        waitFor("reconnect") { "reconnected" in events || "reconnect failed" in events }
        // Exactly two labels for a dropped socket, and the engine ends OPEN with a socket on the
        // server.
        assertEquals(listOf("reconnect started", "reconnected"), events.toList())
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
        assertTrue(server.isConnected("alice"))
    }

    @Test
    fun expiredSessionKeyIsRefreshedBeforeReconnecting() {
        server.addUser("alice", accessToken = "alice-token")
        val main = engine()
        var refreshed = false
        // The handler answers every token request with the right token at once and records that
        // the refresh was reported.
        main.context.sessionHandler = object : SessionHandler {
            override fun onSessionTokenRequired(requester: TokenRequester) = requester.onSuccess("alice-token")
            override fun onSessionRefreshed() { refreshed = true }
        }
        connect(main, "alice", "alice-token")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        // Sessions are expired before the drop, so the reconnect needs a new token through the
        // handler.
        server.expireSessions("alice")
        server.dropConnections("alice")

        waitFor("reconnect") { "reconnected" in events || "reconnect failed" in events }
        assertEquals("reconnected", events.last())
        assertTrue(refreshed)
        assertTrue(server.isConnected("alice"))
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
    }

    @Test
    fun silentSocketIsGivenUpAfterTheServersPongTimeoutAndReconnected() {
        // A one-second ping interval and pong timeout keep the test short; the engine must notice
        // the silence within 5 s.
        server.pingIntervalSec = 1
        server.pongTimeoutSec = 1
        val main = engine()
        connect(main, "alice")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        server.silenced.add("alice")
        val silencedAt = System.currentTimeMillis()
        waitFor("the engine to give up the silent socket") { "reconnect started" in events }
        val noticedAfterMs = System.currentTimeMillis() - silencedAt
        // Silence is lifted before the reconnect is awaited, so the new socket gets answers.
        server.silenced.remove("alice")

        assertTrue("noticed after $noticedAfterMs ms", noticedAfterMs < 5_000)
        // The engine sent at least one PING frame while the socket was silent.
        assertTrue(server.received.any { it.startsWith("PING{") })
        waitFor("reconnect") { "reconnected" in events }
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
    }

    @Test
    fun expiredSessionKeyWithoutSessionHandlerFailsTheReconnect() {
        val main = engine()
        connect(main, "alice")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        server.expireSessions("alice")
        server.dropConnections("alice")

        waitFor("the reconnect to end") { "reconnected" in events || "reconnect failed" in events }
        // With no session handler, the reconnect ends without success: the engine stays CLOSED and
        // the server holds no socket for alice.
        assertFalse("reconnected" in events)
        assertEquals(ConnectionState.CLOSED, main.getConnectionState())
        assertFalse(server.isConnected("alice"))
    }

    @Test
    fun expiredSessionKeyIsRefreshedOverTheOpenSocketForARequest() {
        server.addUser("alice", accessToken = "alice-token")
        val main = engine()
        main.context.sessionHandler = object : SessionHandler {
            override fun onSessionTokenRequired(requester: TokenRequester) = requester.onSuccess("alice-token")
            override fun onSessionRefreshed() {}
        }
        connect(main, "alice", "alice-token")
        // The session expires while the socket stays open, so the next request has to renew it
        // over that socket.
        server.expireSessions("alice")

        val startedAt = System.currentTimeMillis()
        createChannel(main, "Deal", null, "bob")

        assertTrue("took ${System.currentTimeMillis() - startedAt} ms", System.currentTimeMillis() - startedAt < 5_000)
        // The renewal went out on the socket as a LOGI frame carrying the handler's token.
        assertTrue(server.received.any { it.startsWith("LOGI{") && "alice-token" in it })
    }

    @Test
    fun disconnectThenConnectAgain() {
        val main = engine()
        connect(main, "alice")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        var disconnected = false
        // disconnectSession reports through its callback, and the server may see the close later,
        // hence the separate wait.
        main.disconnectSession { disconnected = true }
        waitFor("disconnect") { disconnected }
        assertEquals(ConnectionState.CLOSED, main.getConnectionState())
        waitFor("the server to see the socket closed") { !server.isConnected("alice") }

        val (user, e) = connect(main, "alice")
        assertNull(e)
        assertEquals("alice", user?.userId)
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
        assertTrue(server.isConnected("alice"))
        // The connected label can come after connect's callback, so the test waits for both
        // labels.
        waitFor("the connected event") { events.size == 2 }
        assertEquals(listOf("disconnected", "connected"), events.toList())
    }

    @Test
    fun connectingAnotherUserDropsThePreviousUsersSessionAndCachedChannels() {
        val main = engine(useCaching = true)
        connect(main, "alice")
        val url = createChannel(main, "Deal", null, "bob")
        main.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)
        assertEquals(url, main.localCachingManager.channelCache.getChannel(url)?.url)

        val (user, e) = connect(main, "carol")

        assertNull(e)
        assertEquals("carol", user?.userId)
        assertEquals("carol", main.context.currentUser?.userId)
        // Switching to carol clears alice's cached channel and closes alice's socket, while
        // carol's connection stays OPEN.
        assertNull(main.localCachingManager.channelCache.getChannel(url))
        waitFor("alice's socket to close") { !server.isConnected("alice") }
        assertTrue(server.isConnected("carol"))
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
    }

    @Test
    fun serverThatNeverAnswersTheLoginFailsTheConnectWithinTheTimeout() {
        server.loginHeld.add("dave")
        val main = engine()
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        val startedAt = System.currentTimeMillis()
        val (user, e) = connect(main, "dave")

        assertNull(user)
        // The engine gives up with 800190 within 20 s, stays CLOSED and never reports connected.
        assertEquals(800190, e?.code)
        assertTrue(System.currentTimeMillis() - startedAt < 20_000)
        assertEquals(ConnectionState.CLOSED, main.getConnectionState())
        assertFalse("connected" in events)
    }

    @Test
    fun backgroundDropsTheConnectionAndForegroundReconnects() {
        val main = engine()
        connect(main, "alice")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        main.onBackground()
        waitFor("the socket to close in the background") { !server.isConnected("alice") }
        assertEquals(ConnectionState.CLOSED, main.getConnectionState())

        main.onForeground()
        waitFor("reconnect") { "reconnected" in events || "reconnect failed" in events }
        // Returning to the foreground reports a reconnect, not a fresh connect.
        assertEquals(listOf("reconnect started", "reconnected"), events.toList())
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
        assertTrue(server.isConnected("alice"))
    }

    @Test
    fun lostNetworkDropsTheConnectionAndItsReturnReconnects() {
        val main = engine()
        connect(main, "alice")
        val events = CopyOnWriteArrayList<String>()
        main.addConnectionHandler("test", recorder(events))

        main.onNetworkLost()
        waitFor("the socket to close") { !server.isConnected("alice") }
        assertEquals(ConnectionState.CLOSED, main.getConnectionState())

        main.onNetworkAvailable()
        waitFor("reconnect") { "reconnected" in events || "reconnect failed" in events }
        // When the network returns, the engine reconnects on its own and ends OPEN.
        assertEquals("reconnected", events.last())
        assertEquals(ConnectionState.OPEN, main.getConnectionState())
        assertTrue(server.isConnected("alice"))
    }

    @Test
    fun channelListQuerySendsItsFilters() {
        val main = engine()
        connect(main, "alice")
        // Three channels: two have custom type deal, and one of those has Ruby in its name; the
        // other Ruby one has type talk.
        createChannel(main, "Ruby lot", "deal", "bob")
        createChannel(main, "Emerald lot", "deal", "bob")
        createChannel(main, "Ruby chat", "talk", "bob")
        val query = GroupChannelListQuery(main.context, main.localCachingManager, ChannelListParams(
            includeEmpty = true, customTypesFilter = listOf("deal"), channelNameContainsFilter = "ruby"
        ))

        var out: Pair<List<GroupChannel>?, SendbirdException?>? = null
        query.next(object : GroupChannelListCallback {
            override fun onResult(list: List<GroupChannel>?, e: SendbirdException?) { out = list to e }
        })

        waitFor("query") { out != null }
        assertNull(out!!.second)
        // The filter "ruby" is lower case and the names are capitalised, so the single match
        // relies on a case-insensitive name filter.
        assertEquals(listOf("Ruby lot"), out!!.first!!.map { it.name })
        // One page held every match, so hasNext is false after the first next.
        assertFalse(query.hasNext)
    }
}
