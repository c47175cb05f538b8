package jew

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import lists.texts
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

/** Opens the upload form by its route and fills the fields every upload needs. */
fun openFilledUploadForm(title: String, sku: String): JewelryActivity {
    val upload = openRoute("JEWELRY_UPLOAD_ROUTE")
    waitFor { (upload.findViewById<Spinner>(R.id.sp_upload_ships_from)?.adapter?.count ?: 0) > 1 }
    upload.findViewById<EditText>(R.id.et_upload_title).setText(title)
    upload.findViewById<EditText>(R.id.et_upload_sku).setText(sku)
    upload.findViewById<EditText>(R.id.et_upload_description).setText("$title description")
    upload.findViewById<EditText>(R.id.et_upload_price).setText("1800")
    upload.findViewById<Spinner>(R.id.sp_upload_type).setSelection(1)
    upload.findViewById<Spinner>(R.id.sp_upload_ships_from).setSelection(1)
    return upload
}

/** Taps [button] on the upload form and starts the sub-form it opened for a result; the function returned hands its result back. */
fun <T : Activity> openSubForm(upload: JewelryActivity, button: View, type: Class<T>): Pair<T, () -> Unit> {
    button.performClick()
    val started = shadowOf(upload).nextStartedActivityForResult
    val form = Robolectric.buildActivity(type, started.intent).setup().get()
    return form to { shadowOf(upload).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent) }
}

/** Picks the row showing [text] in the single-select dialog the screen has open. */
fun pickInDialog(activity: FragmentActivity, text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = activity.supportFragmentManager.findFragmentByTag(FilterableSingleSelectDialogFragment::class.java.name) as DialogFragment
    val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_items)
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rows.layout(0, 0, 1080, 1920)
    (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in texts(it) }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Uploads the filled form and reads back, from the stand-in, the member's lot with [sku]. */
fun uploadAndLoad(context: Context, upload: JewelryActivity, sku: String): Jewelry {
    upload.findViewById<View>(R.id.btn_upload_jewelry).performClick()
    waitFor { upload.isFinishing }
    val service = jewelryService(context)
    val id = service.searchForJewelry(app.jewelry4.JewelrySearch(showMyListing = true)).blockingFirst().data.single { it.lotSku == sku }.lotId!!
    return service.loadJewelry(id).blockingGet().data
}

/** The rows of the upload form's list [list] (images or documents), laid out as on a phone. */
fun rows(upload: JewelryActivity, list: Int): List<View> {
    val rv = upload.findViewById<RecyclerView>(list)
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    rv.layout(0, 0, 1080, rv.measuredHeight)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}
