package chat

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.chat.impl.info.GroupChatInfoActivity
import com.zenvozo.chat.impl.list.ChannelsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Archiving chats: a chat swiped away in My Chats (ChannelsActivity) is hidden, listed among the
 * archived chats (ArchivedChannelsActivity), and a group archived from its info
 * (GroupChatInfoActivity) is deleted; against the back-end and chat stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveChatTest {

    private lateinit var s: ChatSession

    @Before
    fun setUp() {
        s = ChatSession(ApplicationProvider.getApplicationContext())
        s.chat.addUser("77_702", "eli").metaData.putAll(mapOf("firstName" to "Eli", "lastName" to "Stone", "companyName" to "Stone & Co"))
    }

    @After
    fun tearDown() = s.close()

    /** My Chats, opened by its route as the More menu opens it. */
    private fun openMyChats(): ChannelsActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("CHAT_LIST_ROUTE", host as Context, Holder(null))
        return s.open(ChannelsActivity::class.java, shadowOf(host).nextStartedActivity)
    }

    private fun names(list: RecyclerView) = rowsOf(list).mapNotNull { it.findViewById<TextView>(R.id.tv_user_name)?.text?.toString() }

    /** A finger drawn from right to left across the [row] of [list]. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        val y = (row.top + row.bottom) / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) = MotionEvent.obtain(down, down + at, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 1000f, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 1000f - it * 90f, it * 30L) }
        touch(MotionEvent.ACTION_UP, 100f, 330)
        repeat(10) { ShadowLooper.idleMainLooper(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun aChatSwipedAwayInMyChatsIsArchived() {
        val dana = s.chatWithDana()
        s.chat.say(dana.url, "77_701", "Is the oval still available?")
        waitFor("Dana's message to arrive") { dana.lastMessage?.message == "Is the oval still available?" }
        val myChats = openMyChats()
        val list = myChats.findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("the chat listed") { names(list) == listOf("Dana Lee") }

        swipeLeft(list, rowsOf(list).first { it.findViewById<View>(R.id.tv_user_name) != null })
        waitFor("the chat archived") { ShadowToast.getTextOfLatestToast() == "Chat archived" }
        assertEquals(emptyList<String>(), names(list))
        assertTrue(s.chat.channels[dana.url]!!.hidden.containsKey(s.me))
        // The archived chats (My Chats' more menu) list it; My Chats, opened again, does not.
        myChats.onItemSelected(104)
        val archived = s.openStarted(shadowOf(myChats).nextStartedActivityForResult.intent)
        waitFor("the chat among the archived") { names(archived.findViewById(R.id.rv_channels)) == listOf("Dana Lee") }
        val group = s.group("Oval buyers", 702)
        s.chat.say(group.url, "77_702", "Count me in")
        val again = openMyChats().findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("only the group in My Chats") { names(again) == listOf("Oval buyers") }
    }

    @Test
    fun theArchivedChatsReloadWhenTheChatLinkComesBack() {
        val dana = s.chatWithDana()
        s.chat.say(dana.url, "77_701", "Is the oval still available?")
        val group = s.group("Oval buyers", 702)
        s.chat.say(group.url, "77_702", "Count me in")
        // Both chats were archived by the member earlier, open to come back with a new message.
        listOf(dana, group).forEach { s.chat.channels[it.url]!!.hidden[s.me] = true }
        val myChats = openMyChats()
        myChats.onItemSelected(104)
        val archived = s.openStarted(shadowOf(myChats).nextStartedActivityForResult.intent)
        val list = archived.findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("both chats among the archived") { names(list).toSet() == setOf("Dana Lee", "Oval buyers") }

        // The link drops and Dana writes while it is down, which brings her chat back to My Chats:
        // the archived list, reloaded once the link is back, no longer holds it.
        s.chat.dropConnections(s.me)
        s.chat.say(dana.url, "77_701", "I can send the certificate")
        waitFor("only the group among the archived after the reconnect") { names(list) == listOf("Oval buyers") }
    }

    @Test
    fun aNetworkComingUpWhileTheArchivedChatsAreOpenReloadsThem() {
        val dana = s.chatWithDana()
        s.chat.say(dana.url, "77_701", "Is the oval still available?")
        s.chat.channels[dana.url]!!.hidden[s.me] = true
        val myChats = openMyChats()
        myChats.onItemSelected(104)
        val archived = s.openStarted(shadowOf(myChats).nextStartedActivityForResult.intent)
        val list = archived.findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("the chat among the archived") { names(list) == listOf("Dana Lee") }

        // Dana writes, which brings her chat back to My Chats; then a network comes up, which
        // Android tells each registered callback on its connectivity thread, not the main one.
        s.chat.say(dana.url, "77_701", "I can send the certificate")
        val connectivity = archived.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var failure: Throwable? = null
        Thread {
            runCatching { shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) } }
                .onFailure { failure = it }
        }.apply { start(); join() }
        assertNull(failure)
        waitFor("the archived list reloaded without the chat") { names(list).isEmpty() }
    }

    @Test
    fun aGroupArchivedFromItsInfoIsDeletedAndLeavesMyChats() {
        val dana = s.chatWithDana()
        s.chat.say(dana.url, "77_701", "Hello")
        val group = s.group("Oval buyers", 701, 702)
        s.chat.say(group.url, "77_702", "Count me in")
        val before = openMyChats().findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("both chats listed") { names(before).toSet() == setOf("Oval buyers", "Dana Lee") }

        val info = s.openInfoFromConversation(group.url) as GroupChatInfoActivity
        waitFor("the group's name") { info.findViewById<TextView>(R.id.toolbar_title).text.toString() == "Oval buyers" }
        info.onItemSelected(101) // the more menu's "Archive chat"
        waitFor("the info closed") { info.isFinishing }
        assertTrue(shadowOf(info).resultIntent.getBooleanExtra("group_channel_archived_extra_key", false))
        assertFalse(s.chat.channels.containsKey(group.url))
        // My Chats, opened again, lists only the chat with Dana.
        val after = openMyChats().findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("only Dana's chat listed") { names(after) == listOf("Dana Lee") }
    }
}
