/*
 * Drives the list of public supergroups. The supergroup helper registers channels with a
 * ChatSession's chat server, and a remote-config flag is set before the list is reached. The list
 * is reached by navigating the chat-list route from a bare host and tapping the banner. Rows are
 * read as pairs of name and membership text and compared with the channel objects. A second test
 * checks that the screen registers its network callback during setup and removes it on destroy.
 */
package chat

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvozo.R
import com.zenvozo.chat.impl.list.ChannelsActivity
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.chat.impl.supergroups.PublicSuperChannelsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatServerStandIn

/**
 * Browsing the public buy and sell groups (PublicSuperChannelsActivity), opened from My Chats'
 * banner: the groups show whether the member is in them, a joined one opens its conversation, and
 * one the member joins reads Joined.
 */
@RunWith(RobolectricTestRunner::class)
class SupergroupsBrowseTest {

    private lateinit var s: ChatSession

    @Before
    fun setUp() {
        s = ChatSession(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        // Closes the session and clears remote-config values, so the flag one test sets does not
        // carry into the next.
        s.close()
        FirebaseRemoteConfig.clearValues()
    }

    /** A public supergroup that Dana runs; the member is in it when [joined], else not. */
    private fun supergroup(name: String, joined: Boolean) =
        ChatServerStandIn.Channel("sg_${name.hashCode()}", name).apply {
            customType = "super_group"
            isPublic = true
            isSuper = true
            createdAt = System.currentTimeMillis()
            members["77_701"] = "joined"
            // In every group made here, 77_701 is a member and the only operator.
            operators += "77_701"
            // s.me is added to members only when joined is true, and the row text follows that
            // membership.
            if (joined) members[s.me] = "joined"
        }.also { s.chat.channels[it.url] = it; s.chat.say(it.url, "77_701", "Welcome, traders") }

    /**
     * Keeps only rows that have a group-name view, so other kinds of row are not counted.
     */
    private fun rows(screen: PublicSuperChannelsActivity) = rowsOf(screen.findViewById(R.id.rv_channels))
        .filter { it.findViewById<View>(R.id.tv_group_name) != null }

    /**
     * A set, so the order of rows does not matter.
     */
    private fun shown(screen: PublicSuperChannelsActivity) = rows(screen).map {
        it.findViewById<TextView>(R.id.tv_group_name).text.toString() to it.findViewById<TextView>(R.id.tv_membership_status).text.toString()
    }.toSet()

    @Test
    fun thePublicGroupsShowWhetherTheMemberIsInThemAndAJoinedOneOpens() {
        val rounds = supergroup("Buy & Sell: Rounds", joined = true)
        supergroup("Buy & Sell: Fancies", joined = false)
        // The flag is set before the chat list opens.
        FirebaseRemoteConfig.setValue("elemRapSuperGroups", true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Holder(null) passes no deep-link data; the intent the route starts is read from the
        // host.
        SdkConfig.getAppConfig().navigate("CHAT_LIST_ROUTE", host as Context, Holder(null))
        val myChats = s.open(ChannelsActivity::class.java, shadowOf(host).nextStartedActivity)
        myChats.findViewById<View>(R.id.v_buy_sell_banner).performClick()
        // The banner starts the list for result.
        val screen = s.open(PublicSuperChannelsActivity::class.java, shadowOf(myChats).nextStartedActivityForResult.intent)

        // Exactly the two groups made above.
        waitFor("the groups listed") { rows(screen).size == 2 }
        assertEquals(setOf("Buy & Sell: Rounds" to "Joined", "Buy & Sell: Fancies" to "Join"), shown(screen))

        // For a joined group the same button opens the conversation, passing the channel url under
        // "channel_url".
        rows(screen).first { it.findViewById<TextView>(R.id.tv_group_name).text.toString() == "Buy & Sell: Rounds" }
            .findViewById<View>(R.id.fl_join_joined).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ChannelChatActivity::class.java.name, opened.component!!.className)
        assertEquals(rounds.url, opened.getStringExtra("channel_url"))

        // Joining the other one: the member is in it, and its row reads Joined.
        rows(screen).first { it.findViewById<TextView>(R.id.tv_group_name).text.toString() == "Buy & Sell: Fancies" }
            .findViewById<View>(R.id.fl_join_joined).performClick()
        // Polled, because the row text updates only after the join.
        waitFor("the group joined") { ("Buy & Sell: Fancies" to "Joined") in shown(screen) }
        // single fails unless exactly one channel has that name.
        assertEquals("joined", s.chat.channels.values.single { it.name == "Buy & Sell: Fancies" }.members[s.me])
    }

    @Test
    fun leavingTheScreenStopsItsNetworkCallback() {
        val controller = Robolectric.buildActivity(PublicSuperChannelsActivity::class.java,
            PublicSuperChannelsActivity.createIntent(s.context, false)).setup()
        val screen = controller.get()
        // Robolectric's connectivity shadow records the callbacks that are registered.
        val connectivity = shadowOf(screen.connectivityManager)
        assertTrue(screen.networkCallback in connectivity.networkCallbacks)

        // Destroying the screen must unregister the callback.
        controller.pause().stop().destroy()

        assertFalse(screen.networkCallback in connectivity.networkCallbacks)
    }
}
