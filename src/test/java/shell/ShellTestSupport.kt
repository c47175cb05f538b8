package shell

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth2.AuthModule
import app.sdk.SdkConfig
import com.zenvozo.price.api.domain.LoadCurrencyAction
import app.network.api.PriceApiService
import price.cache.PriceCache
import app.price.CurrencyLoader
import auth.startStandIn
import auth.submitLoginPage
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/**
 * A fresh back-end stand-in, and the start's gate made anew: it applies the login state once a
 * process (app.login.permission.PermissionGate keeps its one instance), so each test gets its own.
 */
fun startShellStandIn(context: Context): BackendServer {
    // The gate's currency loading follows the log-in; the one an earlier test built calls its stand-in.
    PriceApiService.instance = null
    PriceCache.instance = null
    CurrencyLoader.instance = null
    LoadCurrencyAction::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    resetComposeMainDispatcher()
    Class.forName("app.login.permission.PermissionGate").getDeclaredField("instance")
        .apply { isAccessible = true }.set(null, null)
    return startStandIn(context)
}

/** Signs the member in as the web sign-in does and tells the log-in listeners (LoginAuth0Fragment.finishLogin). */
fun signIn(context: Context, email: String) {
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), email, "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
}

/** Launches the app as Android does (StartActivity) and opens the dashboard it sends the signed-in member to. */
fun launchDashboard(context: Context): com.zenvozo.dashboard.DashboardActivity {
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val start = org.robolectric.Robolectric.buildActivity(com.zenvozo.StartActivity::class.java, launch).setup().get()
    return org.robolectric.Robolectric.buildActivity(com.zenvozo.dashboard.DashboardActivity::class.java, shadowOf(start).nextStartedActivity).setup().get().also { idle() }
}

/** Runs the main looper for a while (frames, layout, posted work). */
fun idle() {
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
}

/** The TextViews on screen with their text. */
fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the Compose parts of the screen. */
fun composeTexts(activity: Activity): List<String> =
    composeNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

fun composeNodes(activity: Activity): List<SemanticsNode> =
    roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

fun roots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
