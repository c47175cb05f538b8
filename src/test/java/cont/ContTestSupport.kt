package cont

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth2.AuthModule
import auth.startStandIn
import auth.submitLoginPage
import com.zenvozo.contacts.api.data.local.ContactsDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The back-end stand-in with member@example.test (account 1001) signed in, as the login screen
 * leaves the app; the contacts cache starts empty.
 */
fun signedInStandIn(context: Context): BackendServer {
    forgetContactsDatabase()
    val server = startStandIn(context)
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server
}

/** The process keeps one contacts database; each test starts with a new one on its own files. */
private fun forgetContactsDatabase() {
    val field = ContactsDatabase::class.java.getDeclaredField("instance")
    field.isAccessible = true
    (field.get(null) as ContactsDatabase?)?.close()
    field.set(null, null)
}

/** Runs the main looper (and lets the io threads answer) until the condition holds. */
fun waitUntil(what: String, condition: () -> Boolean) = waitUntil(what, { "" }, condition)

/** As waitUntil, saying what was found when the wait times out. */
fun waitUntil(what: String, describe: () -> String, condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what (last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}) ${describe()}")
}

/**
 * Navigates by route name from a screen of the app (routes are followed from an activity, as the
 * More menu and the other screens do) and starts the activity the route asked for.
 */
fun <T : Activity> openRoute(route: String, spec: Any? = null): T {
    val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
    app.sdk.SdkConfig.getAppConfig().navigateWithSpec(route, screen, spec?.let { app.result.Holder(it) })
    return startNext(screen, screen)
}

/** Starts the activity the app just asked for (the intent a route or a tap started). */
fun <T : Activity> startNext(context: Context, from: Activity? = null): T {
    val intent: Intent = (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(context as android.app.Application).nextStartedActivity)
        ?: throw AssertionError("no activity was started")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The texts of the visible text views under the view. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
