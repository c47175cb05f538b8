package chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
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
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Flowable
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import stubs.chat.ChatSetting
import userinfo.UserInfoProvider
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth2.AuthModule
import auth.startStandIn
import auth.submitLoginPage
import com.zenvozo.R
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** The app as a process starts it (Firebase up), with a fresh back-end stand-in. */
fun startBackend(context: Context): BackendServer {
    return startStandIn(context)
}

/** Signs the member in through the web login, as the login screen does, and returns the account. */
fun signIn(context: Context, server: BackendServer, email: String = "member@example.test"): BackendServer.Account {
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), email, "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server.accounts().first { it.email == email }
}

/** Waits (up to 10 s) for work on other threads, running the main looper meanwhile. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
}

/** On the add-member / new-chat screen: types [query] in its search and taps the found member [name]. */
fun pickMember(screen: Activity, query: String, name: String) {
    screen.findViewById<EditText>(R.id.et_search_query).setText(query)
    val list = screen.findViewById<RecyclerView>(R.id.rv_members)
    fun row(): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_member_name)?.text?.toString() == name }
    }
    waitFor("$name found") { row() != null }
    row()!!.performClick()
}

/**
 * The member signed in with the chat engine connected to a fresh chat stand-in (Dana Lee, 77_701,
 * known to it), as the chat tests' setUp does; [close] closes the screens opened, then the engine
 * and the stand-ins.
 */
class ChatSession(val context: Context) {
    val backend: BackendServer = startBackend(context)
    val chat: ChatServerStandIn
    val me: String
    private val opened = mutableListOf<ActivityController<out Activity>>()

    init {
        resetChatEngine()
        chat = ChatSetting.start(context)
        chat.addUser("77_701", "dana").metaData.putAll(mapOf("firstName" to "Dana", "lastName" to "Lee", "companyName" to "Lee Gems"))
        val repository = ChatModule.provideChatRepository(context)
        val account = signIn(context, backend)
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
        me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
        chat.addUser(me, "member", backend.api(ChatApiStandIn::class.java).accessToken(account.accountId))
        check(first(repository.observeTyping()))
    }

    fun close() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
        resetChatEngine()
        chat.close()
        backend.stop()
    }

    private fun resetChatEngine() {
        if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
        ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
        ChatRepository.reset()
        listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    fun <T : Any> first(stream: Flowable<T>): T {
        var out: Result<T>? = null
        stream.firstOrError().subscribe({ out = Result.success(it) }, { out = Result.failure(it) })
        waitFor("the chat") { out != null }
        return out!!.getOrThrow()
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @Suppress("UNCHECKED_CAST")
    fun openStarted(intent: Intent): AppCompatActivity =
        open(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent)

    /** A direct chat with Dana, made as the member screens make it. */
    fun chatWithDana(): GroupChannel =
        first(ChatModule.createUserDataSource(context, ChatModule.createContactKeyProvider()).loadForMember(Member(77, 701)).toFlowable()).groupChannel

    /** A group chat the member made with [others] (directory members of account 77), as the new-chat screen makes it. */
    fun group(name: String, vararg others: Long): GroupChannel =
        first(ChatModule.createGroupChannelListLoader(context, ChatModule.createContactKeyProvider())
            .loadChannel(name, others.map { Member(77, it) }, false).toFlowable()).groupChannel

    /** The conversation, opened through its route as My Chats, member details and pushes open it. */
    fun openConversation(channelUrl: String): ChannelChatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("CHANNEL_CHAT_ROUTE", host as Context, Holder(channelUrl))
        val conversation = open(ChannelChatActivity::class.java, shadowOf(host).nextStartedActivity)
        waitFor("the conversation loaded") { conversation.getViewModel().groupChannelLiveData.value != null }
        return conversation
    }

    /** The conversation opened, then its toolbar tapped: the chat's info. */
    fun openInfoFromConversation(channelUrl: String): AppCompatActivity {
        val conversation = openConversation(channelUrl)
        conversation.findViewById<View>(R.id.cl_channel_info).performClick()
        return openStarted(shadowOf(conversation).nextStartedActivityForResult.intent)
    }
}

/** The rows of a list, laid out on a phone-sized screen. */
fun rowsOf(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
