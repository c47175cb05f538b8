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
import org.junit.Assert.assertTrue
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

/** A new group chat made from My Chats' new-chat button (CREATE_CHAT_ROUTE), on its own: the member search keeps the first back end it met. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupChatTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer
    private lateinit var chat: ChatServerStandIn
    /**
     * The member's chat user id, built from the signed-in user information; the test expects it
     * among the group's members.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        backend = startBackend(context)
        resetChatEngine()
        chat = ChatSetting.start(context)
        chat.addUser("77_701", "dana").metaData.putAll(mapOf("firstName" to "Dana", "lastName" to "Lee", "companyName" to "Lee Gems"))
        chat.addUser("77_702", "sam").metaData.putAll(mapOf("firstName" to "Sam", "lastName" to "Ray", "companyName" to "Ray & Co"))
        val repository = ChatModule.provideChatRepository(context)
        val account = signIn(context, backend)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        chat.addUser(me, "member", backend.api(ChatApiStandIn::class.java).accessToken(account.accountId))
        // first blocks until the stream emits or fails; getOrThrow rethrows a failure here rather
        // than leaving a false value to assert on.
        assertEquals(true, first(repository.observeTyping()))
    }

    /**
     * Every controller open builds, in order, so tearDown can close each one.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        // Reversed, so the activity opened last is torn down first, before the ones beneath it.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // Runs work posted by the destroy calls before the engine is reset under it.
        ShadowLooper.idleMainLooper()
        FirebaseRemoteConfig.clearValues()
        resetChatEngine()
        chat.close()
        backend.stop()
    }

    private fun resetChatEngine() {
        // Destroys only an initialized engine, and runCatching keeps a failing destroy from
        // stopping the reset that follows.
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        // Nulls the static backing field by reflection so the next use builds a new engine rather
        // than reusing this one.
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun <T : Any> first(stream: Flowable<T>): T {
        var out: Result<T>? = null
        stream.firstOrError().subscribe({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor("the chat") { out != null }
        return out!!.getOrThrow()
    }

    /** Opens My Chats from the More menu's chat row, as the member does. */
    private fun openMyChats(): ChannelsActivity {
        val menu = open(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(context))
        val list = menu.findViewById<RecyclerView>(R.id.rv_menu)
        // Finds the TextView reading "RapChat" and walks up its parents to the ancestor whose
        // parent is the list, so the click lands on the row rather than on the text. first throws
        // if no such text or row exists.
        shell.textViews(list).first { it.text.toString() == "RapChat" }
            .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }
            .performClick()
        ShadowLooper.idleMainLooper()
        // Under Robolectric the started activity is only recorded, so the test reads the intent
        // and opens ChannelsActivity itself.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(ChannelsActivity::class.java.name, intent.component!!.className)
        return open(ChannelsActivity::class.java, intent)
    }

    @Test
    fun aGroupMadeFromMyChatsHasTheChosenMembers() {
        val myChats = openMyChats()
        myChats.onItemSelected(106) // the new-chat button's "New group chat"
        // The new-group screen is started for a result. Its class is taken from the intent's
        // component, so the test runs whichever screen My Chats asks for.
        val intent = shadowOf(myChats).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val add = open(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent)
        pickMember(add, "Ravi", "Ravi Shah")
        pickMember(add, "Noa", "Noa Cohen")
        add.findViewById<View>(R.id.fl_create_group).performClick()
        ShadowLooper.idleMainLooper()
        // single fails if zero or more than one DialogFragment is attached.
        val nameDialog = add.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        // The name dialog is laid out at a width: its field and Done show.
        assertTrue(nameDialog.findViewById<View>(R.id.et_group_name).width > 0 && nameDialog.findViewById<View>(R.id.fl_done).width > 0)
        nameDialog.findViewById<EditText>(R.id.et_group_name).setText("Melee team")
        nameDialog.findViewById<View>(R.id.fl_done).performClick()
        // The add screen finishes only after the group is made, so this waits for the create call
        // to complete.
        waitFor("the group made") { add.isFinishing }
        // The channel URL comes from the intent the finishing screen started. A missing extra or
        // unknown channel fails on the !! operators.
        val group = chat.channels[shadowOf(add).nextStartedActivity.getStringExtra("channel_url")!!]!!
        assertEquals("Melee team", group.name)
        assertEquals(setOf(me, "2002_6003", "2003_6004"), group.members.keys)
    }
}
