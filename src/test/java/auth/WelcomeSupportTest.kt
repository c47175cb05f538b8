/*
 * Checks where the welcome screen's two support entries lead, starting from the launcher activity.
 * The launcher's next started intent builds the LoginActivity, so the real launch route is used.
 * Compose semantics nodes are clicked by their text: each click runs the node's OnClick action and
 * then idles, so the next started activity can be read. The header menu opens in a dialog, whose
 * Compose roots are found by walking the dialog's decor view and whose node trees are then
 * flattened for the same text click.
 */
package auth

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.StartActivity
import com.zenvozo.login.LoginActivity
import com.zenvozo.support.presentation.SupportInfoActivity
import io.intercom.android.sdk.m5.IntercomRootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shell.composeNodes
import shell.idle
import shell.startShellStandIn
import stubs.backend.BackendServer

/**
 * The welcome screen's ways to help (a class of its own: Intercom keeps the first Application of
 * its JVM): Customer service opens Intercom's messenger, the header menu's Support info its screen.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeSupportTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // A new server is started before each test and stopped after it.
        server = startShellStandIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun customerServiceAndSupportInfoOpenTheirScreens() {
        val start = Robolectric.buildActivity(StartActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val welcome = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(start).nextStartedActivity).setup().get().also { idle() }

        click(composeNodes(welcome), "Customer service")
        // Intercom's messenger is read from the application's shadow, not the welcome activity's,
        // so it must be started from the application context for this to pass.
        assertEquals(IntercomRootActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component!!.className)

        // The header's menu button, the screen's first control.
        composeNodes(welcome).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the dialog show before getLatestDialog reads it.
        idle()
        // The menu's dialog has its own window, so its Compose roots are searched under the
        // dialog's decor view and their unmerged trees are flattened.
        click(roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }, "Support info")
        assertEquals(SupportInfoActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    private fun click(nodes: List<SemanticsNode>, text: String) {
        // first throws if no node carries the exact text. The matching node is often a child of
        // the clickable one.
        var node: SemanticsNode? = nodes.first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        // Climbs to the nearest ancestor with an OnClick action. If there is none, node ends null
        // and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Depth-first search of the view tree. It stops at each ViewRootForTest it finds and does not
     * look inside it.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening: the node itself, then each child's subtree in order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
