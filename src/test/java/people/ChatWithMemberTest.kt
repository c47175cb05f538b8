package people

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.channel.model.ChatRepository
import app.chat.CurrentUserIdProvider
import app.chat.di.ChatModule
import app.chat6.AdminMessageService
import app.chat6.ChatRepositoryImpl
import app.core3.ChatSdk
import app.core3.ConnectionState
import app.datasource.CacheMode
import app.sdk.SdkConfig
import chat.signIn
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.people.member_directory.IxdeTixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider

/**
 * From a company's profile, a chat with one of its members or with the whole company: the chat is
 * made on the chat server (stand-in), the chat connecting first as it does right after sign-in, and
 * its conversation opens through CHANNEL_CHAT_ROUTE.
 */
@RunWith(RobolectricTestRunner::class)
class ChatWithMemberTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var chat: ChatServerStandIn
    private lateinit var me: String

    @Before
    fun setUp() {
        resetChatEngine()
        server = startSignedIn(context)
        chat = ChatSetting.start(context)
        // The chat starts for the member who signs in while its repository observes the log-in.
        ChatModule.provideChatRepository(context)
        signIn(context, server)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        chat.addUser(me, "member", server.api(ChatApiStandIn::class.java).accessToken(1001))
        listOf("2001_6001", "2001_6002").forEach { chat.addUser(it) }
        // Fresh from the sign-in: the chat is not connected yet (no chat screen was opened).
        assertEquals(ConnectionState.CLOSED, ChatSdk.getState())
    }

    @After
    fun tearDown() {
        compose.waitForIdle()
        resetChatEngine()
        chat.close()
        server.stop()
    }

    /** The engine and its repository are one per process; each test starts them afresh. */
    private fun resetChatEngine() {
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** Waits for the conversation the profile opens and returns its chat's members on the server. */
    private fun openedChatMembers(profile: IxdeTixActivity): Set<String> {
        compose.waitFor { shadowOf(profile).peekNextStartedActivity() != null }
        val intent = shadowOf(profile).nextStartedActivity
        assertEquals(ChannelChatActivity::class.java.name, intent.component!!.className)
        val extras = intent.extras!!.let { bundle -> bundle.keySet().map { bundle.getString(it) } }
        return chat.channels.values.single { it.url in extras }.members.keys
    }

    @Test
    fun aMemberIsChattedWithFromTheProfile() {
        val profile = openRoute("company_details_by_id", "2001")
        compose.waitForText("Lea Maes", substring = true)

        compose.onNodeWithText("Lea Maes", substring = true).performScrollTo().performClick()
        assertEquals(setOf(me, "2001_6001"), openedChatMembers(profile))
    }

    @Test
    fun theWholeCompanyIsChattedWithFromTheProfile() {
        val profile = openRoute("company_details_by_id", "2001")
        compose.waitForText("Lea Maes", substring = true)

        compose.onNodeWithText("Chat").performClick()
        assertEquals(setOf(me, "2001_6001", "2001_6002"), openedChatMembers(profile))
    }
}
