package notif

import android.content.Context
import android.os.Looper
import app.auth2.AuthModule
import auth.submitLoginPage
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Signs the member in through the web login; returns the member's account id at the stand-in. */
fun signInMember(context: Context, server: BackendServer): Long {
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server.accounts().first { it.email == "member@example.test" }.accountId
}

/** Runs the main looper until the condition holds (the app's calls run on other threads). */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The notifications service is kept for the process; each test's stand-in listens on a new port. */
fun forgetNotificationsService() {
    val field = app.notifications.NotificationsServiceImpl::class.java.getDeclaredField("notificationsServiceImpl")
    field.isAccessible = true
    field.set(null, null)
}
