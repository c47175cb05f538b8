package content

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import app.sdk.SdkConfig
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendSetting

/** Points the app's base-URL setting at a fresh back-end stand-in, with the app's settings cleared. */
fun startStandIn(context: Context): BackendServer {
    SdkConfig.getSharedPreferences(context).edit().clear().commit()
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

/**
 * No tutorial kept as viewed, the tutorials' use case made anew for this test's stand-in, and the
 * installed version recorded as the app's settings record it at the start (startStandIn clears them).
 */
fun resetTutorials(context: Context) {
    (SdkConfig.getSessionProvider(context) as settings.SharedPreferencesAppSettings).preferences.edit()
        .putString(settings.SharedPreferencesAppSettings.KEY_CURRENT_VERSION, SdkConfig.getAppVersionName(context)).commit()
    app.tutorials2.LoadTutorialsUseCase::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        (app.tutorials.di.AppTutorialRepositoryProvider.provide(context) as app.listeners2.ContextListener).onContextDetached(context)
    }
}

/** Taps the Compose node that shows this text, through the nearest clickable node around it. */
fun tapText(activity: android.app.Activity, text: String) {
    val node = shell.composeNodes(activity).first {
        it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
    }
    generateSequence(node) { it.parent }.first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
        .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}

/** The ad network keys of an earlier test (kept by the keys' loader, which the app makes once). */
fun resetAdKeys() {
    ads2.LoadEpomKeysAction::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
