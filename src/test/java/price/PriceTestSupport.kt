package price

import android.content.Context
import app.auth2.AuthModule
import app.network.api.PriceApiService
import auth.startStandIn
import auth.submitLoginPage
import com.zenvozo.price.api.domain.LoadCurrencyAction
import price.cache.PriceCache
import app.price.CurrencyLoader
import app.data.filters.AliasedShapeLoader
import stubs.backend.BackendServer
import app.listeners2.ContextNotifier
import app.analytics4.DefaultAnalyticsFactory
import app.analytics4.FirebaseAnalyticsTracker
import currency.CurrencyManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the back-end stand-in, signs the member in as the login screen does, and forgets the
 * price singletons built against an earlier stand-in.
 */
fun startSignedIn(context: Context, email: String = "member@example.test"): BackendServer {
    PriceApiService.instance = null
    PriceCache.instance = null
    CurrencyLoader.instance = null
    // The calculator's shape list loader keeps the form-values client of the stand-in it met first.
    AliasedShapeLoader.instance = null
    LoadCurrencyAction::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val server = startStandIn(context)
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), email, "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server
}

/** Runs the main looper until the condition holds, while the app's background work goes on. */
fun idleUntil(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("condition not met")
}

/**
 * Stops the stand-in and takes the objects these tests signed up for log-in and log-out events
 * (price currencies, analytics) off the process-wide list, so later tests of other areas do not
 * reach them with this test's user.
 */
fun stopPriceTest(server: BackendServer) {
    server.stop()
    ContextNotifier.getInstance().listeners.removeIf {
        it is LoadCurrencyAction || it is CurrencyManager || it is FirebaseAnalyticsTracker || it is DefaultAnalyticsFactory
    }
    // The screens' analytics made the process-wide tracker for this test's user.
    DefaultAnalyticsFactory.instance = null
}

/** The intent of the screen a More-menu row starts, tapping its group's row and then its own, as the member does. */
fun intentFromMoreMenu(context: Context, vararg rows: String): android.content.Intent {
    val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(context)).setup().get()
    val list = menu.findViewById<ViewGroup>(com.zenvozo.R.id.rv_menu)
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    for (row in rows) {
        shadowOf(Looper.getMainLooper()).idle()
        (0 until list.childCount).map { list.getChildAt(it) }.first { row in texts(it) }.performClick()
    }
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(menu).nextStartedActivity
}
