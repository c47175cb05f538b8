package app.message

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.query.GroupChannelCreateParams
import app.channel.query.InitParams
import app.channel.request.CoverUrlChannelCreateRequest
import app.chat3.BaseMember
import app.chat4.ChatMain
import app.core2.ApiResult
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import chat.channel.events.GroupChannelHandler
import chat.channel.events.ResultCallback
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.FileMessageCreateParams
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The message jobs a caller runs through a channel of the chat engine (BaseChannel → MessageSender2
 * → request queue / socket) against the chat server stand-in, two engines as the app and another
 * member's app.
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private lateinit var server: ChatServerStandIn
    private val engines = ArrayList<ChatMain>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        ChatSdk.init("APP-ID", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
    }

    @After
    fun tearDown() {
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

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
        return out!!.first ?: throw out!!.second!!
    }

    /** A group channel of [main]'s user with [userIds], as the engine's cache holds it. */
    private fun channel(main: ChatMain, vararg userIds: String): BaseChannel {
        val params = GroupChannelCreateParams().apply { this.userIds = userIds.toList(); name = "Deal" }
        val answer = main.requestQueue.send(CoverUrlChannelCreateRequest(params, null, main.context.currentUser)).get()
        val url = (answer as ApiResult.Success).value.get("channel_url").asString
        return main.localCachingManager.fetch(ChannelType.GROUP, url)
    }

    private fun received(main: ChatMain) = CopyOnWriteArrayList<BaseMessage>().also { list ->
        main.registerStatsHandler("test", object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) { list.add(message) }
        })
    }

    @Test
    fun fileMessageIsUploadedAndReachesTheOtherMember() {
        val alice = ChatSdk.chatMain
        val bob = engine()
        connect(alice, "alice")
        connect(bob, "bob")
        val bobsMessages = received(bob)
        val channel = channel(alice, "bob")
        val file = File.createTempFile("certificate", ".pdf").apply { writeBytes(ByteArray(3000) { (it % 251).toByte() }) }

        var sent: Pair<FileMessage?, SendbirdException?>? = null
        channel.sendFileMessage(FileMessageCreateParams(file), object : chat.channel.events.FileProgressCallback {
            override fun onFileProgress(url: String, well: Int, nowCount: Int, totalCount: Int) {}
            override fun onResult(fileMessage: FileMessage?, e: SendbirdException?) { sent = fileMessage to e }
        })

        waitFor("the server's ack") { sent != null }
        assertNull(sent!!.second)
        waitFor("bob's handler") { bobsMessages.isNotEmpty() }
        val got = bobsMessages.single() as FileMessage
        assertEquals(file.name, got.name)
        assertEquals(3000, got.size)
        assertEquals(file.readBytes().toList(), URL(got.url).readBytes().toList())
    }
}
