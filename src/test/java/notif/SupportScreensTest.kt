/*
 * Opens Support Info and What's New from the More menu for a signed-in member and checks their
 * Compose content. openFromMoreMenu clicks the row with the given text, asserts which activity the
 * menu started and runs that activity's lifecycle, with an optional hook between create and start.
 * The empty compose rule has no activity of its own, so the nodes it finds belong to the screen
 * openFromMoreMenu started. Each class starts its own server and signs in again in setUp.
 */
package notif

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.support.presentation.SupportInfoActivity
import com.zenvozo.support.presentation.WhatsNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.idle
import shell.signIn
import shell.startShellStandIn
import shell.textViews
import stubs.backend.BackendServer

/** Support Info, opened from the More menu as a signed-in member opens them. */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {

    /**
     * An empty rule starts no activity; it finds the Compose content of whatever screen the test
     * starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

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
    fun supportInfoShowsTheVersionAndLoginIdAndCopiesTheRows() {
        // The Login ID shown and copied is the account's contactId, not its accountId.
        val loginId = server.accounts().first { it.email == "member@example.test" }.contactId.toString()
        openFromMoreMenu(context, "Support Info", SupportInfoActivity::class.java)

        // The version text is matched exactly, including the two spaces before "What's new".
        compose.onNodeWithText("1.0  What's new").assertExists()
        compose.onNodeWithText("Login ID").assertExists()
        compose.onNodeWithText(loginId).assertExists()

        compose.onNodeWithText("Copy").performClick()
        compose.waitForIdle()
        // Reading primaryClip with !! fails the test if nothing was copied.
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val copied = clip.getItemAt(0).text.toString()
        // The copied text is the failure message, and the leading newline means the App Version
        // line is not the first line.
        assertTrue(copied, copied.contains("\nApp Version - 1.0\n"))
        assertTrue(copied, copied.contains("Login ID - $loginId\n"))
        assertTrue(copied, copied.contains("Subscription Days Left - "))
        compose.onNodeWithText("Information copied to clipboard", substring = true).assertExists()
        // Settles the composition before tearDown stops the server.
        compose.waitForIdle()
    }
}

/** What's New in a class of its own: after the Support Info test in the same process, its note never showed. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @get:Rule
    val compose = createEmptyComposeRule()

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
    fun whatsNewShowsTheServedNoteForTheVersion() {
        // The hook runs after create and before start, so the note can be waited for before the
        // first draw.
        openFromMoreMenu(context, "What's new in this version", WhatsNewActivity::class.java) { screen ->
            // The note loads as the screen is created; it is let in before the screen is first drawn,
            // as a background write during a first composition is at times never redrawn here.
            val notes = (screen as WhatsNewActivity).viewModel.state.value.releaseNotes
            waitFor("the release note") { notes.value != null }
        }

        // Waits up to 10,000 ms for a node containing the note text to appear in the semantics
        // tree.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Read and sign the member agreements in the app.", substring = true))
                .fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Version 1.0").assertExists()
        compose.onNodeWithText("The price list refreshes when the app starts.", substring = true).assertExists()
        // The screen must also have sent a POST to the MobileBucket path.
        assertTrue(server.received().any { it.startsWith("POST /api/MobileBucket") })
        compose.waitForIdle()
    }
}

/** Taps the More menu's row with this text and starts the screen it opens (beforeShown runs once it is created). */
internal fun openFromMoreMenu(context: Context, text: String, screen: Class<out Activity>, beforeShown: (Activity) -> Unit = {}): Activity {
    // The menu is fully set up and the looper idled so its rows are bound before they are
    // searched.
    val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java,
        DashboardMoreMenuActivity.Launcher.createIntent(context)).setup().get().also { idle() }
    val list = menu.findViewById<View>(com.zenvozo.R.id.rv_menu)
    // Finds the TextView by exact text, then climbs its parents to the view whose parent is the
    // list, which is the row that gets clicked.
    textViews(list).first { it.text.toString() == text }
        .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }.performClick()
    idle()
    // The menu starts the screen, so the Intent is read from the menu's shadow.
    val intent = shadowOf(menu).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    // The steps match setup() but are split so beforeShown runs on the created activity before
    // start, postCreate, resume and visible.
    return Robolectric.buildActivity(screen, intent).create().also { beforeShown(it.get()) }.start().postCreate(null).resume().visible().get()
}
