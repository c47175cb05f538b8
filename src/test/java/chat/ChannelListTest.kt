/*
 * Builds a signed-in member against the back-end and chat servers, opens My Chats the way the More
 * menu does, and reads its RecyclerView rows as text. setUp runs in a fixed order. It resets the
 * chat engine's static state, starts the chat server with Dana and Sam, signs in, and then adds
 * the member's chat user with the access token the back-end holds. It ends by waiting for the
 * first value of the repository's typing stream. Every activity opened through open is recorded,
 * so tearDown can destroy them before remote config, the engine and both servers are reset.
 */
package chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.channel.GroupChannel
import app.channel.model.ChatRepository
import app.chat.CurrentUserIdProvider
import app.chat.di.ChatModule
import app.chat6.AdminMessageService
import app.chat6.ChatRepositoryImpl
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.chat.impl.list.ChannelsActivity
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.chat.impl.supergroups.PublicSuperChannelsActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider

/**
 * My Chats (ChannelsActivity over GroupChannelListViewModel), opened from the More menu's chat row
 * as the member opens it, against the back-end and chat stand-ins: the member's chats show with
 * their titles, companies, last messages and unread counts, a search finds chats by name, and a chat
 * opens its conversation; the
 * public buy and sell groups open from My Chats' banner, where a member banned from one is told so
 * on joining (a join that succeeds logs an Intercom event, and the app never initialises Intercom).
 */
@RunWith(RobolectricTestRunner::class)
class ChannelListTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var chat: ChatServerStandIn
    private lateinit var me: String

    @Before
    fun setUp() {
        // Started first, because signIn and the member's chat token both come from this server.
        backend = startBackend(context)
        // Clears engine singletons left by an earlier test before a new chat server is started.
        resetChatEngine()
        chat = ChatSetting.start(context)
        chat.addUser("77_701", "dana").metaData.putAll(mapOf("firstName" to "Dana", "lastName" to "Lee", "companyName" to "Lee Gems"))
        chat.addUser("77_702", "sam").metaData.putAll(mapOf("firstName" to "Sam", "lastName" to "Ray", "companyName" to "Ray & Co"))
        val repository = ChatModule.provideChatRepository(context)
        val account = signIn(context, backend)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        // The member's chat user id is derived from the signed-in user's information, so it must
        // come after signIn.
        me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        // Registers the member on the chat server with the access token the back-end's chat API
        // holds for the signed-in account.
        chat.addUser(me, "member", backend.api(ChatApiStandIn::class.java).accessToken(account.accountId))
        // Blocks until the typing stream emits and asserts that its first value is true.
        assertEquals(true, first(repository.observeTyping()))
    }

    /**
     * Controllers of every activity opened through open, kept only so tearDown can destroy them.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        // Newest first, so a screen opened from another, such as a conversation opened from My
        // Chats, is destroyed before the screen that started it.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // Runs main-looper work posted during destruction before the engine and servers go away.
        ShadowLooper.idleMainLooper()
        FirebaseRemoteConfig.clearValues()
        resetChatEngine()
        chat.close()
        backend.stop()
    }

    private fun resetChatEngine() {
        // Destroying is tried only when an engine exists. A failure is swallowed so that the
        // static fields below are still cleared.
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        // Nulls the private static _chatMain by reflection, so no engine object outlives the test.
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        // Clears the static instance field of both singletons in the same way.
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun <T : Any> first(stream: Flowable<T>): T {
        // Holds the stream's single outcome: success or failure, null until one arrives.
        var out: Result<T>? = null
        // firstOrError takes only the first item. An empty stream fails with
        // NoSuchElementException instead of never answering.
        stream.firstOrError().subscribe({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor("the chat") { out != null }
        // Returns the item, or rethrows the stream's error on the test thread.
        return out!!.getOrThrow()
    }

    /** A direct chat with Dana, made as the member screens make it. */
    private fun chatWithDana(): GroupChannel =
        first(ChatModule.createUserDataSource(context, ChatModule.createContactKeyProvider()).loadForMember(Member(77, 701)).toFlowable()).groupChannel

    /** Opens My Chats from the More menu's chat row, as the member does. */
    private fun openMyChats(): ChannelsActivity {
        // The menu is opened with its own launcher intent, as the dashboard opens it.
        val menu = open(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(context))
        val list = menu.findViewById<RecyclerView>(R.id.rv_menu)
        // The matching TextView sits deep inside a row. Climbing parents until one whose parent is
        // the list itself yields the row view, which is what gets clicked.
        shell.textViews(list).first { it.text.toString() == "RapChat" }
            .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }
            .performClick()
        // Runs the click's posted work so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(ChannelsActivity::class.java.name, intent.component!!.className)
        return open(ChannelsActivity::class.java, intent)
    }

    /** The rows the list shows: name, company, last message and unread count. */
    private fun rows(activity: ChannelsActivity, listId: Int = R.id.rv_channels): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(listId)
        // An exact 1080 by 1920 pixel pass makes the RecyclerView bind and lay out rows; without
        // layout it may have no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only children holding tv_user_name count as chat rows. Views that are not VISIBLE read
        // as "", so a chat with nothing unread shows an empty last column.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_user_name) != null }.map { row ->
            listOf(R.id.tv_user_name, R.id.tv_user_company_name, R.id.tv_message, R.id.tv_unread_messages_count)
                .map { id -> row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" } }
        }
    }

    @Test
    fun myChatsShowTheMembersChatsAndOpenOne() {
        val dana = chatWithDana()
        chat.say(dana.url, "77_701", "Is the 1.20ct oval still available?")
        waitFor("Dana's message to arrive") { dana.lastMessage?.message == "Is the 1.20ct oval still available?" }
        val group = first(ChatModule.createGroupChannelListLoader(context, ChatModule.createContactKeyProvider())
            .loadChannel("Oval buyers", listOf(Member(77, 701), Member(77, 702)), false).toFlowable()).groupChannel
        chat.say(group.url, "77_702", "Count me in")
        waitFor("Sam's message to arrive") { group.lastMessage?.message == "Count me in" }

        val activity = openMyChats()
        // Rows are bound asynchronously, so the test waits for both before comparing their
        // content.
        waitFor("both chats listed") { rows(activity).size == 2 }
        // Newest first: the group's message came last.
        assertEquals(listOf(
            listOf("Oval buyers", "3 companies", "Count me in", "1"),
            listOf("Dana Lee", "Lee Gems", "Is the 1.20ct oval still available?", "1"),
        ), rows(activity))

        // Child 1 is Dana's chat, by the newest-first order asserted above.
        activity.findViewById<RecyclerView>(R.id.rv_channels).getChildAt(1).performClick()
        // The conversation is started for a result, so it is read from the for-result queue.
        val conversation = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ChannelChatActivity::class.java.name, conversation.component!!.className)
        val shown = open(ChannelChatActivity::class.java, conversation)
        // The toolbar title is filled in asynchronously once the channel loads.
        waitFor("the conversation with Dana") { shown.findViewById<TextView>(R.id.toolbar_username).text.toString() == "Dana Lee" }
    }

    @Test
    fun searchingMyChatsShowsOnlyTheChatsWhoseNameMatches() {
        val dana = chatWithDana()
        chat.say(dana.url, "77_701", "Hello")
        waitFor("Dana's message to arrive") { dana.lastMessage?.message == "Hello" }
        val group = first(ChatModule.createGroupChannelListLoader(context, ChatModule.createContactKeyProvider())
            .loadChannel("Oval buyers", listOf(Member(77, 701), Member(77, 702)), false).toFlowable()).groupChannel
        chat.say(group.url, "77_702", "Count me in")
        val activity = openMyChats()
        waitFor("both chats listed") { rows(activity).size == 2 }

        // The search icon reveals the search field.
        activity.findViewById<View>(R.id.iv_search_for_chat).performClick()
        // "oval" matches "Oval buyers" even though the case differs; Dana's chat does not match.
        activity.findViewById<android.widget.EditText>(R.id.et_search_chat).setText("oval")
        // Results show in their own list, rv_found_channels, which replaces rv_channels while a
        // search is active.
        waitFor("the search's result") { activity.findViewById<View>(R.id.rv_found_channels).visibility == View.VISIBLE && rows(activity, R.id.rv_found_channels).isNotEmpty() }
        assertEquals(listOf(listOf("Oval buyers", "3 companies", "Count me in", "1")), rows(activity, R.id.rv_found_channels))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_channels).visibility)

        // Back leaves the search and shows all chats again.
        activity.onBackPressed()
        // Runs the back press's posted work before the two lists' visibility is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_found_channels).visibility)
        assertEquals(2, rows(activity).size)
    }

    @Test
    fun aGroupWithNoNameIsTitledWithItsMembersNamesJoinedByCommas() {
        // Gives the member a name so that it appears in the group's title next to Dana's and
        // Sam's.
        chat.users[me]!!.metaData.putAll(mapOf("firstName" to "Ana", "lastName" to "Cruz"))
        val group = first(ChatModule.createGroupChannelListLoader(context, ChatModule.createContactKeyProvider())
            .loadChannel("", listOf(Member(77, 701), Member(77, 702)), false).toFlowable()).groupChannel
        chat.say(group.url, "77_702", "Count me in")
        waitFor("Sam's message to arrive") { group.lastMessage?.message == "Count me in" }

        val activity = openMyChats()
        waitFor("the group listed") { rows(activity).size == 1 }
        assertEquals("Ana Cruz,Dana Lee,Sam Ray", rows(activity).single().first())
    }

    /** A public supergroup that Dana runs and the member is invited to (banned from, if [banned]). */
    private fun supergroup(name: String, banned: Boolean): ChatServerStandIn.Channel =
        ChatServerStandIn.Channel("sg_${name.hashCode()}", name).apply {
            // The channel's url comes from the name's hash, so one name always gives the same url.
            // These flags make it a public supergroup of the custom type super_group.
            customType = "super_group"
            isPublic = true
            isSuper = true
            createdAt = System.currentTimeMillis()
            // Dana is a joined member and an operator, while the signed-in member is only invited.
            members["77_701"] = "joined"
            operators += "77_701"
            members[me] = "invited"
            // A banned group also lists the member among its banned users.
            if (banned) this.banned += me
        }.also { chat.channels[it.url] = it; chat.say(it.url, "77_701", "Welcome, traders") }

    /** The supergroups screen, opened from My Chats' buy and sell banner (shown when the feature is on). */
    private fun openSupergroups(): PublicSuperChannelsActivity {
        // Turns on the remote config value before My Chats opens, since the banner must be
        // visible. tearDown clears all values again.
        FirebaseRemoteConfig.setValue("elemRapSuperGroups", true)
        val myChats = openMyChats()
        val banner = myChats.findViewById<View>(R.id.v_buy_sell_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        banner.performClick()
        // The supergroups screen is started for a result.
        val intent = shadowOf(myChats).nextStartedActivityForResult.intent
        assertEquals(PublicSuperChannelsActivity::class.java.name, intent.component!!.className)
        return open(PublicSuperChannelsActivity::class.java, intent)
    }

    /** The supergroups' rows: name and membership status. */
    private fun groupRows(activity: Activity): List<Pair<String, String>> {
        // The same forced layout as in rows, so that the list has children to read.
        val list = activity.findViewById<RecyclerView>(R.id.rv_channels)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Keeps only the children with tv_group_name, pairing each group's name with its
        // membership status text.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_group_name) != null }.map {
            it.findViewById<TextView>(R.id.tv_group_name).text.toString() to it.findViewById<TextView>(R.id.tv_membership_status).text.toString()
        }
    }

    @Test
    fun aMemberBannedFromASupergroupIsToldSoWhenJoining() {
        val fancy = supergroup("Buy & Sell: Fancies", banned = true)
        val activity = openSupergroups()
        // The group shows "Join" because the member is only invited.
        waitFor("the supergroup listed") { groupRows(activity) == listOf("Buy & Sell: Fancies" to "Join") }

        // Clicks the first row's join control.
        activity.findViewById<RecyclerView>(R.id.rv_channels).getChildAt(0).findViewById<View>(R.id.fl_join_joined).performClick()
        // Waits for the refusal dialog, which shows asynchronously after the join attempt.
        waitFor("the refusal") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("You were banned from this group", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The refused join leaves the member's membership on the chat server at invited.
        assertEquals("invited", fancy.members[me])
        // The list still offers "Join" after the refusal.
        assertEquals(listOf("Buy & Sell: Fancies" to "Join"), groupRows(activity))
    }
}
