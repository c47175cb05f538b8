package people

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import api.ixdetix.FeedbackService
import api.ixdetix.IxdeTixClient
import api.ixdetix.JewelryCountClient
import app.auth2.AuthModule
import app.result.Holder
import app.sdk.SdkConfig
import auth.startStandIn
import auth.submitLoginPage
import com.zenvozo.people.api.data.local.PeopleDatabase
import com.zenvozo.people.member_directory.IxdeTixActivity
import com.zenvozo.people.member_directory.details.MemberDetailsViewModel
import feedback2.PeopleRepository
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.IxdeTixCoroutineApiStandIn

/**
 * A fresh back-end stand-in with the member signed in (member@example.test, account 1001), and
 * none of the member directory's process-wide objects (its clients, repository and database) left
 * from an earlier test.
 */
fun startSignedIn(context: Context): BackendServer {
    forgetPeopleClients()
    val server = startStandIn(context)
    val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
    AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    return server
}

/** Forgets the directory's clients and cache built against an earlier stand-in (other areas' screens build them too). */
fun forgetPeopleClients() {
    fresh(FeedbackService.Factory, ::FeedbackService)
    fresh(IxdeTixClient, ::IxdeTixClient)
    fresh(JewelryCountClient, ::JewelryCountClient)
    fresh(PeopleRepository, ::PeopleRepository)
    PeopleDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** Forgets the instance a lazy holder (TwoArgLazy/ThreeArgLazy companion) made, so the next use builds anew. */
private fun fresh(holder: Any, creator: Any) {
    for (name in listOf("cachedValue" to null, "creator" to creator)) {
        holder.javaClass.superclass.getDeclaredField(name.first).apply { isAccessible = true }.set(holder, name.second)
    }
}

val BackendServer.directory: IxdeTixCoroutineApiStandIn get() = api(IxdeTixCoroutineApiStandIn::class.java)

/** Follows a route from another screen, as the app does, and starts the member-directory screen it opened. */
fun <T> openRoute(route: String, spec: T?): IxdeTixActivity {
    val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    SdkConfig.getAppConfig().navigateWithSpec(route, from, spec?.let { Holder(it) })
    return start(shadowOf(from).nextStartedActivity)
}

/**
 * Starts the screen. A company's details load on an IO thread from the moment the screen's view
 * model is made. The compose rule's recomposer loses a state that is set while a screen first
 * composes (it takes the change before the new composition is registered), so the details screen
 * composes once that load has ended, as the app's main looper would show it.
 */
fun start(intent: Intent): IxdeTixActivity {
    val screen = Robolectric.buildActivity(IxdeTixActivity::class.java, intent).create()
    if (intent.getStringExtra("screen") == "details") {
        val details = ViewModelProvider(screen.get())[MemberDetailsViewModel::class.java]
        chat.waitFor("the company's details") { details.getState().let { it.generalCompanyDetails != null || it.error != null } }
    }
    return screen.start().postCreate(null).resume().visible().get().also { lastStarted = it }
}

/**
 * Waits (up to 15 s) until a node shows the text; the screens load from the stand-in. Each round
 * lets the main looper run, so fragment transactions and results posted to it go through.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitFor { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** Waits (up to 15 s) for the condition, letting the main looper and Compose run in between. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Condition still not satisfied after 15 s" }
        Thread.sleep(100)
    }
}

fun Activity.finishedWith(): Pair<Int, Intent?> = shadowOf(this).resultCode to shadowOf(this).resultIntent

/** The member-directory screen the test started last. */
fun ComposeTestRule.activityOf(): IxdeTixActivity = lastStarted!!

private var lastStarted: IxdeTixActivity? = null
