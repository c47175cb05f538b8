package lists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.auth2.AuthModule
import app.channel.model.ChatRepository
import app.chat.CurrentUserIdProvider
import app.chat.di.ChatModule
import app.chat6.AdminMessageService
import app.chat6.ChatRepositoryImpl
import app.core3.ChatSdk
import app.datasource.CacheMode
import app.lists.ListSearchParams
import app.lists.ListTitle
import app.lists.SharedList
import app.mylist.data.MyListRepository
import app.mylist.data.MyListRepositoryImpl
import app.result.Holder
import app.sdk.SdkConfig
import auth.startStandIn
import auth.submitLoginPage
import api.ixdetix.IxdeTixClient
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.ChatApiStandIn
import stubs.chat.ChatServerStandIn
import userinfo.UserInfoProvider
import java.time.Duration

/** The app as a process starts it (Firebase up), with a fresh back-end stand-in and the member signed in. */
fun startSignedIn(context: Context): BackendServer {
    val server = startStandIn(context)
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server
}

/** The lists back end as the list providers build it. */
fun listsRepository(context: Context): MyListRepository =
    MyListRepositoryImpl(UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context), SdkConfig.getConfigAccess(context))

/** A new list of the member's, as the create dialog makes it. */
fun MyListRepository.newList(title: String): SharedList {
    createList(ListTitle(title)).blockingGet()
    return getLists(ListSearchParams(title = title)).blockingGet().data.myLists.single()
}

/** Opens the screen a More-menu row leads to, tapping its group's row and then its own, as the member does. */
fun openFromMoreMenu(context: Context, vararg rows: String): AppCompatActivity {
    val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(context)).setup().get()
    val list = menu.findViewById<ViewGroup>(com.zenvozo.R.id.rv_menu)
    for (row in rows) {
        ShadowLooper.idleMainLooper()
        (0 until list.childCount).map { list.getChildAt(it) }.first { row in texts(it) }.performClick()
    }
    ShadowLooper.idleMainLooper()
    val intent: Intent = shadowOf(menu).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The member directory's client is one per process: forget the one built against an earlier stand-in. */
fun freshDirectoryClient() {
    val lazy = IxdeTixClient.javaClass.superclass
    lazy.getDeclaredField("cachedValue").apply { isAccessible = true }.set(IxdeTixClient, null)
    lazy.getDeclaredField("creator").apply { isAccessible = true }.set(IxdeTixClient, ::IxdeTixClient)
}

/** Opens [route] the way another screen does (the app's navigator) and starts the screen it asks for. */
fun <T> openRoute(route: String, spec: T? = null): AppCompatActivity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    if (spec == null) SdkConfig.getAppConfig().navigate(route, host)
    else SdkConfig.getAppConfig().navigateWithSpec(route, host, Holder(spec))
    val intent: Intent = shadowOf(host).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The texts shown under [view], depth first. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

/** Waits (up to 10 s) for work on other threads, running the main looper meanwhile. */
fun waitFor(what: String, shown: () -> Any? = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what ${shown()}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
}

/** The engine and the chat repository are one per process; each test starts them afresh. */
fun resetChatEngine() {
    if (ChatSdk.isInitialized()) runCatching { ChatSdk.chatMain.destroy(CacheMode.NONE) }
    ChatSdk::class.java.getDeclaredField("_chatMain").apply { isAccessible = true }.set(null, null)
    ChatRepository.reset()
    listOf(ChatRepositoryImpl::class.java, AdminMessageService::class.java).forEach {
        it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

/**
 * The signed-in member's chat user (with the chat token the back end hands out) and the chat
 * engine's start at log-in, as the start's log-in observers run it; returns the member's chat user id.
 */
fun startChat(context: Context, server: BackendServer, chat: ChatServerStandIn): String {
    ChatModule.provideChatRepository(context)
    val account = server.accounts().first { it.email == "member@example.test" }
    SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
    val me = CurrentUserIdProvider().buildKey(UserInfoProvider.provideCurrentUserInformation(context))
    chat.addUser(me, "member", server.api(ChatApiStandIn::class.java).accessToken(account.accountId))
    return me
}

/** The list's chat channel at the chat server, with [me] a member and operator (the list's owner). */
fun listChannel(chat: ChatServerStandIn, url: String, title: String, me: String) =
    ChatServerStandIn.Channel(url, title).apply {
        members[me] = "joined"
        operators += me
        createdAt = System.currentTimeMillis()
    }.also { chat.channels[url] = it }

/** The row that shows [text], as a user taps it. */
fun clickable(root: View, text: String): View {
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view: View = find(root)!!
    while (!view.hasOnClickListeners()) view = view.parent as View
    return view
}
