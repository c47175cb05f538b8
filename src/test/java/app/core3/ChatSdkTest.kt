package app.core3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.GroupChannel
import app.chat3.BaseMember
import chat.channel.events.UserResultCallback
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
}
