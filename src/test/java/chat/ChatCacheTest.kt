/*
 * Exercises the chat screens' Room-backed cache with real GroupChannel and UserMessage objects
 * made through the chat SDK against the server created in setUp. setUp initialises the SDK under a
 * fresh app id, connects as alice and empties the cache, so each test starts with no cached rows.
 * Callback-style SDK calls are turned into return values by polling with waitFor. Cache reads and
 * writes block on Rx calls subscribed on the io scheduler.
 */
package chat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.channel.GroupChannel
import app.channel.query.GroupChannelCreateParams
import app.chat3.BaseMember
import app.core3.ChatSdk
import app.message.BaseMessage
import app.message.UserMessage
import chat.cache.ChatRepositoryImpl
import chat.channel.events.GroupChannelCallback
import chat.channel.events.UserResultCallback
import com.sendbird.android.params.UserMessageCreateParams
import com.zenvozo.chat.api.data.local.ChatDatabase
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.chat.ChatServerStandIn
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

/**
 * The chat screens' own cache (chat.cache over the Room ChatDatabase): channels and messages the
 * chat engine gave, kept and read back by chat type, page and time.
 */
@RunWith(RobolectricTestRunner::class)
class ChatCacheTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ChatServerStandIn
    /**
     * Created on first use, which is setUp's clearAll, and shared by the rest of the test.
     */
    private val cache by lazy { ChatRepositoryImpl.getInstance(ChatDatabase.getDatabase(context)) }

    @Before
    fun setUp() {
        server = ChatServerStandIn()
        // Each init gets its own app id: CACHE-1, CACHE-2 and so on, taken from the class-wide
        // counter.
        ChatSdk.init("CACHE-${runs.incrementAndGet()}", context, server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
        var user: BaseMember? = null
        // The callback sets user only when the SDK hands one back, and waitFor polls for it.
        ChatSdk.connect("alice", null, UserResultCallback { u, _ -> user = u })
        waitFor("alice's log-in") { user != null }
        // Empties the cache so the counts below see only this test's rows.
        cache.clearAll().io()
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun channel(name: String, type: String, vararg others: String): GroupChannel {
        // Holds the callback's channel and error together; it stays null until the callback runs.
        var out: Pair<GroupChannel?, SendbirdException?>? = null
        GroupChannel.createChannel(GroupChannelCreateParams().apply {
            // alice is always a member. customType is the chat type that getChannels filters by.
            userIds = listOf("alice") + others; this.name = name; customType = type
        }, GroupChannelCallback { ch, e -> out = ch to e })
        waitFor("channel $name") { out != null }
        // Returns the channel, or throws the SDK's error. If both are null, the !! throws instead.
        return out!!.first ?: throw out!!.second!!
    }

    private fun send(channel: GroupChannel, text: String): UserMessage {
        var out: Pair<UserMessage?, SendbirdException?>? = null
        // Same pattern as channel: the callback's message and error are kept as a pair and
        // unpacked below.
        channel.sendUserMessage(UserMessageCreateParams(text)) { m: UserMessage?, e: SendbirdException? -> out = m to e }
        waitFor("'$text'") { out != null }
        return out!!.first ?: throw out!!.second!!
    }

    @Test
    fun channelsAreReadBackByChatTypeAndPage() {
        val group = channel("Melee buyers", "group", "bob", "carol")
        val single = channel("Bob", "individual", "bob")
        val supergroup = channel("Antwerp traders", "supergroup", "dan")
        listOf(group, single, supergroup).forEach { cache.saveChannel(it) }
        // saveChannel's result is not awaited here, so the test waits until all three channels can
        // be read back.
        waitFor("the channels in the cache") { cache.getChannels(0, 10, listOf("group", "individual", "supergroup")).io().size == 3 }

        // Page 0 of size 10 filtered to group and individual returns two channels; the supergroup
        // is left out.
        val chats = cache.getChannels(0, 10, listOf("group", "individual")).io()
        assertEquals(setOf("Melee buyers", "Bob"), chats.map { it.name }.toSet())
        assertEquals(1, cache.getChannels(1, 10, listOf("group", "individual")).io().size)
        // A channel comes back whole, members and all.
        val read = cache.getChannel(group.url).io()
        // Three members: alice, bob and carol.
        assertEquals(3, read.memberCount)
        // An unknown url makes the Single fail rather than emit anything.
        assertTrue(runCatching { cache.getChannel("no-such-channel").io() }.isFailure)

        cache.deleteChannel(single.url).io()
        // Once Bob's channel is deleted, only the group matches the two types.
        assertEquals(listOf("Melee buyers"), cache.getChannels(0, 10, listOf("group", "individual")).io().map { it.name })
    }

    @Test
    fun messagesAreReadBackNewestFirstBeforeATime() {
        val group = channel("Melee buyers", "group", "bob")
        // The 5 ms pause between sends gives each message a distinct createdAt, so ordering by
        // time is well defined.
        val sent = listOf("1.01ct G VS2?", "Still available", "Sending the cert").map { send(group, it).also { Thread.sleep(5) } }
        cache.saveMessages(sent, group)
        // Long.MAX_VALUE as the time bound admits every message. saveMessages is not awaited, so
        // the test polls until all three are readable.
        waitFor("the messages in the cache") { cache.getMessages(Long.MAX_VALUE, 10, group.url).io().size == 3 }

        // The bound is the third message's createdAt and excludes it: the two older messages come
        // back, newest first.
        val beforeLast: List<BaseMessage> = cache.getMessages(sent[2].createdAt, 10, group.url).io()
        assertEquals(listOf("Still available", "1.01ct G VS2?"), beforeLast.map { it.message })
        // A limit of 1 returns only the newest message.
        assertEquals(listOf("Sending the cert"), cache.getMessages(Long.MAX_VALUE, 1, group.url).io().map { it.message })

        cache.deleteMessage(sent[0].messageId).io()
        // Deleting by message id leaves the other two messages in the channel.
        assertEquals(2, cache.getMessages(Long.MAX_VALUE, 10, group.url).io().size)
    }

    /** Runs the cache call off the main thread, as the app's callers do. */
    private fun <T : Any> Single<T>.io(): T = subscribeOn(Schedulers.io()).blockingGet()
    /**
     * The Completable counterpart: it blocks until the work completes and rethrows its error on
     * the test thread.
     */
    private fun Completable.io() = subscribeOn(Schedulers.io()).blockingAwait()

    companion object {
        // Kept in the companion so the count persists across the new test instance JUnit makes for
        // each test.
        private val runs = AtomicInteger()
    }
}
