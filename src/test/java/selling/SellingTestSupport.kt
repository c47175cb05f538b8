package selling

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.sdk.SdkConfig
import app.savedsearch2.SavedSearchRepository
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.R
import com.zenvozo.diamonds.api.network.media.MediaUploadClient
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
import diamonds.service.DiamondService
import diamonds.service.DiamondUpdateService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import userinfo.UserInfoProvider

/**
 * A fresh stand-in with the member (account 1001) signed in. The seller and search services are one
 * per process and keep the Retrofit of the test that made them, so each test starts them anew.
 */
fun startSeller(context: Context): BackendServer {
    DiamondUpdateService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    dia.resetSearchProviders()
    return dia.startSignedIn(context)
}

/** Queues a diamond for listing through the app's diamond service, as the upload form's submit does. */
fun queueUpload(context: Context, item: DiamondItem): Int? {
    val retrofit = UserInfoProvider.getRetrofit(context)
    val urls = SdkConfig.getConfigAccess(context)
    val service = DiamondService(retrofit, urls, MediaUploadClient(retrofit, urls), SavedSearchRepository(retrofit, urls))
    return service.uploadDiamond(item).blockingGet().errorCode
}

/** Runs the main looper until the condition holds (the app's Rx calls answer on other threads). */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        Thread.sleep(20)
    }
}

/** Opens the upload screen by its route (UPLOAD_DIAMONDS, the More menu's way to it). */
fun openUploadScreen(): DiamondUploadActivity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    SdkConfig.getAppConfig().navigate("UPLOAD_DIAMONDS", host)
    val intent = shadowOf(host).nextStartedActivity
    assertEquals(DiamondUploadActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(DiamondUploadActivity::class.java, intent).setup().get()
}

/** The upload screen's "Upload other certificate": the empty form for a stone not loaded by GIA number. */
fun openOtherCertificateForm(): DiamondUploadActivity {
    val activity = openUploadScreen()
    activity.findViewById<View>(R.id.fl_upload_diamond).performClick()
    idleUntil(30_000) { activity.findViewById<View>(R.id.fl_save) != null }
    return activity
}

/** Taps the item of a selector list that shows the given text (scrolling the list to it as a user swipes). */
fun Activity.pick(selector: Int, text: String) {
    val list = findViewById<View>(selector).let { it as? RecyclerView ?: (it as ViewGroup).findList()!! }
    var item = list.childWithText(text)
    var position = 0
    while (item == null && position < list.adapter!!.itemCount) {
        list.scrollToPosition(position++)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        item = list.childWithText(text)
    }
    item!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types into a field of the form (the EditText itself or the one inside its row). */
fun Activity.type(field: Int, text: String) {
    val view = findViewById<View>(field)
    val edit = if (view is EditText) view else (view as ViewGroup).findEditText()!!
    edit.requestFocus()
    edit.setText(text)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Fills what every form needs: shape, size, white colour, clarity, treatment. */
fun Activity.fillRequired() {
    pick(R.id.view_shape_select, "Round")
    type(R.id.et_size, "1.2")
    pick(R.id.view_white_color_select, "F")
    pick(R.id.view_clarity_select, "VS1")
    pick(R.id.view_treatment_selector, "None")
}

private fun RecyclerView.childWithText(text: String): View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { it.hasText(text) }

private fun View.hasText(text: String): Boolean = when (this) {
    is TextView -> this.text.toString() == text
    is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
    else -> false
}

private fun ViewGroup.findList(): RecyclerView? {
    for (i in 0 until childCount) {
        val c = getChildAt(i)
        if (c is RecyclerView) return c
        if (c is ViewGroup) c.findList()?.let { return it }
    }
    return null
}

private fun ViewGroup.findEditText(): EditText? {
    for (i in 0 until childCount) {
        val c = getChildAt(i)
        if (c is EditText) return c
        if (c is ViewGroup) c.findEditText()?.let { return it }
    }
    return null
}

/** Taps the entry of the upload form's bottom chooser (camera, gallery, file) that shows the text. */
fun DiamondUploadActivity.choose(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val form = supportFragmentManager.fragments.filterIsInstance<com.zenvozo.diamonds.impl.upload.form.DiamondUploadFragment>().single()
    val dialog = form.childFragmentManager.fragments.filterIsInstance<com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment>().single()
    val entry = generateSequence(dialog.requireView().viewWithText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }
    entry.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun View.viewWithText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
    else -> null
}
