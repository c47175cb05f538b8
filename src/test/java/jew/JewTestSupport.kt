package jew

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import adapter.SimpleListAdapter
import app.jewelry.JewelryServiceImpl
import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import app.sdk.SdkConfig
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.jewelry.impl.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import userinfo.UserInfoProvider

/** The app's jewelry service, to put the member's lots on the stand-in before a screen opens. */
fun jewelryService(context: Context) =
    JewelryServiceImpl(UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context), SdkConfig.getConfigAccess(context))

fun lot(title: String, sku: String, type: String = "Ring", metal: String = "Platinum", region: String = "USA", price: Long = 1000) =
    Jewelry(
        lotTitle = title, lotSku = sku, jewelryType = type, lotDescription = "$title description",
        metalTypes = mutableListOf(metal),
        deliveryLocationPrices = mutableListOf(
            Jewelry.DeliveryLocationPrice(
                deliveryLocationName = region, deliveryLocationPrice = price, currencyName = "USD",
                currencySymbol = "$", deliveryLocationPriceIsShippingFrom = true
            )
        )
    )

/** Runs the main looper while background work finishes, until [done] holds (or 10 s pass). */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
    check(done()) { "condition not reached" }
}

/** Opens a route from a screen of the app, the way the app does, and starts the activity it launched. */
fun openRoute(route: String, spec: app.result.Holder<*>? = null): JewelryActivity {
    val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
    @Suppress("UNCHECKED_CAST")
    SdkConfig.getNavigator().navigate(route, host as Context, spec as app.result.Holder<Any>?)
    val intent = shadowOf(host).nextStartedActivity
    lastOpened = Robolectric.buildActivity(JewelryActivity::class.java, intent).setup()
    return lastOpened!!.get()
}

/** The controller of the activity openRoute last started, to pause and resume it as the system does. */
var lastOpened: org.robolectric.android.controller.ActivityController<JewelryActivity>? = null

@Suppress("UNCHECKED_CAST")
fun listed(activity: Activity): List<LotDetails> {
    val recycler = activity.findViewById<AutoLoadRecyclerView>(R.id.rv_jewelry_items) ?: return emptyList()
    val adapter = recycler.adapter as? SimpleListAdapter<LotDetails> ?: return emptyList()
    return adapter.items.toList()
}

fun toolbarText(activity: FragmentActivity): String? =
    activity.findViewById<View>(R.id.replaceable_toolbar)?.findViewById<TextView>(R.id.toolbar_title)?.text?.toString()
