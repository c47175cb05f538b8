/*
 * Opens the tutorials screen by route from a plain host activity and builds it from the intent the
 * host started. It then taps one tutorial and checks its steps. After pressing back, it waits
 * until both the stored tutorial and the screen show it as viewed. setUp starts the server, signs
 * in and resets the tutorials state, so the list comes from the server and not from an earlier
 * test.
 */
package content

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import app.tutorials.di.AppTutorialRepositoryProvider
import com.zenvozo.tutorials.app_tutorials.AppTutorialsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.composeTexts
import shell.signIn
import shell.startShellStandIn
import stubs.backend.BackendServer

/** A tutorial opened from the list (route "APP_TUTORIALS_ROUTE") shows its steps; once left, it is kept as viewed. */
@RunWith(RobolectricTestRunner::class)
class AppTutorialDetailsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        signIn(context, "member@example.test")
        resetTutorials(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun openingATutorialShowsItsStepsAndLeavingItKeepsItAsViewed() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("APP_TUTORIALS_ROUTE", caller)
        val screen = Robolectric.buildActivity(AppTutorialsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // idleUntil runs the main looper and polls every 20 ms for up to 10 seconds, because the
        // list arrives from work on other threads.
        idleUntil { "Search diamonds" in composeTexts(screen) }

        tapText(screen, "Search diamonds")
        idleUntil { "\u2219 Pick shape, size, color and clarity." in composeTexts(screen) }
        assertTrue("\u2219 Open the results to see matching diamonds." in composeTexts(screen))

        // Leaving the tutorial is what marks it viewed, so the test presses back instead of
        // checking right after opening it.
        screen.onBackPressedDispatcher.onBackPressed()
        // The stored flag is read through the repository on the IO dispatcher inside each poll,
        // until the tapped tutorial is marked viewed.
        idleUntil { runBlocking(Dispatchers.IO) { AppTutorialRepositoryProvider.provide(context).loadAppTutorials() }.any { it.tutorialTitle == "Search diamonds" && it.isViewed } }
        // The screen shows the viewed state as well, not only the store.
        idleUntil { "Viewed" in composeTexts(screen) }
    }
}
