/*
 * Walks from the More menu to the auctions screen and opens its contact form. It clicks the first
 * toggleable node and submits, then checks the single submission HubSpotFormsStandIn recorded.
 * setUp resets the recorded submissions, so only this test's submission is counted.
 */
package content

import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.network.HubSpotFormsStandIn
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.register.auctions.AuctionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shell.composeNodes
import shell.composeTexts
import shell.idle
import shell.signIn
import shell.startShellStandIn
import shell.textViews
import stubs.backend.BackendServer

/** The More menu's auctions page: the member asks to be contacted through its form, which reaches HubSpot. */
@RunWith(RobolectricTestRunner::class)
class AuctionRegistrationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startShellStandIn(context)
        signIn(context, "member@example.test")
        HubSpotFormsStandIn.reset()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theAuctionFormSendsTheMembersRequestToHubSpot() {
        val menu = Robolectric.buildActivity(DashboardMoreMenuActivity::class.java,
            DashboardMoreMenuActivity.Launcher.createIntent(context)).setup().get().also { idle() }
        val list = menu.findViewById<View>(com.zenvozo.R.id.rv_menu)
        // The click goes to the menu row, the list's direct child holding the matching text, not
        // to the text view.
        textViews(list).first { it.text.toString() == "Acme Auctions" }
            .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.parent === list } }.performClick()
        idle()
        val intent = shadowOf(menu).nextStartedActivity
        // The started intent is checked for its target, then used to build the auctions screen,
        // since Robolectric does not launch it.
        assertEquals(AuctionsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(AuctionsActivity::class.java, intent).setup().get()
        idleUntil { "Contact me" in composeTexts(screen) }
        tapText(screen, "Contact me")
        idleUntil { "Submit" in composeTexts(screen) }
        // The first node with a toggleable state is clicked through its semantics OnClick action.
        // The fields checked below show this sets the seller type to Melee and leaves the buyer
        // type empty.
        composeNodes(screen).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        tapText(screen, "Submit")
        // The submission may be recorded after the tap returns, so the main looper is run until
        // one appears.
        idleUntil { HubSpotFormsStandIn.submissions.isNotEmpty() }

        // single() also fails if Submit sent more than one submission.
        val sent = HubSpotFormsStandIn.submissions.single()
        // The form id is compared as an opaque string.
        assertEquals("fe496a7e-5a52-44c4-a519-145a02d991e7", sent.formGuid)
        assertEquals("Melee", sent.field("auctions_lead_seller_type"))
        assertEquals("", sent.field("auctions_lead_buyer_type"))
        // Nothing was typed into an email field, so the email sent is the signed-in account's.
        assertEquals("member@example.test", sent.field("email"))
    }
}
