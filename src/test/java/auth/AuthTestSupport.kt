package auth

import account.permissions.BlockingReLoginErrorHandler
import account.permissions.PermissionsSessionFlow
import account.permissions.UserSessionUpdater
import android.content.Context
import app.account.AccountHolder
import app.account.AuthSessionPreferences
import app.auth2.AuthRemoteSource
import app.listeners2.ContextNotifier
import app.sdk.SdkConfig
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import stubs.backend.BackendServer
import stubs.backend.BackendSetting

/** Points the app's base-URL setting at a fresh back-end stand-in and forgets the last session. */
fun startStandIn(context: Context): BackendServer {
    // Work an earlier test left queued on Compose's main dispatcher would keep this test's screens still.
    shell.resetComposeMainDispatcher()
    AuthRemoteSource.instance = null
    AuthSessionPreferences.instance = null
    PermissionsSessionFlow.instance = null
    BlockingReLoginErrorHandler.instance = null
    UserSessionUpdater.instance = null
    AccountHolder.instance = null
    // Log-in observers that an earlier test's screens registered hold that test's user.
    ContextNotifier.instance = null
    SdkConfig.getSharedPreferences(context).edit().clear().commit()
    return BackendSetting.start(context).also(::payPlans)
}

/** The seeded members' plans, which the stand-in starts unpaid: the member's for 200 days, the newcomer's for 28. */
fun payPlans(server: BackendServer) {
    val now = System.currentTimeMillis()
    server.accounts().first { it.email == "member@example.test" }.subscriptionEndMillis = now + 200L * 86_400_000
    server.accounts().first { it.email == "new.member@example.test" }.subscriptionEndMillis = now + 28L * 86_400_000
}

/**
 * What the WebView does with the login page: loads the authorize URL, submits the form with the
 * user's e-mail and password, and returns the URL the sign-in redirected to.
 */
fun submitLoginPage(authorizeUrl: String, email: String, password: String): String {
    val post = postLoginPage(authorizeUrl, loadLoginPage(authorizeUrl), email, password)
    check(post.responseCode == 302) { "login page answered ${post.responseCode}" }
    return post.getHeaderField("Location")
}

fun loadLoginPage(authorizeUrl: String): String =
    // Like a browser, the WebView sends the spaces in the URL as %20.
    (URL(authorizeUrl.replace(" ", "%20")).openConnection() as HttpURLConnection).run {
        inputStream.bufferedReader().readText()
    }

/** Submits the login form of [page] (loaded from [pageUrl]) with its hidden fields, the e-mail and the password. */
fun postLoginPage(pageUrl: String, page: String, email: String, password: String): HttpURLConnection {
    val hidden = Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(page)
        .associate { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&").replace("&quot;", "\"").replace("&lt;", "<") }
    val form = (hidden + mapOf("email" to email, "password" to password)).entries
        .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
    val action = URL(URL(pageUrl), Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1])
    val post = action.openConnection() as HttpURLConnection
    post.instanceFollowRedirects = false
    post.requestMethod = "POST"
    post.doOutput = true
    post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    post.outputStream.use { it.write(form.toByteArray()) }
    return post
}
