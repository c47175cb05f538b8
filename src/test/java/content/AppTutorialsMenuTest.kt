/*
 * Covers two ways into the tutorials screen. The first goes through the More menu's row, checking
 * that the started intent names the tutorials activity and that the list shows the served
 * tutorials in order. The second opens the screen directly after putting a new tutorials file on
 * the server and checks that the new tutorial is listed. Each test signs in and resets the
 * tutorials state first, so the list is loaded from the server.
 */
package content

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.tutorials.app_tutorials.AppTutorialsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.composeTexts
import shell.idle
import shell.signIn
import shell.startShellStandIn
import shell.textViews
import stubs.backend.AgreementApiStandIn
import stubs.backend.BackendServer

/** The More menu's "App tutorials" opens the tutorials the back end serves (a class of its own: data loads in the background). */
@RunWith(RobolectricTestRunner::class)
class AppTutorialsMenuTest {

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
    fun moreMenuOpensTheListOfServedTutorials() {
        val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java,
            DashboardMoreMenuActivity.Launcher.createIntent(context)).setup().get().also { idle() }
        val list = menu.findViewById<View>(com.zenvozo.R.id.rv_menu)
        // The click goes to the row view, the ancestor of the matching text whose parent is the
        // list itself, rather than to the text view.
        textViews(list).first { it.text.toString() == "App tutorials" }
            .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }.performClick()
        idle()
        val intent = shadowOf(menu).nextStartedActivity
        // Robolectric does not launch the started activity, so the test checks the intent's target
        // and then builds the screen from that intent.
        assertEquals(AppTutorialsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(AppTutorialsActivity::class.java, intent).setup().get()
        idleUntil { "Search diamonds" in composeTexts(screen) }
        // The first four texts are the screen title, the Unviewed heading, then the two tutorials.
        assertEquals(listOf("App tutorials", "Unviewed", "Search diamonds", "Price calculator"), composeTexts(screen).take(4))
    }

    @Test
    fun aTutorialForTheInstalledVersionIsListed() {
        // The tutorials file is replaced with one entry whose MinVersion is 1.0, a version the
        // test expects the installed app to meet.
        server.api(AgreementApiStandIn::class.java).putFile("RN_App_Tutorials.json",
            "{\"ZenvoZo_App_Tutorials\":[{\"Available\":true,\"Carousel\":null,\"Descriptions\":[\"Compare two stones.\"],"
                + "\"MinVersion\":\"1.0\",\"PublishDate\":\"2026-11-20\",\"TutorialTitle\":\"Compare diamonds\",\"URL\":null}]}")
        // The screen is opened after the file is put, so its load reads the new file.
        val screen = Robolectric.buildActivity(AppTutorialsActivity::class.java, AppTutorialsActivity.createIntent(context)).setup().get()
        idleUntil { "Compare diamonds" in composeTexts(screen) }
    }
}
