package shell

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.app_update.AppUpdateActivity
import com.zenvozo.support.presentation.WhatsNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SharedPreferencesAppSettings
import stubs.backend.BackendServer

/**
 * The first launch of a newer version: the dashboard shows the after-update note once (the settings
 * keep the installed version), and its "What's new" opens the release notes (the WHATS_NEW route,
 * for a result). A class of its own: a second Compose screen test in a class can flake.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewAfterUpdateTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        signIn(context, "member@example.test")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theFirstLaunchOfANewerVersionShowsItsNoteOnceAndWhatsNewOpensTheReleaseNotes() {
        // Version 0.9 left its settings; the newer version's process reads them anew.
        SdkConfig.getSharedPreferences(context).edit().putString(SharedPreferencesAppSettings.KEY_CURRENT_VERSION, "0.9").commit()
        SharedPreferencesAppSettings.instance = null

        val next = shadowOf(launchDashboard(context)).nextStartedActivity
        assertEquals(AppUpdateActivity::class.java.name, next.component!!.className)
        val note = Robolectric.buildActivity(AppUpdateActivity::class.java, next).setup().get().also { idle() }
        assertTrue(composeTexts(note).contains("The app was updated to version 1.0."))
        val whatsNew = composeNodes(note).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "What's new" } }
        generateSequence(whatsNew) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(WhatsNewActivity::class.java.name, shadowOf(note).nextStartedActivity.component!!.className)

        // The next launch of the same version goes straight to the dashboard.
        assertNull(shadowOf(launchDashboard(context)).nextStartedActivity)
    }
}
