/*
 * Opens LeadRegisterActivity the way its callers do, through the LEAD_REGISTER_ROUTE navigation. A
 * flag passed with the route picks the form: the news-only form or the trade-show listings form.
 * Each test fills the chosen form's fields, taps its submit button and reads what
 * HubSpotFormsStandIn recorded: submissions holds accepted forms, while requests counts every
 * attempt. Failed validation and a refused submission send nothing and keep the screen open. The
 * skip button closes the screen without sending. setUp resets that recorder, so no submission from
 * an earlier test is counted.
 */
package content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network.HubSpotFormsStandIn
import app.result.FlagCount
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.register.LeadRegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer

/** Lead registration, reached by its route: the news-only sign-up and the trade-show listings form. */
@RunWith(RobolectricTestRunner::class)
class LeadRegisterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        HubSpotFormsStandIn.reset()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Navigates the route the way the trade-show screens do and opens the screen it started. */
    private fun openByRoute(fromShowListings: Boolean, requestCode: Int): Pair<LeadRegisterActivity, Int> {
        // A bare activity acts as the caller, so the started intent can be read from its shadow.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // FlagCount carries the form choice and the request code; the code reappears as the
        // started activity's request code, as the listings test checks.
        SdkConfig.getAppConfig().navigate("LEAD_REGISTER_ROUTE", caller, Holder(FlagCount(fromShowListings, requestCode)))
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(LeadRegisterActivity::class.java.name, started.intent.component!!.className)
        // The screen is built from the exact intent the route produced, so it sees the same
        // extras.
        val screen = Robolectric.buildActivity(LeadRegisterActivity::class.java, started.intent).setup().get()
        // The condition is already true, so this waits on no particular state.
        idleUntil { true }
        // The request code is returned so a test can check that it came through the route.
        return screen to started.requestCode
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The default email is valid; the validation test passes one without an @ to reach the
     * invalid-email case.
     */
    private fun Activity.fillNewsOnly(email: String = "dana@gemhouse.example") {
        type(R.id.et_first_name, "Dana")
        type(R.id.et_last_name, "Levi")
        type(R.id.et_company, "Gem House")
        type(R.id.et_phone, "+1 212 555 0101")
        type(R.id.et_email, email)
    }

    @Test
    fun newsOnlySignUpIsSubmittedToHubSpotWithMarketingConsent() {
        val (screen, _) = openByRoute(fromShowListings = false, requestCode = 0)
        screen.fillNewsOnly()

        screen.findViewById<View>(R.id.fl_submit).performClick()
        // The submission does not complete within the click, so the test waits for it to be
        // recorded.
        idleUntil { HubSpotFormsStandIn.submissions.isNotEmpty() }

        // single() also asserts that exactly one submission was made.
        val sent = HubSpotFormsStandIn.submissions.single()
        // The news-only form goes to this form id, while the listings form goes to the alternative
        // one.
        assertEquals("YOUR_HUBSPOT_FORM_ID", sent.formGuid)
        assertEquals("Dana", sent.field("firstname"))
        assertEquals("dana@gemhouse.example", sent.field("email"))
        assertEquals("Free News Form ZenvoZo App", sent.field("leadsource"))
        // Consent sits under legalConsentOptions.consent: consentToProcess and the value of the
        // first communications entry must both be true.
        val consent = sent.body.getAsJsonObject("legalConsentOptions").getAsJsonObject("consent")
        assertTrue(consent.get("consentToProcess").asBoolean)
        assertTrue(consent.getAsJsonArray("communications")[0].asJsonObject.get("value").asBoolean)
        // The form then closes with its result.
        idleUntil { screen.isFinishing }
        // The result code is read from the shadow once the screen is finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun showListingsRegistrationUsesTheAlternativeForm() {
        val (screen, requestCode) = openByRoute(fromShowListings = true, requestCode = 1)
        // The 1 given to the route comes back as the request code.
        assertEquals(1, requestCode)
        // The listings form lives inside register_form and has its own field ids, not the
        // news-only ones.
        val form = screen.findViewById<View>(R.id.register_form)
        form.findViewById<EditText>(R.id.firstName).setText("Omer")
        form.findViewById<EditText>(R.id.lastName).setText("Katz")
        form.findViewById<EditText>(R.id.company).setText("Katz Diamonds")
        form.findViewById<EditText>(R.id.phone).setText("0501234567")
        form.findViewById<EditText>(R.id.email).setText("omer@katz.example")

        screen.findViewById<View>(R.id.register_btn).performClick()
        idleUntil { HubSpotFormsStandIn.submissions.isNotEmpty() }

        val sent = HubSpotFormsStandIn.submissions.single()
        assertEquals("YOUR_ALTERNATIVE_HUBSPOT_FORM_ID", sent.formGuid)
        assertEquals("Katz Diamonds", sent.field("company"))
        // utm_source is sent with the listings submission although no field for it was typed.
        assertEquals("Mobile App", sent.field("utm_source"))
    }

    @Test
    fun newsOnlyFormShowsEachMissingFieldAndAnInvalidEmailAndSendsNothing() {
        val (screen, _) = openByRoute(fromShowListings = false, requestCode = 0)

        // Submitting with every field still empty.
        screen.findViewById<View>(R.id.fl_submit).performClick()
        idleUntil { true }
        // All five required markers must show at once, not just the first missing field.
        for (id in listOf(R.id.tv_first_name_required, R.id.tv_last_name_required, R.id.tv_company_required,
                R.id.tv_phone_required, R.id.tv_email_required)) {
            assertEquals(View.VISIBLE, screen.findViewById<TextView>(id).visibility)
        }

        // Filled fields clear their required markers, while the email without an @ turns on the
        // invalid marker instead.
        screen.fillNewsOnly(email = "dana-at-gemhouse")
        screen.findViewById<View>(R.id.fl_submit).performClick()
        idleUntil { true }
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.tv_first_name_required).visibility)
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.tv_email_required).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.tv_email_invalid).visibility)
        // Failed validation sends nothing and the screen stays open.
        assertTrue(HubSpotFormsStandIn.submissions.isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun showListingsFormNeedsThreeCharactersInEveryField() {
        val (screen, _) = openByRoute(fromShowListings = true, requestCode = 1)
        val form = screen.findViewById<View>(R.id.register_form)
        // Only the first name is under three characters ("Al"); every other field is longer, so it
        // alone must trigger the dialog.
        form.findViewById<EditText>(R.id.firstName).setText("Al")
        form.findViewById<EditText>(R.id.lastName).setText("Katz")
        form.findViewById<EditText>(R.id.company).setText("Katz Diamonds")
        form.findViewById<EditText>(R.id.phone).setText("0501234567")
        form.findViewById<EditText>(R.id.email).setText("al@katz.example")

        screen.findViewById<View>(R.id.register_btn).performClick()
        idleUntil { true }

        // This rule is reported in an alert dialog rather than inline markers, read through
        // Robolectric's record of the latest alert dialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(R.string.lead_register_all_filled), shadowOf(dialog).message.toString())
        assertTrue(HubSpotFormsStandIn.submissions.isEmpty())
    }

    @Test
    fun refusedSubmissionKeepsTheFormOpen() {
        val (screen, _) = openByRoute(fromShowListings = false, requestCode = 0)
        screen.fillNewsOnly()
        // The next submission is answered with status 400.
        HubSpotFormsStandIn.refuseNext(400)

        screen.findViewById<View>(R.id.fl_submit).performClick()
        // requests counts the attempt, and a false loading flag means the screen has finished
        // handling the reply.
        idleUntil { HubSpotFormsStandIn.requests == 1 && !isSubmitting(screen) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_progress).visibility)

        assertFalse(screen.isFinishing)
        // A refused form is not recorded as a submission.
        assertTrue(HubSpotFormsStandIn.submissions.isEmpty())
    }

    /**
     * A null loading value counts as not submitting.
     */
    private fun isSubmitting(screen: LeadRegisterActivity) = screen.viewModel.loading.value == true

    @Test
    fun skippingClosesTheNewsOnlyFormWithoutSubmitting() {
        val (screen, _) = openByRoute(fromShowListings = false, requestCode = 0)

        screen.findViewById<View>(R.id.tv_skip).performClick()

        // Asserted straight after the click, with no wait, so finishing happens within the click.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(HubSpotFormsStandIn.submissions.isEmpty())
    }
}
