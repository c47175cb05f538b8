/*
 * Robolectric tests that open the diamond details activity and drive its actions, then check what
 * reaches the views, the clipboard, the started intents, a WebView or the server's records. Each
 * test starts its own signed-in server in setUp, resets the search providers, picks the first id
 * the search API lists, and stops the server in tearDown. open() routes from a throwaway host
 * activity, builds the details activity from the intent the route started, and waits for the stock
 * number to fill. awaitUntil pumps the main looper between polls so results from background loads
 * reach the views, and choose() finds option sheets nested at any depth of fragments.
 */
package diamonddetails

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di4.SearchModule
import app.gartanix.specs.DiamondIdSpec
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.base.presentation.BrowserFragment
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.diamonds.impl.widget.ReportIncorrectListingsDialogFragment
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity
import dia.resetSearchProviders
import dia.startSignedIn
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSslErrorHandler
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn

/**
 * The details screen's own jobs, opened by its route ("diamond details"): the availability the
 * seller set, its duplicates (other sellers' listings of the stone), copying the stock number, the
 * price in the calculator, the lab report and the report of an incorrect listing.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondDetailsActionsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * The id every test works on: the first id the search API lists, read in setUp, and 0 only
     * before setUp has run.
     */
    private var diamondId = 0

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
        // first() throws if the search API lists no diamonds, which fails setUp for every test.
        diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): DiamondDetailsActivity {
        // The route needs an activity to start from, and setup() takes the host through create,
        // start and resume.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("diamond details", host, Holder(DiamondIdSpec(diamondId)))
        // nextStartedActivity takes the intent that the route recorded on the host. Robolectric
        // does not launch it, so the details activity is built from that intent by hand.
        val activity = Robolectric.buildActivity(DiamondDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The stock number fills only after the diamond has loaded, so a non-empty value marks the
        // screen as ready.
        awaitUntil { activity.text(R.id.tv_stock_number).isNotEmpty() }
        return activity
    }

    private fun DiamondDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Polls the condition for up to 10 seconds, idling the main looper and sleeping 20 ms between
     * checks so that work posted from background threads can run. On timeout it returns silently
     * and leaves the failure to the assertions that follow. The last idle runs anything still
     * queued once the condition holds.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Flattens a fragment and its child fragments depth-first, parent before children, so that
     * sheets and dialogs hosted inside another fragment are found too.
     */
    private fun Fragment.withChildren(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    private fun DiamondDetailsActivity.fragments() = supportFragmentManager.fragments.flatMap { it.withChildren() }

    /**
     * Collects every TextView under the view depth-first in child order, with subclasses such as
     * Button included. A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the option of that title in the bottom sheet of options on screen. */
    private fun DiamondDetailsActivity.choose(title: String) {
        // The tap that opens a sheet commits its fragment later on the main looper, so the test
        // waits until a sheet is resumed.
        awaitUntil { fragments().any { it is CancellableBottomDialogFragment && it.isResumed } }
        // A sheet that is not resumed is ignored, and among resumed ones the first in depth-first
        // order is used. The option is tapped through the parent of its title, the row, and
        // first() throws if no text equals the title exactly.
        val sheet = fragments().filterIsInstance<CancellableBottomDialogFragment>().first { it.isResumed }
        (textViews(sheet.requireView()).first { it.text.toString() == title }.parent as View).performClick()
        // Idling runs what the tap posted before the caller goes on to check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAvailabilityTheSellerSetShowsNextToTheStockNumber() {
        // the seller's availability edit (AvailabilityPresenter) sends the short title
        SearchModule.provideDiamondsNetworkService(app)
            .buildDiamondLink(Diamond().apply { diamondID = diamondId; availabilityShortTitle = "GA" }).blockingGet()
        // The short title was stored by buildDiamondLink before the screen opens, so the diamond
        // it loads already carries it.
        val activity = open()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_availability).visibility)
        // The view puts a bar and a space before the short title, so "GA" shows as "| GA".
        assertEquals("| GA", activity.text(R.id.tv_availability))
    }

    @Test
    fun anotherSellersListingOfTheStoneIsListedAsADuplicateAndOpens() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        // The diamond as the repository returns it. Its grading fields are copied so that the
        // added listing describes the same stone.
        val listed = dia.searchRepository(app).getDiamond(diamondId, null).blockingGet().data!!
        // Adds a second listing with the same shape, size, colour, clarity and lab, but at its own
        // price and place. The next call gives it the same certificate number as the listed
        // diamond.
        val other = stones.add(listed.shape!!, listed.size!!, listed.color!!, listed.clarity!!, "EX", "EX", "EX", listed.lab!!.lab!!, 9100.0, "Belgium", "Antwerp", "None")
        stones.setCertificateNumber(other, listed.certificateNumber!!)
        // the search results open a found diamond's details with the diamond
        val found = SearchModule.provideRegularSearchUseCase(app)
            .fetch(DiamondSearch().apply { filter.diamondIDs = listOf(diamondId) }).blockingGet().data.diamonds.single()
        // Built straight from the intent newIntentWithDiamond makes from the diamond found by
        // search, not through the route.
        val activity = Robolectric.buildActivity(
            DiamondDetailsActivity::class.java, DiamondDetailsActivity.newIntentWithDiamond(app, found, true, false)
        ).setup().get()
        awaitUntil { activity.text(R.id.tv_stock_number).isNotEmpty() }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.duplicates_section).visibility)
        // the row as the list makes it (the section lies below the screen's fold)
        val rows = activity.findViewById<RecyclerView>(R.id.rv_duplicates)
        val adapter = rows.adapter!!
        // One row only: the added listing, and not the diamond the screen shows.
        assertEquals(1, adapter.itemCount)
        // Creating and binding the holder by hand yields row 0 as the adapter builds it, without a
        // layout pass.
        val holder = adapter.createViewHolder(rows, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val row = holder.itemView
        // The expected seller name is read from the repository, so the check holds for whatever
        // seller the server gives the added listing.
        val seller = dia.searchRepository(app).getDiamond(other, null).blockingGet().data!!.seller.companyName
        assertEquals(seller, row.findViewById<TextView>(R.id.tv_company_name).text.toString())

        // Tapping the row loads the other listing into the same screen. Its stock number is STK
        // followed by its id, so id 42 would show STK42.
        row.performClick()
        awaitUntil { activity.text(R.id.tv_stock_number) == "STK$other" }
        assertEquals("STK$other", activity.text(R.id.tv_stock_number))
    }

    @Test
    fun tappingTheStockNumberCopiesIt() {
        val activity = open()
        // The copy and the toast are checked without waiting, so the tap must do both before it
        // returns.
        activity.findViewById<View>(R.id.tv_stock_number).performClick()

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard service runs in the same process under Robolectric, so the text of the
        // first clip item can be read back directly.
        assertEquals("STK$diamondId", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Stock number copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCalculatorOpensOnTheDiamondsShapeSizeColourAndClarity() {
        // The expected shape, size, colour and clarity are read before the screen opens.
        val listed = dia.searchRepository(app).getDiamond(diamondId, null).blockingGet().data!!
        val activity = open()
        activity.findViewById<View>(R.id.iv_calculator).performClick()

        // The tap only records the calculator's intent, and the calculator is never launched.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CalculatorActivity::class.java.name, intent.component!!.className)
        assertEquals(listed.shape, intent.getStringExtra("shape extra"))
        // The tolerance is zero, so the extra must equal the listed size exactly. The 0.0 default
        // for a missing extra passes only if the size is 0.
        assertEquals(listed.size!!, intent.getDoubleExtra("size extra", 0.0), 0.0)
        assertEquals(listed.color, intent.getStringExtra("color extra"))
        assertEquals(listed.clarity, intent.getStringExtra("clarity extra"))
    }

    @Test
    fun checkReportOpensTheLabsReportInTheBrowser() {
        // The number in the link grows with the diamond id, so each diamond gets its own link.
        val link = "https://lab.example.test/report-check?reportno=${2200000000L + diamondId}"
        server.api(DiamondSearchApiStandIn::class.java).setReportCheck(diamondId, link)
        val activity = open()
        val report = activity.findViewById<View>(R.id.btn_report)
        // The report button is enabled only while a report check is known for the diamond.
        assertEquals(true, report.isEnabled)

        // The report button opens an option sheet, and choose() waits for it and taps the option.
        report.performClick()
        activity.choose("Check report")

        // The browser is a fragment inside the details activity, not another activity, so the test
        // waits for it to resume.
        awaitUntil { activity.fragments().any { it is BrowserFragment && it.isResumed } }
        val browser = activity.fragments().filterIsInstance<BrowserFragment>().single()
        // The WebView's shadow records the URL given to loadUrl. No request is made, so the link
        // need not resolve.
        assertEquals(link, shadowOf(browser.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun okOnTheReportPagesCertificateErrorDoesNotLoadThePage() {
        server.api(DiamondSearchApiStandIn::class.java).setReportCheck(diamondId, "https://lab.example.test/report-check")
        val activity = open()
        activity.findViewById<View>(R.id.btn_report).performClick()
        activity.choose("Check report")
        awaitUntil { activity.fragments().any { it is BrowserFragment && it.isResumed } }
        // The WebView of the resumed browser fragment, whose client receives the certificate
        // error.
        val webView = activity.fragments().filterIsInstance<BrowserFragment>().single().requireView().findViewById<WebView>(R.id.webView)

        // What the WebView reports for a page whose certificate has expired.
        val handler = SslErrorHandler()
        val certificate = SslCertificate("lab.example.test", "Example CA", "2020-01-01", "2021-01-01")
        // The shadow WebView makes no connection, so the test calls the client's
        // onReceivedSslError itself with the expired certificate. The client answers by showing a
        // dialog.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, SslError(SslError.SSL_EXPIRED, certificate, "https://lab.example.test/report-check"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button is tapped and the looper idled so that the dialog's handler runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric's shadow of the handler records whether proceed or cancel was called. After
        // the positive answer, cancel must have been called and proceed never.
        val shadowHandler = Shadow.extract<ShadowSslErrorHandler>(handler)
        assertFalse(shadowHandler.wasProceedCalled())
        assertTrue(shadowHandler.wasCancelCalled())
    }

    @Test
    fun anIncorrectListingReportReachesTheBackEndWithTheDiamondAndItsSeller() {
        // The listed diamond is read first, because the report must name its seller's accountID.
        val listed = dia.searchRepository(app).getDiamond(diamondId, null).blockingGet().data!!
        val activity = open()
        // The more button opens an option sheet that holds the report option.
        activity.findViewById<View>(R.id.iv_more).performClick()
        activity.choose("Report Incorrect Listing")

        awaitUntil { activity.fragments().any { it is ReportIncorrectListingsDialogFragment && it.isResumed } }
        val dialog = activity.fragments().filterIsInstance<ReportIncorrectListingsDialogFragment>().single()
        // The comment is written straight into the dialog's binding, and send posts the report
        // asynchronously.
        dialog.binding.etComment.setText("The clarity is SI1, not VS1")
        dialog.binding.btnSend.performClick()

        val reports = server.api(DiamondApiStandIn::class.java)
        // DiamondApiStandIn keeps each report body it receives, and the test waits for the first
        // to arrive.
        awaitUntil { reports.reports().isNotEmpty() }
        val sent = reports.reports().single()
        // Fields are read by name: diamondID, comment and sellerID.
        assertEquals(diamondId, sent.get("diamondID").asInt)
        assertEquals("The clarity is SI1, not VS1", sent.get("comment").asString)
        assertEquals(listed.seller.accountID, sent.get("sellerID").asInt)
    }
}
