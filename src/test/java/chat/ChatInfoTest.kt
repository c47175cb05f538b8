/*
 * Drives the chat info screens end to end under Robolectric. Most tests open a conversation
 * through the CHANNEL_CHAT_ROUTE navigation and tap its toolbar; the rest open a compose or image
 * screen directly. Each then checks what the screens show or what reaches the test chat server.
 * setUp brings up the back end, a fresh chat engine and chat server, signs the member in and
 * blocks until the chat repository emits, and tearDown undoes this in reverse. Screens go through
 * open, which records their controllers so tearDown can destroy them before the engine is reset.
 * Waiting on other threads is done by first and waitFor, which keep the main looper running while
 * they poll.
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
import app.chat2.IntPair
import app.chat6.AdminMessageService
import app.chat6.ChatRepositoryImpl
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.chat.impl.compose.ComposeMessageActivity
import com.zenvozo.chat.impl.info.GroupChatInfoActivity
import com.zenvozo.chat.impl.info.IndividualChatInfoActivity
import com.zenvozo.chat.impl.info.participants.ChatGroupParticipantsActivity
import com.zenvozo.chat.impl.info.media.ChatMediaActivity
import com.zenvozo.chat.impl.info.media.ChatImageActivity
import android.graphics.Bitmap
import java.io.File
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Flowable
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider

/**
 * A direct chat's info (IndividualChatInfoActivity), opened from the conversation's toolbar, its
 * media (ChatMediaActivity), and a new message to a member (COMPOSE_MESSAGE_ROUTE), against the
 * back-end and chat stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var chat: ChatServerStandIn
    /**
     * The member's chat user id, built from the signed-in user's information. setUp registers the
     * member on the chat server under it, and assertions compare message senders and channel
     * members with it.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        // The back end comes first: signIn and the member's chat access token later in setUp both
        // go through it.
        backend = startBackend(context)
        // Cleared before the chat server starts, so no engine or cached repository left by an
        // earlier test in the same process is reused against this test's server.
        resetChatEngine()
        chat = ChatSetting.start(context)
        // User 77_701 is the other party of chatWithDana (Member(77, 701)). Its firstName,
        // lastName and companyName metadata are what the info screen's name and company fields are
        // checked against.
        chat.addUser("77_701", "dana").metaData.putAll(mapOf("firstName" to "Dana", "lastName" to "Lee", "companyName" to "Lee Gems"))
        // The repository is obtained before signing in; its observeTyping stream is what closes
        // setUp.
        val repository = ChatModule.provideChatRepository(context)
        val account = signIn(context, backend)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        // The member's chat user carries the access token the back end's chat API issued for the
        // signed-in account.
        chat.addUser(me, "member", backend.api(ChatApiStandIn::class.java).accessToken(account.accountId))
        // Blocks until observeTyping emits once and requires that first value to be true. An error
        // on the stream is rethrown by first and fails setUp.
        assertEquals(true, first(repository.observeTyping()))
    }

    /**
     * Every controller open builds, in opening order, so tearDown can close them newest first.
     */
    private val opened = mutableListOf<ActivityController<out AppCompatActivity>>()

    /**
     * setup() takes the activity through create, start and resume, so its views and observers are
     * live when the test gets it.
     */
    private fun <T : AppCompatActivity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        // Each screen is paused, stopped and destroyed, newest first. The main looper is then
        // drained so callbacks the destruction posted run before the engine is reset.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
        resetChatEngine()
        chat.close()
        backend.stop()
    }

    private fun resetChatEngine() {
        // runCatching swallows any failure of destroy, so an engine broken by a failed test does
        // not stop the reset.
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        // The static _chatMain and each class's instance field are cleared by reflection, so
        // objects built in one test are not carried into the next.
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun <T : Any> first(stream: Flowable<T>): T {
        var out: Result<T>? = null
        // firstOrError turns the stream's first item into a success and an empty or failed stream
        // into a failure. The callbacks may run on another thread, so waitFor polls out for up to
        // 10 seconds while running the main looper.
        stream.firstOrError().subscribe({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor("the chat") { out != null }
        // getOrThrow rethrows the stream's error on the test thread.
        return out!!.getOrThrow()
    }

    private fun chatWithDana(): GroupChannel =
        first(ChatModule.createUserDataSource(context, ChatModule.createContactKeyProvider()).loadForMember(Member(77, 701)).toFlowable()).groupChannel

    /** A group chat the member made with [others] (directory members of account 77), as the new-chat screen makes it. */
    private fun group(name: String, vararg others: Long): GroupChannel =
        first(ChatModule.createGroupChannelListLoader(context, ChatModule.createContactKeyProvider())
            .loadChannel(name, others.map { Member(77, it) }, false).toFlowable()).groupChannel

    /** The conversation, opened by its route, then its toolbar tapped: the chat's info. */
    private fun openInfoFromConversation(channelUrl: String): AppCompatActivity {
        // A bare activity serves only as the Context for navigate; the intent the route starts is
        // queued on its shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("CHANNEL_CHAT_ROUTE", host as Context, Holder(channelUrl))
        val conversation = open(ChannelChatActivity::class.java, shadowOf(host).nextStartedActivity)
        // The toolbar is tapped only after the view model holds the channel.
        waitFor("the conversation loaded") { conversation.getViewModel().groupChannelLiveData.value != null }
        conversation.findViewById<View>(R.id.cl_channel_info).performClick()
        // The info screen is started for result, so it is read from nextStartedActivityForResult.
        // openStarted opens whatever class the intent names, which is why tests check the returned
        // type.
        return openStarted(shadowOf(conversation).nextStartedActivityForResult.intent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun openStarted(intent: Intent): AppCompatActivity =
        open(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent)

    /** The names a list of participants shows. */
    private fun participantNames(activity: AppCompatActivity, listId: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        // An exact 1080x1920 measure and layout makes the RecyclerView bind rows under
        // Robolectric; only rows that fit that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // mapNotNull leaves out rows that have no tv_participant_name view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_participant_name)?.text?.toString() }
    }

    private fun text(activity: AppCompatActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theChatsInfoShowsTheOtherMember() {
        val info = openInfoFromConversation(chatWithDana().url)
        assertTrue(info is IndividualChatInfoActivity)
        // The name is the other user's firstName and lastName metadata joined by a space. It
        // arrives asynchronously, hence the wait.
        waitFor("the member's name") { text(info, R.id.tv_member_name) == "Dana Lee" }
        assertEquals("Lee Gems", text(info, R.id.tv_company_name))
    }

    @Test
    fun theChatsMediaListsTheFilesSharedInIt() {
        val channel = chatWithDana()
        chat.say(channel.url, "77_701", "Here is the certificate")
        chat.shareFile(channel.url, "77_701", "certificate.pdf", "application/pdf", "https://files.example.test/certificate.pdf")
        val info = openInfoFromConversation(channel.url)
        // One text and one file were sent, and the count is 1: only the file counts as media.
        waitFor("the media count") { text(info, R.id.tv_media) == "Media (1)" }

        info.findViewById<View>(R.id.tv_media).performClick()
        // The media screen is started plainly, not for result.
        val media = open(ChatMediaActivity::class.java, shadowOf(info).nextStartedActivity)
        val list = media.findViewById<RecyclerView>(R.id.rv_file_messages)
        waitFor("the file in the list") {
            // The list is laid out again on every poll, so rows bound after the adapter updates
            // become children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.tv_file_name)?.text.toString() == "certificate.pdf"
        }
        // The media screen's title repeats the count shown on the info screen.
        assertEquals("Media (1)", text(media, R.id.toolbar_title))
    }

    @Test
    fun aChatWithoutFilesHasNoMediaToOpen() {
        val channel = chatWithDana()
        chat.say(channel.url, "77_701", "Hello")
        val info = openInfoFromConversation(channel.url)
        waitFor("the media count") { text(info, R.id.tv_media) == "Media (0)" }
        // With zero media the entry reads "Media (0)" and is disabled, so an empty list cannot be
        // opened.
        assertFalse(info.findViewById<View>(R.id.tv_media).isEnabled)
    }

    @Test
    fun aGroupsInfoShowsItsNameAndMembers() {
        // A second known user, so the group holds the member plus 701 and 702: three participants.
        chat.addUser("77_702", "eli").metaData.putAll(mapOf("firstName" to "Eli", "lastName" to "Stone", "companyName" to "Stone & Co"))
        val info = openInfoFromConversation(group("Oval buyers", 701, 702).url)
        assertTrue(info is GroupChatInfoActivity)
        waitFor("the group's name") { text(info, R.id.toolbar_title) == "Oval buyers" }
        assertEquals("3 participants", text(info, R.id.tv_participants_title))
        waitFor("the members listed") { participantNames(info, R.id.rv_participants).size == 3 }
        // The member's own row reads "You", while the others show their metadata names. The rows
        // are compared as a set, so their order is not checked.
        assertEquals(setOf("You", "Dana Lee", "Eli Stone"), participantNames(info, R.id.rv_participants).toSet())
    }

    @Test
    fun aLargeGroupsParticipantsOpenOnTheirOwnScreen() {
        (702L..705L).forEach { chat.addUser("77_$it", "m$it").metaData.putAll(mapOf("firstName" to "Member", "lastName" to "$it")) }
        val info = openInfoFromConversation(group("Melee parcels", 701, 702, 703, 704, 705).url)
        // Five others plus the member make 6.
        waitFor("the participants count") { text(info, R.id.tv_participants) == "6 participants" }

        // For this group the participants entry opens a separate screen, started for result.
        info.findViewById<View>(R.id.tv_participants).performClick()
        val participants = openStarted(shadowOf(info).nextStartedActivityForResult.intent)
        assertTrue(participants is ChatGroupParticipantsActivity)
        waitFor("the participants listed") { participantNames(participants, R.id.rv_participants).size == 6 }
        // containsAll checks only a subset: the member, user 701 and the last added member 705.
        // Member 705's name is firstName "Member" plus lastName "705".
        assertTrue(participantNames(participants, R.id.rv_participants).containsAll(listOf("You", "Dana Lee", "Member 705")))
    }

    @Test
    fun aNewMessageToAMemberReachesTheirChat() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The route's argument is an IntPair of 77 and 701, the same pair chatWithDana passes as
        // Member(77, 701).
        SdkConfig.getAppConfig().navigate("COMPOSE_MESSAGE_ROUTE", host as Context, Holder(IntPair().apply { first = 77; second = 701 }))
        val compose = open(ComposeMessageActivity::class.java, shadowOf(host).nextStartedActivity)

        compose.findViewById<EditText>(R.id.et_message).setText("Do you have more ovals like this one?")
        compose.findViewById<View>(R.id.btn_send_message).performClick()

        // Sending finishes the compose screen and starts the conversation, whose intent carries
        // the channel's url under "channel_url".
        waitFor("the conversation opened") { compose.isFinishing }
        val channelUrl = shadowOf(compose).nextStartedActivity.getStringExtra("channel_url")!!
        // single() requires exactly one message in that channel at the chat server.
        val sent = chat.channels[channelUrl]!!.messages.single()
        assertEquals(listOf(me, "Do you have more ovals like this one?"), listOf(sent.sender!!.userId, sent.text))
        // The members are exactly the member and 77_701, with no one else.
        assertEquals(setOf(me, "77_701"), chat.channels[channelUrl]!!.members.keys)
    }

    @Test
    fun aMemberAddedFromAGroupsInfoJoinsTheGroup() {
        chat.addUser("77_702", "eli")
        val channel = group("Oval buyers", 701, 702)
        // The cast fails the test if a group opens any other info screen.
        val info = openInfoFromConversation(channel.url) as GroupChatInfoActivity
        info.onItemSelected(103) // the more menu's "Add participants"
        val add = openStarted(shadowOf(info).nextStartedActivityForResult.intent)
        pickMember(add, "Ravi", "Ravi Shah")
        waitFor("the member added") { add.isFinishing }
        // The picked member joins beside the three who were already there.
        assertEquals(setOf(me, "77_701", "77_702", "2002_6003"), chat.channels[channel.url]!!.members.keys)
    }

    @Test
    fun aSharedImageOpensFullScreen() {
        // The media list's image tile opens the image with its sender and time (the chat stand-in
        // gives files no thumbnails, so the tile's intent is built here as the tile builds it).
        val image = File(context.cacheDir, "oval.png").apply {
            // A 40x30 PNG is written to the cache dir, so the viewer has a real file URI to load.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val viewer = open(ChatImageActivity::class.java, ChatImageActivity.Launcher.newIntent(context, image.toURI().toString(), "Dana Lee", "10:42", "77_701"))
        // Sender and time are shown as soon as the screen is set up, before the image has loaded.
        assertEquals("Dana Lee", text(viewer, R.id.tv_name))
        assertEquals("10:42", text(viewer, R.id.tv_message_date))
        // The progress overlay is hidden once the image has loaded.
        waitFor("the image shown") { viewer.findViewById<View>(R.id.fl_progress).visibility == View.GONE }

        viewer.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(viewer.isFinishing)
    }
}
