package content

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import android.os.Looper
import android.provider.Settings
import app.sdk.SdkConfig
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendSetting

/** Firebase, which the analytics session reports to, as the app's start would set it up (test keys). */
fun startFirebase(context: Context) {
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
        )
    }
}

/** Points the app's base-URL setting at a fresh back-end stand-in, with the app's settings cleared. */
fun startStandIn(context: Context): BackendServer {
    SdkConfig.getSharedPreferences(context).edit().clear().commit()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "c0ffee0123456789")
    return BackendSetting.start(context)
}

/** Runs the main looper until the condition holds (work on the IO threads reports back to it). */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        Thread.sleep(20)
    }
}
