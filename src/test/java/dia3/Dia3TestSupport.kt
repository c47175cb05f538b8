package dia3

import android.content.Context
import android.os.Looper
import app.sdk.SdkConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import app.savedsearch2.SavedSearchRepository
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.network.media.MediaUploadClient
import diamonds.service.DiamondService
import diamonds.service.DiamondUpdateService
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import userinfo.UserInfoProvider

/**
 * A fresh stand-in with the member (account 1001) signed in. The seller services are one per
 * process and keep the Retrofit of the test that made them, so each test starts them anew.
 */
fun startSeller(context: Context): BackendServer {
    // Analytics events go to Firebase, as in the app.
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
        )
    }
    DiamondUpdateService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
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
