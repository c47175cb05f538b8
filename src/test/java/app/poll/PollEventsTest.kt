package app.poll

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.query.GroupChannelCreateParams
import app.channel.query.InitParams
import app.channel.request.CoverUrlChannelCreateRequest
import app.chat3.BaseMember
import app.chat4.ChatMain
import app.core2.ApiResult
import app.core3.ChatSdk
import app.datasource.BaseDataSource
import app.datasource.CacheMode
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import app.message.BaseMessage
import app.message.UserMessage
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import chat.channel.events.GroupChannelHandler
import chat.channel.events.UserResultCallback
import com.google.gson.JsonObject
import com.sendbird.android.params.UserMessageCreateParams
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Poll updates (PEDI) and votes (VOTE) the chat server pushes reach the app's engine: PollManager
 * writes them to the poll of the cached message, then bob's channel handler hears of them.
 */
@RunWith(RobolectricTestRunner::class)
class PollEventsTest {
    private lateinit var server: ChatServerStandIn
    /**
     * Only alice's engine is added here; bob's is the SDK's own and is disconnected in tearDown
     * instead.
     */
    private val engines = ArrayList<ChatMain>()
    private lateinit var alice: ChatMain
    private lateinit var bob: ChatMain

    /** What bob's handler heard, with the poll of bob's cached message at that moment. */
    private val heard = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        ChatSdk.init("APP-ID", ApplicationProvider.getApplicationContext(), server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
        bob = ChatSdk.chatMain
        alice = engine()
        connect(alice, "alice")
        connect(bob, "bob")
        // Registered after both users are connected, so only events from the tests' own actions
        // are heard.
        bob.registerStatsHandler("test", object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}
            override fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) {
                // The cache is read inside the callback, so each entry shows the poll as stored
                // when the handler ran.
                heard.add("voted ${cachedPoll(channel.url, pollVoteEvent.messageId)}")
            }
            override fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) {
                heard.add("updated ${cachedPoll(channel.url, pollUpdateEvent.messageId)}")
            }
        })
    }

    @After
    fun tearDown() {
        var out = false
        // Waits for bob's disconnect callback before destroying alice's engine and closing the
        // server.
        bob.disconnectSession { out = true }
        waitFor("disconnect") { out }
        engines.forEach { runCatching { it.destroy(CacheMode.NONE) } }
        server.close()
    }

    /** The poll of message [id] in bob's cache DB, as "title option=count … voters=n". */
    private fun cachedPoll(url: String, id: Long): String? {
        // Cast to BaseDataSource to reach its DB's dao directly.
        val cache = bob.localCachingManager.channelDataSource.getMessageDataSource() as BaseDataSource<*>
        // Null when the dao is null, the stored message is not a UserMessage, or it has no poll.
        val poll = (cache.db.dao?.getMessage2(url, id) as? UserMessage)?.pollOrNull ?: return null
        // For example "Cut Oval=1 Cushion=0 voters=1".
        return "${poll.title} ${poll.options.joinToString(" ") { "${it.text}=${it.voteCount}" }} voters=${poll.voterCount}"
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // The timeout message includes what was heard so far.
            check(System.currentTimeMillis() < until) { "timed out waiting for $what; heard $heard" }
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
        // Fails the test unless the callback's user has userId.
        assertEquals(userId, out!!.first?.userId)
    }

    /**
     * Alice's message with a poll in a channel of alice, bob and carol that bob's engine has cached,
     * once bob's cache holds the poll: the channel url, the message id and the poll as it was made.
     */
    private fun pollMessage(): Triple<String, Long, JsonObject> {
        val params = GroupChannelCreateParams().apply { userIds = listOf("bob", "carol"); name = "Deal" }
        val answer = alice.requestQueue.send(CoverUrlChannelCreateRequest(params, null, alice.context.currentUser)).get()
        val url = (answer as ApiResult.Success).value.get("channel_url").asString
        // Bob fetches the channel so his engine caches it before the message arrives.
        bob.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)
        var sent: UserMessage? = null
        alice.localCachingManager.fetch<BaseChannel>(ChannelType.GROUP, url)
            .sendUserMessage(UserMessageCreateParams("Which cut for the 2ct stone?")) { m, _ -> sent = m }
        waitFor("sent") { sent != null }
        val id = sent!!.messageId
        val poll = server.addPoll(url, id, "Cut", listOf("Oval", "Cushion"))
        // Events pushed after this find a poll already in bob's cache.
        waitFor("bob's cache holds the poll") { cachedPoll(url, id) != null }
        return Triple(url, id, poll)
    }

    /**
     * Reads the id of the option at index from the poll JSON.
     */
    private fun optionId(poll: JsonObject, index: Int) = poll.getAsJsonArray("options")[index].asJsonObject.get("id").asLong

    @Test
    fun aVoteIsOnTheCachedPollWhenTheHandlerHearsOfIt() {
        val (url, id, poll) = pollMessage()

        // carol votes for option 0, Oval.
        server.vote(url, id, "carol", listOf(optionId(poll, 0)))

        waitFor("voted") { heard.isNotEmpty() }
        // One event heard, and at that moment the cache already had Oval=1 and one voter.
        assertEquals(listOf("voted Cut Oval=1 Cushion=0 voters=1"), heard.toList())
    }

    @Test
    fun aPollUpdateOlderThanTheCachedPollDoesNotUndoAVote() {
        val (url, id, poll) = pollMessage()
        // carol votes for option 1, Cushion, before the stale update.
        server.vote(url, id, "carol", listOf(optionId(poll, 1)))
        waitFor("voted") { heard.isNotEmpty() }

        // The poll as it stood before the vote arrives late.
        server.pushPollUpdate(url, poll.deepCopy().apply { addProperty("title", "Cut?") })

        waitFor("updated") { heard.size >= 2 }
        // The update is heard, but the cache still shows Cushion=1 with one voter and the title
        // Cut, not the update's Cut?.
        assertEquals(listOf("voted Cut Oval=0 Cushion=1 voters=1", "updated Cut Oval=0 Cushion=1 voters=1"), heard.toList())
    }
}
