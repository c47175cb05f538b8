package trade

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.negotiation.FilterRepositoryImpl
import app.negotiation.realtime.NegotiationEventSubscriber
import app.negotiation2.BuyerMessageStream
import app.negotiation2.OfferFeed
import app.negotiation2.OrdersStream
import app.trade.api.TradeApiClient
import auth.startStandIn
import com.zenvozo.gartanix.api.data.local.TradeDatabase
import com.zenvozo.gartanix.impl.GartaNixFragment
import com.zenvozo.gartanix.impl.negotiation.NegotiationActivity
import comr.zenvozo.gartanix.impl.R
import notif.signInMember
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Starts the back-end stand-in with the member signed in, after forgetting the trade singletons an
 * earlier test built against its own stand-in (API client, repository, streams, local cache).
 */
fun startTrade(context: Context): Pair<BackendServer, Long> {
    forgetTrade(context)
    val server = startStandIn(context)
    return server to signInMember(context, server)
}

/** Forgets the trade singletons an earlier test built against its own stand-in (API client, repository, streams, local cache). */
fun forgetTrade(context: Context) {
    TradeApiClient.instance = null
    FilterRepositoryImpl.instance = null
    NegotiationEventSubscriber.instance = null
    OrdersStream.instance = null
    BuyerMessageStream.instance = null
    OfferFeed.sInstance = null
    dornerex.db.NegotiationRepositoryImpl.instance = null
    TradeDatabase.instance?.close()
    TradeDatabase.instance = null
    context.deleteDatabase("gartanix.db")
    // A call still in flight when an earlier test stopped its stand-in fails after its screen let
    // go of it; RxJava reports that failure as undeliverable, which is no fault of this test.
    RxJavaPlugins.setErrorHandler { e -> if (e !is UndeliverableException) throw e }
}

/** Runs the main looper until the condition holds (the app's calls run on other threads). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The texts of the shown TextViews under the view. */
fun shownTexts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val texts = mutableListOf<String>()
    if (view is TextView) texts += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) texts += shownTexts(view.getChildAt(i))
    return texts
}

/** The shown row of the screen's list (by id) that has a text containing [text], or null. */
fun rowWith(screen: android.app.Activity, list: Int, text: String): View? {
    val recycler = screen.findViewById<RecyclerView>(list) ?: return null
    return (0 until recycler.childCount).map { recycler.getChildAt(it) }
        .firstOrNull { row -> shownTexts(row).any { it.contains(text) } }
}

/** Opens the seller's negotiation as the app does: the Trade Center's Selling row with [buyer]'s offer tapped. */
fun openSellerNegotiation(buyer: String): NegotiationActivity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, GartaNixFragment.newInstance()).commitNow()
    waitUntil("the selling list") { rowWith(host, R.id.selling_items, buyer) != null }
    rowWith(host, R.id.selling_items, buyer)!!.findViewById<View>(R.id.cl_foreground_layer).performClick()
    val screen = Robolectric.buildActivity(NegotiationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    waitUntil("the negotiation's offers") { rowWith(screen, R.id.rv_offers, buyer) != null }
    return screen
}
