/*
 * Opens conversations through the CHANNEL_CHAT_ROUTE navigation and checks them against the test
 * back end and chat server. Messages written by user 77_701 must appear on screen, including ones
 * written while the member's connection was dropped. A message the member sends must reach the
 * server and clear the input box. Items found by lot number on the share screen must be posted
 * into the chat. setUp wires the share API to the new chat server, signs in and waits on the chat
 * repository, and tearDown closes opened screens before resetting the engine and stopping both
 * servers.
 */
package chat

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.ChatApiStandIn
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.ShareApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider

/**
 * A chat's conversation (ChannelChatActivity over AdvancedChatActivity and ChatViewModel), opened
 * through its route as My Chats, member details and pushes open it, against the back-end and chat
 * stand-ins: the member reads what the other member wrote and sends a message of their own.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var chat: ChatServerStandIn
    private lateinit var me: String
    /**
     * Set by openShareFromConversation and read after the share screen closes, to find the shared
     * item in the conversation that opened it.
     */
    private lateinit var conversation: ChannelChatActivity

    @Before
    fun setUp() {
        backend = startBackend(context)
        // The diamond services (the share's lot look-up) are one per process, on the stand-in of
        // the test that made them.
        dia.resetSearchProviders()
        // The chat engine is cleared before the new chat server starts, so nothing from an earlier
        // test talks to it.
        resetChatEngine()
        chat = ChatSetting.start(context)
        // The back end posts a share sent to a chat into this chat server, as into the one its start brought up.
        backend.api(ShareApiStandIn::class.java).postInto(chat)
        chat.addUser("77_701", "dana").metaData.putAll(mapOf("firstName" to "Dana", "lastName" to "Lee", "companyName" to "Lee Gems"))
        val repository = ChatModule.provideChatRepository(context)
        val account = signIn(context, backend)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        // The nickname "member" is what rows show as the sender of the member's own messages, as
        // in "member: Halo ring".
        chat.addUser(me, "member", backend.api(ChatApiStandIn::class.java).accessToken(account.accountId))
        // Blocks until the repository's first observeTyping value and requires it to be true; a
        // stream error fails setUp.
        assertEquals(true, first(repository.observeTyping()))
    }

    /** The screens a test opened: closed before the engine stops, so no chat call is left in flight. */
    private val opened = mutableListOf<ActivityController<out AppCompatActivity>>()

    /**
     * setup() runs create, start and resume before the screen is returned.
     */
    private fun <T : AppCompatActivity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        // Newest screen first, then the looper is drained so posted callbacks run before the
        // engine reset.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
        resetChatEngine()
        chat.close()
        backend.stop()
    }

    private fun resetChatEngine() {
        // Failures of destroy are swallowed, so the reset still clears the static fields below.
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        // The static singletons are cleared by reflection, so the next test builds new ones
        // against its own servers.
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun <T : Any> first(stream: Flowable<T>): T {
        var out: Result<T>? = null
        // The first item or the error is stored in out, possibly from another thread. waitFor
        // polls it while running the main looper, and getOrThrow rethrows any error.
        stream.firstOrError().subscribe({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor("the chat") { out != null }
        return out!!.getOrThrow()
    }

    /** A direct chat with Dana, made as the member screens make it. */
    private fun chatWithDana(): GroupChannel =
        first(ChatModule.createUserDataSource(context, ChatModule.createContactKeyProvider()).loadForMember(Member(77, 701)).toFlowable()).groupChannel

    /** Opens the conversation through its route, as the chat list and pushes do. */
    private fun openConversation(channelUrl: String): ChannelChatActivity {
        // A plain activity is used only as the Context for navigate.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("CHANNEL_CHAT_ROUTE", host as Context, Holder(channelUrl))
        // The route starts the conversation through the host, and its intent is taken from the
        // host's shadow.
        val intent: Intent = shadowOf(host).nextStartedActivity
        return open(ChannelChatActivity::class.java, intent)
    }

    private fun shownMessages(activity: ChannelChatActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_channel_messages)
        // An exact 1080x1920 measure and layout makes the RecyclerView bind rows; only rows that
        // fit that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            // Each row reads as sender, ": ", then text, for example "member: Oval, 1.2, F, VS1,
            // EX, EX, EX".
            it.findViewById<TextView>(R.id.tv_message_sender).text.toString() + ": " + it.findViewById<TextView>(R.id.tv_message_text).text
        }
    }

    @Test
    fun theConversationShowsWhatTheOtherMemberWrote() {
        val channel = chatWithDana()
        chat.say(channel.url, "77_701", "Is the 1.20ct oval still available?")
        val activity = openConversation(channel.url)
        // The match is on a substring, since each row string starts with the sender.
        waitFor("Dana's message on screen") { shownMessages(activity).any { "Is the 1.20ct oval still available?" in it } }
        waitFor("the conversation connected") { activity.getViewModel().reconnectingLiveData.value == false }
        // The toolbar shows the other user's firstName and lastName metadata joined by a space.
        assertEquals("Dana Lee", activity.findViewById<TextView>(R.id.toolbar_username).text.toString())

        // A message Dana writes while the conversation is open shows up too.
        chat.say(channel.url, "77_701", "I can send the certificate")
        waitFor("Dana's second message on screen") { shownMessages(activity).any { "I can send the certificate" in it } }
        // Two rows for two messages: the message that arrived while the screen was open is added
        // once.
        assertEquals(2, shownMessages(activity).size)
    }

    @Test
    fun whatDanaWroteWhileTheLinkWasDownShowsAfterEachReconnect() {
        val channel = chatWithDana()
        val activity = openConversation(channel.url)
        waitFor("the conversation connected") { activity.getViewModel().reconnectingLiveData.value == false }

        // The link drops twice and Dana writes each time while it is down: no push brings her
        // message, the conversation's reload once the link is back does.
        for (text in listOf("Is the 1.20ct oval still available?", "I can send the certificate")) {
            // Drops the member's connections on the chat server, then the message is posted while
            // the link is down.
            chat.dropConnections(me)
            chat.say(channel.url, "77_701", text)
            // Waited for on each pass, so the reload after the second reconnect is checked too.
            waitFor("Dana's message after the reconnect") { shownMessages(activity).any { text in it } }
        }
    }

    @Test
    fun aMessageTheMemberSendsReachesTheChatServer() {
        val channel = chatWithDana()
        val activity = openConversation(channel.url)
        waitFor("the conversation connected") { activity.getViewModel().reconnectingLiveData.value == false }
        assertEquals("Dana Lee", activity.findViewById<TextView>(R.id.toolbar_username).text.toString())

        activity.findViewById<TextView>(R.id.et_message).text = "Yes, it is. 1.20ct oval, F VS1"
        activity.findViewById<View>(R.id.btn_send_message).performClick()

        waitFor("the message at the chat server") { chat.channels[channel.url]!!.messages.any { it.text == "Yes, it is. 1.20ct oval, F VS1" } }
        // single() also requires that this is the channel's only message.
        assertEquals(me, chat.channels[channel.url]!!.messages.single().sender!!.userId)
        waitFor("the message on screen") { shownMessages(activity).any { "Yes, it is. 1.20ct oval, F VS1" in it } }
        // The input box is emptied after the send.
        assertEquals("", activity.findViewById<TextView>(R.id.et_message).text.toString())
    }

    /** The conversation's share button, as the member taps it: the share-by-lot-number screen. */
    private fun openShareFromConversation(channelUrl: String): AppCompatActivity {
        conversation = openConversation(channelUrl)
        waitFor("the conversation connected") { conversation.getViewModel().reconnectingLiveData.value == false }
        conversation.findViewById<View>(R.id.iv_share_to_chat).performClick()
        // The share screen is started for result from the conversation.
        val intent = shadowOf(conversation).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // The class is only reached through the intent, so it is checked by simple name.
        assertEquals("ShareItemToChatByIdActivity", type.simpleName)
        return open(type, intent)
    }

    @Test
    fun aDiamondFoundByItsLotNumberIsSharedIntoTheChat() {
        val channel = chatWithDana()
        // add returns the new diamond's id, which the share screen takes as its lot number.
        val oval = backend.api(DiamondSearchApiStandIn::class.java)
            .add("Oval", 1.2, "F", "VS1", "EX", "EX", "EX", "GIA", 12000.0, "Belgium", "Antwerp", "None")
        val share = openShareFromConversation(channel.url)

        share.findViewById<EditText>(R.id.et_lot_number).setText(oval.toString())
        share.findViewById<View>(R.id.tv_load_item).performClick()
        // The share button becomes enabled once an item is found.
        waitFor("the diamond found") { share.findViewById<View>(R.id.fl_share).isEnabled }
        // The title starts with "#STK" plus the lot number, then the shape.
        assertTrue(share.findViewById<TextView>(R.id.tv_found_item_title).text.startsWith("#STK$oval, Oval"))
        share.findViewById<View>(R.id.fl_share).performClick()

        waitFor("the share screen to close") { share.isFinishing }
        val shared = backend.api(ShareApiStandIn::class.java).shares(backend.accounts().first { it.email == "member@example.test" }.accountId).single()
        // Recorded as a chat share of this channel, with the diamond's id as a Long.
        assertEquals(listOf("chat", channel.url, oval.toLong()), listOf(shared.kind, shared.channelUrl, shared.itemId))
        // The back end posts it into the chat from the member: the conversation shows the diamond.
        waitFor("the shared diamond in the conversation") { "member: Oval, 1.2, F, VS1, EX, EX, EX" in shownMessages(conversation) }
    }

    @Test
    fun aJewelryItemFoundByItsLotNumberIsSharedIntoTheChatAsJewelry() {
        val channel = chatWithDana()
        // Uploads a jewelry lot titled "Halo ring" through the app's jewelry service and takes its
        // id from the response data.
        val ring = jew.jewelryService(context).uploadJewelry(jew.lot("Halo ring", "R-1")).blockingGet().data
        val share = openShareFromConversation(channel.url)

        // Switches the item type selector to Jewelry before any lookup.
        lists.clickable(share.findViewById(R.id.view_item_type_select), "Jewelry").performClick()
        // A lot number that is no item shows no result, as for a diamond.
        share.findViewById<EditText>(R.id.et_lot_number).setText("424242")
        share.findViewById<View>(R.id.tv_load_item).performClick()
        waitFor("the no-result notice") { share.findViewById<View>(R.id.tv_no_results_found).visibility == View.VISIBLE }
        // The same field is reused for the ring's id after the miss.
        share.findViewById<EditText>(R.id.et_lot_number).setText(ring.toString())
        share.findViewById<View>(R.id.tv_load_item).performClick()
        waitFor("the jewelry found") { share.findViewById<View>(R.id.fl_share).isEnabled }
        assertEquals("Halo ring", share.findViewById<TextView>(R.id.tv_found_item_title).text.toString())
        share.findViewById<View>(R.id.fl_share).performClick()

        waitFor("the share screen to close") { share.isFinishing }
        val shared = backend.api(ShareApiStandIn::class.java).shares(backend.accounts().first { it.email == "member@example.test" }.accountId).single()
        // Jewelry shares carry shareType "JewelryListingV2"; the diamond test does not check
        // shareType.
        assertEquals(listOf("chat", ring, "JewelryListingV2"), listOf(shared.kind, shared.itemId, shared.shareType))
        // The row pairs the member's nickname with the ring's title.
        waitFor("the shared ring in the conversation") { "member: Halo ring" in shownMessages(conversation) }
    }

    @Test
    fun aLotNumberThatIsNoDiamondIdShowsNoResultAndNothingToShare() {
        val share = openShareFromConversation(chatWithDana().url)
        // A diamond's lot number is its id: other text is no lot, without asking the back end.
        share.findViewById<EditText>(R.id.et_lot_number).setText("12A")
        share.findViewById<View>(R.id.tv_load_item).performClick()
        waitFor("the no-result notice") { share.findViewById<View>(R.id.tv_no_results_found).visibility == View.VISIBLE }
        // Nothing was found, so the share button stays disabled.
        assertTrue(!share.findViewById<View>(R.id.fl_share).isEnabled)
    }
}
