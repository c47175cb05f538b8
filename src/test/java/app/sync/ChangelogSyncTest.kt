package app.sync

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.query.GroupChannelCreateParams
import app.channel.query.GroupChannelUpdateParams
import app.channel.query.InitParams
import app.channel.request.CoverUrlChannelCreateRequest
import app.chat3.BaseMember
import app.chat4.ChatMain
import app.core2.ApiResult
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.message.SendStatus
import app.message.UserMessage
import app.network.DeleteRequest
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.UserMessageCreateParams
import exception.SendbirdException
import net.rentarex.ChannelEndpoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn

/**
 * The app's engine (bob, with its local cache) keeps its cached channels and messages in sync
 * through channel and message changelogs after each connect, against the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangelogSyncTest {
    private lateinit var server: ChatServerStandIn
    /**
     * Only alice's engine goes here; bob's is the SDK's own and is disconnected in tearDown.
     */
    private val engines = ArrayList<ChatMain>()
    private lateinit var alice: ChatMain
    private lateinit var bob: ChatMain

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        ChatSdk.init("APP-ID", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
        bob = ChatSdk.chatMain
        alice = engine()
        connect(alice, "alice")
        connect(bob, "bob")
    }

    @After
    fun tearDown() {
        var out = false
        bob.disconnectSession { out = true }
        waitFor("disconnect") { out }
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

    /**
     * Bob's cached copy of a channel, or null when none is cached.
     */
    private fun cached(url: String) = bob.localCachingManager.channelDataSource.getChannel(url)
    /**
     * Counts bob's cached messages in the channel whose status is SUCCEEDED.
     */
    private fun cachedMessages(url: String) =
        bob.localCachingManager.channelDataSource.getMessageDataSource().countByStatus(url, SendStatus.SUCCEEDED)

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // On timeout the message lists each operation in bob's channel data source with its
            // url, name and cached message count.
            check(System.currentTimeMillis() < until) { "timed out waiting for $what (${bob.localCachingManager.channelDataSource.operations.map { it.url + ":" + it.name + ":" + cachedMessages(it.url) }})" }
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

    private fun connect(main: ChatMain, userId: String) {
        var out: Pair<BaseMember?, SendbirdException?>? = null
        main.connect(userId, null, server.apiHost, server.wsHost, "test-$userId", UserResultCallback { user, e -> out = user to e })
        waitFor("connect $userId") { out != null }
        assertEquals(userId, out!!.first?.userId)
    }

    /** Bob's socket is closed (the app goes to the background) while [offline] runs; then bob connects again. */
    private fun whileBobIsOffline(offline: () -> Unit) {
        bob.onBackground()
        waitFor("bob's socket to close") { !server.isConnected("bob") }
        offline()
        bob.onForeground()
        waitFor("bob's reconnect") { server.isConnected("bob") }
    }

    /** A channel of alice and bob, made by alice; bob's engine has it cached. */
    private fun channel(): GroupChannel {
        val params = GroupChannelCreateParams().apply { userIds = listOf("bob"); name = "Deal" }
        val url = (alice.requestQueue.send(CoverUrlChannelCreateRequest(params, null, alice.context.currentUser)).get()
            as ApiResult.Success).value.get("channel_url").asString
        // Bob fetches first so the channel lands in his cache; the channel returned is alice's
        // copy.
        bob.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)
        return alice.localCachingManager.fetch(ChannelType.GROUP, url)
    }

    @Test
    fun aMessageDeletedAndAChannelRenamedWhileOfflineAreAppliedToTheCacheAfterReconnecting() {
        val channel = channel()
        val url = channel.url
        var sent: UserMessage? = null
        channel.sendUserMessage(UserMessageCreateParams("Two emeralds, 3ct")) { m, _ -> sent = m }
        waitFor("sent") { sent != null }
        // Both the channel and its one message are in bob's cache before he goes offline, so the
        // later changes must reach it by sync.
        waitFor("bob's cache holds the channel and the message") { cached(url) != null && cachedMessages(url) == 1 }

        whileBobIsOffline {
            // Deletes the message with a raw DELETE on alice's queue, filling the endpoint's
            // format with the channel url and the message id.
            alice.requestQueue.send(object : DeleteRequest {
                override val url = ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(url, sent!!.messageId)
            }).get()
            var renamed = false
            // renamed is set only when the update's callback has no error.
            channel.updateChannel(GroupChannelUpdateParams().apply { name = "Deal, 2 stones" }) { _, e -> renamed = e == null }
            waitFor("renamed") { renamed }
        }

        // Both changes must show up: no SUCCEEDED message left and the new name.
        waitFor("the changelogs applied to bob's cache") { cachedMessages(url) == 0 && cached(url)?.name == "Deal, 2 stones" }
    }

    @Test
    fun aChannelDeletedWhileOfflineLeavesTheCacheAfterReconnecting() {
        val channel = channel()
        waitFor("bob's cache holds the channel") { cached(channel.url) != null }

        whileBobIsOffline {
            var deleted = false
            // Alice deletes the channel; deleted is set only when the callback has no error.
            channel.delete { e -> deleted = e == null }
            waitFor("deleted") { deleted }
        }

        // Passes once bob's cache no longer holds the channel.
        waitFor("the channel changelogs applied to bob's cache") { cached(channel.url) == null }
    }
}
