package chat

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth2.AuthModule
import auth.startStandIn
import auth.submitLoginPage
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zenvozo.R
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** The app as a process starts it (Firebase up), with a fresh back-end stand-in. */
fun startBackend(context: Context): BackendServer {
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build())
    }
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
