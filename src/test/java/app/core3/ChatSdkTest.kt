package app.core3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.GroupChannel
import app.chat3.BaseMember
import chat.channel.events.ConnectionEvent
import chat.channel.events.ConnectionHandler
import chat.channel.events.MetaCallback
import chat.channel.events.UserResultCallback
import metadata.MetaData
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ChatSdkTest {
    private lateinit var server: ChatServerStandIn
    private val others = ArrayList<ChatClient>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        ChatSdk.init("APP-ID", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
    }

    @After
    fun tearDown() {
        ChatSdk.disconnect(null)
        others.forEach { it.destroy() }
        server.close()
    }

    /** Waits on the test (main) thread, running main-thread callbacks, until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun <T> result(what: String, call: ((T?, SendbirdException?) -> Unit) -> Unit): Pair<T?, SendbirdException?> {
        var out: Pair<T?, SendbirdException?>? = null
        call { v, e -> out = v to e }
        waitFor(what) { out != null }
        return out!!
    }

    private fun connectMe(userId: String, token: String? = null): Pair<BaseMember?, SendbirdException?> =
        result("connect $userId") { cb ->
            ChatSdk.connect(userId, token, handler = object : UserResultCallback {
                override fun onResult(user: BaseMember?, e: SendbirdException?) = cb(user, e)
            })
        }

    private fun otherUser(userId: String): ChatClient {
        val c = ChatClient("APP-ID").also { others.add(it) }
        result<BaseMember>("connect $userId") { cb -> c.connect(userId, null, server.apiHost, server.wsHost, cb) }
        return c
    }

    private fun channelWith(vararg userIds: String): GroupChannel =
        result<GroupChannel>("create channel") { cb ->
            GroupChannel.createChannel(userIds = userIds.toList(), name = "Deal") { ch, e -> cb(ch, e) }
        }.first!!

    @Test
    fun messageFromOneUserReachesTheOthersHandler() {
        assertEquals("alice", connectMe("alice").first?.userId)
        assertEquals(ConnectionState.OPEN, ChatSdk.getState())
        val bob = otherUser("bob")
        val received = CopyOnWriteArrayList<Pair<GroupChannel, ChatMessage>>()
        bob.addChannelHandler("test", object : ChannelEventHandler() {
            override fun onMessageReceived(channel: GroupChannel, message: ChatMessage) {
                received.add(channel to message)
            }
        })
        val channel = channelWith("bob")

        val sent = result<ChatMessage>("send") { cb -> channel.sendUserMessage("Is the 1.2ct still available?") { m, e -> cb(m, e) } }

        assertNull(sent.second)
        assertEquals(ChatMessage.SendingStatus.SUCCEEDED, sent.first!!.sendingStatus)
        waitFor("bob's handler") { received.isNotEmpty() }
        val (ch, msg) = received.single()
        assertEquals(channel.url, ch.url)
        assertEquals("Is the 1.2ct still available?", msg.message)
        assertEquals("alice", msg.sender?.userId)
        assertEquals(sent.first!!.messageId, msg.messageId)
        assertEquals(1, ch.unreadMessageCount)
    }

    @Test
    fun wrongAccessTokenIsRefused() {
        server.addUser("carol", accessToken = "right-token")

        val (user, e) = connectMe("carol", "wrong-token")

        assertNull(user)
        assertEquals(400302, e?.code)
        assertEquals(ConnectionState.CLOSED, ChatSdk.getState())
    }

    private fun recorder(into: MutableList<String>) = object : ChannelEventHandler() {
        override fun onMessageReceived(channel: GroupChannel, message: ChatMessage) { into.add("received:${message.message}") }
        override fun onMessageUpdated(channel: GroupChannel, message: ChatMessage) { into.add("updated:${message.message}") }
        override fun onMessageDeleted(channel: GroupChannel, msgId: Long) { into.add("deleted:$msgId") }
        override fun onTypingStatusUpdated(channel: GroupChannel, typingUsers: List<BaseMember>) { into.add("typing:${typingUsers.map { it.userId }}") }
        override fun onReadStatusUpdated(channel: GroupChannel, reader: BaseMember, timestamp: Long) { into.add("read:${reader.userId}") }
        override fun onChannelFrozen(channel: GroupChannel) { into.add("frozen") }
        override fun onUserMuted(channel: GroupChannel, user: BaseMember) { into.add("muted:${user.userId}") }
    }

    @Test
    fun lostConnectionReconnectsAndTellsTheHandler() {
        connectMe("alice")
        val events = CopyOnWriteArrayList<String>()
        ChatSdk.addConnectionHandler("test", object : ConnectionHandler() {
            override fun onConnected() { events.add("connected") }
            override fun onReconnectStarted() { events.add("reconnecting") }
            override fun onReconnectSucceeded(connectionEvent: ConnectionEvent) { events.add("reconnected") }
        })

        server.dropConnections("alice")

        waitFor("reconnect") { "reconnected" in events }
        assertEquals(listOf("reconnecting", "reconnected"), events.toList())
        assertEquals(ConnectionState.OPEN, ChatSdk.getState())
        assertTrue(server.isConnected("alice"))
    }

    @Test
    fun channelListQueryFiltersByCustomTypeAndName() {
        connectMe("alice")
        listOf("Ruby lot" to "deal", "Emerald lot" to "deal", "Ruby chat" to "talk").forEach { (name, type) ->
            result<GroupChannel>("create") { cb -> GroupChannel.createChannel(userIds = listOf("bob"), name = name, customType = type) { ch, e -> cb(ch, e) } }
        }
        val query = ChatSdk.createMyGroupChannelListQuery().apply {
            customTypes = listOf("deal"); nameContains = "ruby"
        }

        val (list, e) = result<List<GroupChannel>>("query") { cb -> query.next { l, err -> cb(l, err) } }

        assertNull(e)
        assertEquals(listOf("Ruby lot"), list!!.map { it.name })
        assertEquals(false, query.hasNext)
    }

    @Test
    fun updatedAndDeletedMessagesReachTheOtherMember() {
        connectMe("alice")
        val bob = otherUser("bob")
        val events = CopyOnWriteArrayList<String>()
        bob.addChannelHandler("test", recorder(events))
        val channel = channelWith("bob")
        val sent = result<ChatMessage>("send") { cb -> channel.sendUserMessage("Price 4,200") { m, e -> cb(m, e) } }.first!!

        result<ChatMessage>("update") { cb -> channel.updateUserMessage(sent.messageId, "Price 4,100", null, null) { m, e -> cb(m, e) } }
        result<Unit>("delete") { cb -> channel.deleteMessage(sent.messageId) { e -> cb(Unit, e) } }

        waitFor("events") { events.size == 3 }
        assertEquals(listOf("received:Price 4,200", "updated:Price 4,100", "deleted:${sent.messageId}"), events.toList())
    }

    @Test
    fun messageFailedOfflineIsResentAfterReconnecting() {
        connectMe("alice")
        val bob = otherUser("bob")
        val events = CopyOnWriteArrayList<String>()
        bob.addChannelHandler("test", recorder(events))
        val channel = channelWith("bob")
        result<Unit>("disconnect") { cb -> ChatSdk.disconnect(object : chat.channel.events.ActionCallback { override fun onComplete() = cb(Unit, null) }) }

        val failed = result<ChatMessage>("send offline") { cb -> channel.sendUserMessage("Still there?") { m, e -> cb(m, e) } }
        assertEquals(800101, failed.second?.code)
        assertTrue(failed.first!!.isResendable)

        connectMe("alice")
        val resent = result<ChatMessage>("resend") { cb -> channel.resendMessage(failed.first!!) { m, e -> cb(m, e) } }

        assertNull(resent.second)
        assertEquals(ChatMessage.SendingStatus.SUCCEEDED, resent.first!!.sendingStatus)
        waitFor("bob receives") { events.isNotEmpty() }
        assertEquals(listOf("received:Still there?"), events.toList())
    }

    @Test
    fun typingAndReadStatusReachTheOtherMember() {
        connectMe("alice")
        val bob = otherUser("bob")
        val aliceEvents = CopyOnWriteArrayList<String>()
        val bobEvents = CopyOnWriteArrayList<String>()
        ChatSdk.addChannelHandler("test", recorder(aliceEvents))
        bob.addChannelHandler("test", recorder(bobEvents))
        val channel = channelWith("bob")
        result<ChatMessage>("send") { cb -> channel.sendUserMessage("Hello") { m, e -> cb(m, e) } }
        waitFor("bob receives") { bobEvents.isNotEmpty() }
        val bobsChannel = bob.channels[channel.url]!!
        assertEquals(1, bobsChannel.unreadMessageCount)

        channel.startTyping()
        waitFor("typing") { bobEvents.size == 2 }
        result<Unit>("read") { cb -> bobsChannel.markAsRead { e -> cb(Unit, e) } }

        waitFor("read receipt") { aliceEvents.isNotEmpty() }
        assertEquals("typing:[alice]", bobEvents[1])
        assertEquals(listOf("read:bob"), aliceEvents.toList())
        assertEquals(0, bobsChannel.unreadMessageCount)
        assertEquals(0, channel.getUnreadMemberCount(channel.lastMessage!!))
    }

    @Test
    fun frozenChannelRefusesMembersMessages() {
        connectMe("alice")
        val bob = otherUser("bob")
        val bobEvents = CopyOnWriteArrayList<String>()
        bob.addChannelHandler("test", recorder(bobEvents))
        val channel = channelWith("bob")
        assertTrue(channel.isOperator)

        result<Unit>("freeze") { cb -> channel.freeze { e -> cb(Unit, e) } }
        waitFor("frozen event") { "frozen" in bobEvents }
        val bobsChannel = bob.channels[channel.url]!!
        val refused = result<ChatMessage>("bob sends") { cb -> bobsChannel.sendUserMessage("Can I?") { m, e -> cb(m, e) } }

        assertTrue(bobsChannel.isFrozen)
        assertEquals(900050, refused.second?.code)
        assertEquals(ChatMessage.SendingStatus.FAILED, refused.first!!.sendingStatus)
        assertEquals(false, refused.first!!.isResendable)
    }

    @Test
    fun onlyOperatorsMayMute() {
        connectMe("alice")
        val bob = otherUser("bob")
        val channel = channelWith("bob")
        val bobsChannel = result<GroupChannel>("bob gets") { cb -> GroupChannel.getChannel(bob, channel.url) { ch, e -> cb(ch, e) } }.first!!

        val notAllowed = result<Unit>("bob mutes") { cb -> bobsChannel.muteUser("alice", null, 60) { e -> cb(Unit, e) } }
        result<Unit>("alice mutes") { cb -> channel.muteUser("bob", "spam", 60) { e -> cb(Unit, e) } }
        waitFor("muted") { bobsChannel.isMyMuted }
        val refused = result<ChatMessage>("bob sends") { cb -> bobsChannel.sendUserMessage("hi") { m, e -> cb(m, e) } }

        assertEquals(400108, notAllowed.second?.code)
        assertEquals(900041, refused.second?.code)
    }

    @Test
    fun pushTokenWaitsForTheConnectionThenRegisters() {
        val results = CopyOnWriteArrayList<MetaData?>()
        val callback = object : MetaCallback {
            override fun onResult(metaData: MetaData?, e: SendbirdException?) { results.add(metaData) }
        }

        ChatSdk.registerPushToken("fcm-token-1", callback)
        connectMe("alice")
        waitFor("pending token registered") { server.users["alice"]!!.pushTokens.isNotEmpty() }
        ChatSdk.registerPushToken("fcm-token-2", callback)
        waitFor("second result") { results.size == 2 }

        assertEquals(listOf(MetaData.PENDING, MetaData.SUCCESS), results.toList())
        assertEquals(setOf("fcm-token-1", "fcm-token-2"), server.users["alice"]!!.pushTokens)
    }

    @Test
    fun nonMemberCannotReadAChannel() {
        connectMe("alice")
        val channel = channelWith("bob")
        val eve = otherUser("eve")

        val (ch, e) = result<GroupChannel>("eve gets") { cb -> GroupChannel.getChannel(eve, channel.url) { c, err -> cb(c, err) } }

        assertNull(ch)
        assertEquals(400108, e?.code)
    }

    @Test
    fun silentSocketIsGivenUpAfterThePongTimeoutAndReconnected() {
        server.pingIntervalSec = 1
        server.pongTimeoutSec = 1
        connectMe("alice")
        val events = CopyOnWriteArrayList<String>()
        ChatSdk.addConnectionHandler("test", object : ConnectionHandler() {
            override fun onConnected() {}
            override fun onReconnectStarted() { events.add("reconnecting") }
            override fun onReconnectSucceeded(connectionEvent: ConnectionEvent) { events.add("reconnected") }
        })

        server.silenced.add("alice")
        waitFor("the client to give up the silent socket") { "reconnecting" in events }
        assertTrue(server.received.any { it.startsWith("PING{") })
        server.silenced.remove("alice")

        waitFor("reconnect") { "reconnected" in events }
        assertEquals(ConnectionState.OPEN, ChatSdk.getState())
    }

    @Test
    fun connectingAnotherUserDropsThePreviousUsersSessionAndChannels() {
        connectMe("alice")
        val channel = channelWith("bob")
        assertTrue(ChatSdk.client.channels.containsKey(channel.url))

        assertEquals("bob", connectMe("bob").first?.userId)

        assertEquals("bob", ChatSdk.currentUser?.userId)
        assertTrue(ChatSdk.client.channels.isEmpty())
        waitFor("alice's socket to close") { !server.isConnected("alice") }
    }

    @Test
    fun messagesMissedWhileCutOffAreSyncedAfterReconnecting() {
        connectMe("alice")
        val bob = otherUser("bob")
        val channel = channelWith("bob")
        val bobsChannel = result<GroupChannel>("bob gets") { cb -> GroupChannel.getChannel(bob, channel.url) { ch, e -> cb(ch, e) } }.first!!
        val reconnected = CopyOnWriteArrayList<String>()
        ChatSdk.addConnectionHandler("test", object : ConnectionHandler() {
            override fun onConnected() {}
            override fun onReconnectSucceeded(connectionEvent: ConnectionEvent) { reconnected.add("yes") }
        })

        server.silenced.add("alice")
        result<ChatMessage>("bob sends") { cb -> bobsChannel.sendUserMessage("Sent while you were away") { m, e -> cb(m, e) } }
        server.silenced.remove("alice")
        server.dropConnections("alice")
        waitFor("reconnect") { reconnected.isNotEmpty() }
        waitFor("channel refreshed") { channel.lastMessage?.message == "Sent while you were away" }
        val history = result<List<ChatMessage>>("history") { cb -> channel.getPreviousMessages(Long.MAX_VALUE, 10) { l, e -> cb(l, e) } }

        assertEquals(1, channel.unreadMessageCount)
        assertEquals(listOf("Sent while you were away"), history.first!!.map { it.message })
    }

    @Test
    fun serverThatNeverLogsInFailsTheConnectInsteadOfHanging() {
        server.loginHeld.add("dora")
        val client = ChatClient("APP-ID").also { others.add(it); it.loginTimeoutMs = 300 }

        val (user, e) = result<BaseMember>("connect") { cb -> client.connect("dora", null, server.apiHost, server.wsHost, cb) }

        assertNull(user)
        assertEquals(800180, e?.code)
        assertEquals(ConnectionState.CLOSED, client.state)
    }

    @Test
    fun fileMessageReachesTheOtherMemberAndAnEmptyUrlIsRefusedLocally() {
        connectMe("alice")
        val bob = otherUser("bob")
        val received = CopyOnWriteArrayList<ChatMessage>()
        bob.addChannelHandler("test", object : ChannelEventHandler() {
            override fun onMessageReceived(channel: GroupChannel, message: ChatMessage) { received.add(message) }
        })
        val channel = channelWith("bob")

        val refused = result<ChatMessage>("empty url") { cb -> channel.sendFileMessage(" ", "cert.pdf", "application/pdf", 1L) { m, e -> cb(m, e) } }
        result<ChatMessage>("send file") { cb ->
            channel.sendFileMessage("https://files.example/cert.pdf", "cert.pdf", "application/pdf", 52_431L) { m, e -> cb(m, e) }
        }

        assertEquals(800110, refused.second?.code)
        waitFor("bob receives") { received.isNotEmpty() }
        val file = received.single()
        assertTrue(file.isFileMessage)
        assertEquals("cert.pdf", file.name)
        assertEquals(52_431L, file.size)
        assertEquals(1, server.received.count { it.startsWith("FILE{") })
    }
}
