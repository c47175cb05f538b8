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
import app.core2.Either
import app.request.MessageListRequest
import com.google.gson.JsonParser
import app.core3.ConnectionState
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.message.send.AutoResender
import app.message.send.MessageSender2
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import chat.channel.events.FileProgressCallback
import chat.channel.events.GroupChannelHandler
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import app.channel.query.MessageListParams
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
    /**
     * Replaced in setUp for each test and closed in tearDown, after the recorded engines are
     * destroyed.
     */
    private lateinit var server: ChatServerStandIn
    /**
     * Only engines made by engine() go here; the one ChatSdk.init makes is not added, so tearDown
     * does not destroy it.
     */
    private val engines = ArrayList<ChatMain>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        // A new app id each test, so each test gets an engine of its own as the app's.
        ChatSdk.init("APP-ID-${System.nanoTime()}", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
    }

    @After
    fun tearDown() {
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

    /**
     * Polls done every 10 ms, idling the Robolectric main looper before each check; after 30
     * seconds it throws an IllegalStateException naming what it waited for.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Callbacks posted to the main looper run only when it is idled here, so without this
            // the vars the tests poll for would stay unset.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * Builds another engine through the network config's connection factory rather than ChatSdk,
     * so two users can be online at once; both prefs are inited on the app context first.
     */
    private fun engine(): ChatMain {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppLifecyclePrefs.init(context)
        LocalCachePrefs.init(context)
        val params = InitParams("APP-ID", context, false)
        // Foregrounded like the SDK's engine in setUp, and recorded so tearDown destroys it.
        return params.networkConfig.createConnection(params, ActivityTracker(context), NetworkReceiver(context))
            .also { it.onForeground(); engines.add(it) }
    }

    /**
     * Blocks until the connect callback runs, then returns the user or rethrows the callback's
     * exception.
     */
    private fun connect(main: ChatMain, userId: String): BaseMember {
        var out: Pair<BaseMember?, SendbirdException?>? = null
        main.connect(userId, null, server.apiHost, server.wsHost, "test-$userId", UserResultCallback { user, e -> out = user to e })
        waitFor("connect $userId") { out != null }
        // If the user is null the callback's exception is thrown; if both are null the !! throws
        // instead.
        return out!!.first ?: throw out!!.second!!
    }

    /** A group channel of [main]'s user with [userIds], as the engine's cache holds it. */
    private fun channel(main: ChatMain, vararg userIds: String): BaseChannel {
        val params = GroupChannelCreateParams().apply { this.userIds = userIds.toList(); name = "Deal" }
        // Creates the channel with a direct request on the engine's queue; get() blocks until it
        // answers, and a non-Success answer fails the cast on the next line.
        val answer = main.requestQueue.send(CoverUrlChannelCreateRequest(params, null, main.context.currentUser)).get()
        val url = (answer as ApiResult.Success).value.get("channel_url").asString
        return main.localCachingManager.fetch(ChannelType.GROUP, url)
    }

    /**
     * The handler registered under the id "test" adds every message the engine reports received; a
     * CopyOnWriteArrayList lets the test read it while the handler adds.
     */
    private fun received(main: ChatMain) = CopyOnWriteArrayList<BaseMessage>().also { list ->
        main.registerStatsHandler("test", object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) { list.add(message) }
        })
    }

    /**
     * Sends text and blocks until the ack callback, returning the acked message or throwing its
     * exception.
     */
    private fun send(channel: BaseChannel, text: String): UserMessage {
        var sent: Pair<UserMessage?, SendbirdException?>? = null
        channel.sendUserMessage(UserMessageCreateParams(text)) { m, e -> sent = m to e }
        waitFor("the ack of '$text'") { sent != null }
        return sent!!.first ?: throw sent!!.second!!
    }

    @Test
    fun fileMessageIsUploadedAndReachesTheOtherMember() {
        val alice = ChatSdk.chatMain
        val bob = engine()
        connect(alice, "alice")
        connect(bob, "bob")
        val bobsMessages = received(bob)
        val channel = channel(alice, "bob")
        // 3000 bytes of a pattern repeating every 251 bytes (byte 251 is 0 again, byte 300 is 49),
        // so the download check compares varied content, not zeros.
        val file = File.createTempFile("certificate", ".pdf").apply { writeBytes(ByteArray(3000) { (it % 251).toByte() }) }

        // The message sendFileMessage returns is not used here; only the callback's message and
        // exception are.
        val (_, sent, e) = sendFile(channel, FileMessageCreateParams(file))

        assertNull(e)
        assertEquals(SendStatus.SUCCEEDED, sent?.sendingStatus)
        waitFor("bob's handler") { bobsMessages.isNotEmpty() }
        val got = bobsMessages.single() as FileMessage
        assertEquals(file.name, got.name)
        assertEquals(3000, got.size)
        // Downloads the file from the url bob received and compares it byte for byte with what was
        // written.
        assertEquals(file.readBytes().toList(), URL(got.url).readBytes().toList())
    }

    @Test
    fun messageThatFailedOnALostConnectionIsResentOnceReconnected() {
        val alice = ChatSdk.chatMain
        val bob = engine()
        connect(alice, "alice")
        connect(bob, "bob")
        val bobsMessages = received(bob)
        val channel = channel(alice, "bob")
        server.dropConnections("alice") // the connection is lost; the engine reconnects after its back-off
        // Waits until the state leaves OPEN, so the next send is made while offline.
        waitFor("alice offline") { alice.getConnectionState() != ConnectionState.OPEN }

        var failed: Pair<UserMessage?, SendbirdException?>? = null
        // The returned message is the pending copy; the callback receives a separate message,
        // which is checked as FAILED.
        val pending = channel.sendUserMessage(UserMessageCreateParams("Still 2.05ct D VVS1?")) { m, e -> failed = m to e }

        waitFor("the send to fail") { failed != null }
        // The copy returned at send time still reads PENDING after the callback got its FAILED
        // message.
        assertEquals(SendStatus.PENDING, pending.sendingStatus)
        assertEquals(SendStatus.FAILED, failed!!.first?.sendingStatus)
        assertEquals(800210, failed!!.second?.code)
        // Nothing reached bob before the reconnect, so the delivery awaited next comes after the
        // failure.
        assertTrue(bobsMessages.isEmpty())
        waitFor("the resent message at bob's") { bobsMessages.isNotEmpty() }
        assertEquals("Still 2.05ct D VVS1?", bobsMessages.single().message)
        // One stored message on the server shows the resend was not duplicated.
        assertEquals(1, server.channels[channel.url]!!.messages.size)
    }

    @Test
    fun pendingMessageStaysQueuedWhenItsChannelCannotBeFetchedOnALostNetwork() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        server.close() // the network is lost
        waitFor("alice offline") { alice.getConnectionState() != ConnectionState.OPEN }
        var failed: Pair<UserMessage?, SendbirdException?>? = null
        val pending = channel.sendUserMessage(UserMessageCreateParams("Still 2.05ct D VVS1?")) { m, e -> failed = m to e }
        waitFor("the send to fail") { failed != null }
        // The engine holds no copy of the channel, so the resend must fetch it.
        alice.localCachingManager.channelDataSource.clearMemoryCache()

        // Calls the auto-resender directly on the pending copy; the cast requires the engine's
        // sender to be a MessageSender2.
        val result = (alice.localCachingManager.messageSender as MessageSender2).autoResender.resend(pending)

        // result.toString() is the assertion message, so a failure shows which result came back.
        assertTrue(result.toString(), result is AutoResender.ResendResult.AutoResendableFailed)
    }

    @Test
    fun sendersUpdateReachesTheServer() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        val message = send(channel, "Asking 9,800 per carat")

        var out: Pair<UserMessage?, SendbirdException?>? = null
        channel.updateUserMessage(message.messageId, UserMessageUpdateParams("Asking 9,500 per carat")) { m, e -> out = m to e }

        waitFor("the update's ack") { out != null }
        assertNull(out!!.second)
        assertEquals("Asking 9,500 per carat", out!!.first?.message)
        assertEquals("Asking 9,500 per carat", server.channels[channel.url]!!.messages.single().text)
    }

    @Test
    fun updateByAnotherMemberIsRefusedWithTheServersCode() {
        val alice = ChatSdk.chatMain
        val bob = engine()
        connect(alice, "alice")
        connect(bob, "bob")
        val url = channel(alice, "bob").url
        // Alice sends through the channel fetched again by url from her own cache.
        val message = send(alice.localCachingManager.fetch(ChannelType.GROUP, url), "Memo terms: 30 days")
        // Bob fetches the same channel in his own engine, so the update comes from a member who is
        // not the sender.
        val bobsChannel = bob.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)

        var out: Pair<UserMessage?, SendbirdException?>? = null
        bobsChannel.updateUserMessage(message.messageId, UserMessageUpdateParams("Memo terms: 90 days")) { m, e -> out = m to e }

        waitFor("the answer") { out != null }
        // No message comes back on a refusal; only the exception carries the code.
        assertNull(out!!.first)
        assertEquals(400108, out!!.second?.code)
        // The stored text is unchanged after the refusal.
        assertEquals("Memo terms: 30 days", server.channels[url]!!.messages.single().text)
    }

    @Test
    fun deletedMessageLeavesTheServer() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        val keep = send(channel, "Lot 14: 3 pcs")
        val wrong = send(channel, "Lot 14: 30 pcs")

        var done: SendbirdException? = null
        var answered = false
        // The callback gets only an exception, which stays null on success, so answered marks that
        // it ran at all.
        channel.requestMessage(wrong) { e -> done = e; answered = true }

        waitFor("the delete") { answered }
        assertNull(done)
        // Only keep's id remains among the server's messages.
        assertEquals(listOf(keep.messageId), server.channels[channel.url]!!.messages.map { it.id })
    }

    @Test
    fun historyAroundAMessageIsLoaded() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        val sent = listOf("Round 1.01 G VS2", "Oval 0.90 F VVS2", "Pear 1.20 H SI1", "Cushion 2.00 E VS1").map { send(channel, it) }
        // One message before the anchor and one after.
        val params = MessageListParams().apply { previousResultSize = 1; nextResultSize = 1 }

        var out: Pair<List<BaseMessage>, SendbirdException?>? = null
        // Anchored on sent[1]; with one previous and one next the expected result is sent[0],
        // sent[1] and sent[2], leaving out the fourth.
        channel.loadMessageById(sent[1].messageId, params) { list, e -> out = list to e }

        waitFor("the history") { out != null }
        assertNull(out!!.second)
        assertEquals(listOf("Round 1.01 G VS2", "Oval 0.90 F VVS2", "Pear 1.20 H SI1"), out!!.first.map { it.message })
    }

    @Test
    fun apiCallStatsAreCollectedAndPosted() {
        // Added before connecting, so the settings the login returns carry this attribute.
        server.applicationAttributes.add("allow_sdk_request_log_publish")
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        // Ten message-list requests sent straight on the queue, each awaited with get().
        repeat(10) { alice.requestQueue.send(MessageListRequest(false, channel.url, 0L, Either.Right(Long.MAX_VALUE), MessageListParams())).get() }
        // The login's settings enable the collector on an event thread of its own; a send asked
        // for before that is dropped.
        waitFor("the collector's stats") { alice.pingScheduler.cachedDefaultStats.size >= 13 }

        // scheduleSend(0) asks the scheduler to post the collected stats to the server.
        alice.pingScheduler.scheduleSend(0)

        waitFor("the posted stats") { server.stats.size >= 13 }
        val stats = server.stats.map { JsonParser.parseString(it).asJsonObject }
        // The only stat of a type other than api:result is the single ws:connect.
        assertEquals(listOf("ws:connect"), stats.map { it.get("type").asString }.filter { it != "api:result" })
        // The channel sync's own calls at connect (my_group_channels) left aside.
        val calls = stats.filter { it.get("type").asString == "api:result" && "/my_group_channels" !in it.get("endpoint").asString }
        assertEquals(12, calls.size) // the channel's create and fetch, and the ten message lists
        // All ten message-list calls hit a path ending in /messages and report success.
        assertEquals(10, calls.count { it.get("endpoint").asString.endsWith("/messages") && it.get("success").asBoolean })
    }

    /**
     * Blocks until onResult, then returns the message sendFileMessage returned, followed by the
     * callback's message and exception.
     */
    private fun sendFile(channel: BaseChannel, params: FileMessageCreateParams): Triple<FileMessage?, FileMessage?, SendbirdException?> {
        var out: Pair<FileMessage?, SendbirdException?>? = null
        val returned = channel.sendFileMessage(params, object : FileProgressCallback {
            // Progress reports are ignored.
            override fun onFileProgress(url: String, well: Int, nowCount: Int, totalCount: Int) {}
            override fun onResult(fileMessage: FileMessage?, e: SendbirdException?) { out = fileMessage to e }
        })
        waitFor("the file send's result") { out != null }
        return Triple(returned, out!!.first, out!!.second)
    }

    @Test
    fun fileOverTheAppsUploadLimitIsRefusedBeforeAnyUpload() {
        // With a 1 MB limit, the 1,500,000-byte file is over it whether a MB is read as 1,000,000
        // or 1,048,576 bytes.
        server.uploadSizeLimitMb = 1
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        val scan = File.createTempFile("scan", ".png").apply { writeBytes(ByteArray(1_500_000)) }

        val (_, failed, e) = sendFile(channel, FileMessageCreateParams(scan))

        assertEquals(800260, e?.code)
        assertEquals(SendStatus.FAILED, failed?.sendingStatus)
        assertEquals(0, server.uploadCount)
        assertTrue(server.channels[channel.url]!!.messages.isEmpty())
    }

    @Test
    fun fileMessageWithoutFileOrUrlIsRefusedLocally() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")

        // Params with only a file name, and neither a file nor a url.
        val (returned, failed, e) = sendFile(channel, FileMessageCreateParams().apply { fileName = "invoice.pdf" })

        // Neither the call nor the callback yields a message; the exception alone carries the
        // code.
        assertNull(returned)
        assertNull(failed)
        assertEquals(800110, e?.code)
        assertTrue(server.received.none { it.startsWith("FILE") })
    }

    @Test
    fun channelCachedInOneRunIsLoadedFromTheDbInTheNext() {
        val first = ChatSdk.chatMain
        connect(first, "alice")
        val url = channel(first, "bob").url

        // The app starts again: a new engine over the same cache DB, not yet connected.
        ChatSdk.init("APP-ID-${System.nanoTime()}", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        val next = ChatSdk.chatMain

        // Read from the new engine's channel data source before any connect, so the channel comes
        // from the local DB.
        val cached = next.localCachingManager.channelDataSource.getChannel(url)
        assertEquals(url, cached?.url)
        // The loaded channel is bound to the new engine's caching manager, not the first engine's.
        assertSame(next.localCachingManager, cached!!.channelManager)
    }

    @Test
    fun messageTheServerRefusesFailsWithItsCodeAndIsNotResent() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        server.channels[channel.url]!!.muted.add("alice")

        var failed: Pair<UserMessage?, SendbirdException?>? = null
        channel.sendUserMessage(UserMessageCreateParams("Price firm at 7,200")) { m, e -> failed = m to e }
        waitFor("the refusal") { failed != null }
        // Unmuted and then disconnected, so a resend on reconnect would be accepted and show up
        // below.
        server.channels[channel.url]!!.muted.remove("alice")
        server.dropConnections("alice")
        waitFor("the reconnect") { alice.getConnectionState() != ConnectionState.OPEN }
        // First waits for the drop to register, then for the reconnect to reach OPEN again.
        waitFor("the reconnect") { alice.getConnectionState() == ConnectionState.OPEN }
        // Gives a resend half a second to happen before counting commands.
        Thread.sleep(500)

        assertEquals(900041, failed!!.second?.code)
        assertEquals(SendStatus.FAILED, failed!!.first?.sendingStatus)
        assertEquals(1, server.received.count { it.startsWith("MESG") })
        assertTrue(server.channels[channel.url]!!.messages.isEmpty())
    }

    @Test
    fun sentMessagesReplaceTheirPendingCopiesInTheLocalCacheDb() {
        val alice = ChatSdk.chatMain
        connect(alice, "alice")
        val channel = channel(alice, "bob")
        send(channel, "Parcel of 40 melee, 0.02ct each")
        send(channel, "Photos to follow")

        val cache = alice.localCachingManager.channelDataSource.getMessageDataSource()
        // Polls until both sent messages are stored as SUCCEEDED in the cache.
        waitFor("the cache writes") { cache.countByStatus(channel.url, SendStatus.SUCCEEDED) == 2 }
        // No PENDING copy is left behind for either message.
        assertEquals(0, cache.countByStatus(channel.url, SendStatus.PENDING))
    }
}
