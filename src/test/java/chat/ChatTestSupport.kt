package chat

import android.content.Context
import app.auth2.AuthModule
import auth.startStandIn
import auth.submitLoginPage
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
