/*
 * Tests documents on an agreed offer from both sides. The seller sends an invoice from btn_bottom,
 * and the buyer issues a purchase order from btn_middle, each through the terms fragment's
 * SendInvoiceDialogFragment. agreedOffer seeds an offer already in its agreed state, and
 * fillInvoiceDialog fills and confirms the dialog. sharedPdf follows the chooser's view intent to
 * its content URI and reads the PDF back. Each test taps the same button twice: first to open the
 * dialog, then, once the label reads View, to view the document.
 */
package trade

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.gartanix.impl.offer.OfferActivity
import com.zenvozo.gartanix.impl.offer.terms.SendInvoiceDialogFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn
import java.util.Calendar
import java.util.Date

/**
 * An agreed offer's documents: the seller sends an invoice and the buyer issues a purchase order
 * through the terms' dialog; the stand-in keeps each on the offer, the screen then offers to view
 * it, and viewing it shares the stand-in's PDF through the app's file provider in a chooser.
 */
@RunWith(RobolectricTestRunner::class)
class OfferInvoiceTest {

    private lateinit var server: BackendServer
    /**
     * The signed-in member's account id; a test passes it as the seller or as the buyer to choose
     * its side.
     */
    private var member = 0L
    private lateinit var trades: TradeApiStandIn

    @Before
    fun setUp() {
        val (started, signedIn) = startTrade(ApplicationProvider.getApplicationContext<Context>())
        server = started
        member = signedIn
        trades = server.api(TradeApiStandIn::class.java)
        // FileProvider keeps each authority's roots for the JVM's life, an earlier test's files folder among them.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.setErrorHandler(null)
    }

    /**
     * Adds a trade on diamond 8102 with an offer at 4150. It sets the seller price to the same
     * 4150, sets both agreed flags and the status Agreed, so the screen opens agreed without any
     * negotiation steps.
     */
    private fun agreedOffer(sellerAccountId: Long, sellerCompany: String, buyerAccountId: Long, buyerCompany: String): TradeApiStandIn.OfferRecord {
        val trade = trades.addTrade(sellerAccountId, sellerCompany, 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        val offer = trades.addOffer(trade, buyerAccountId, buyerCompany, 81, 4150.0)
        offer.sellerPrice = 4150.0
        offer.lastSellerActivity = Date()
        offer.buyerAgreed = true
        offer.sellerAgreed = true
        offer.status = "Agreed"
        return offer
    }

    /** Types the number and picks 5 March 2027 in the terms' invoice dialog, then taps its button. */
    private fun fillInvoiceDialog(screen: OfferActivity, number: String) {
        // The dialog is a child of the terms fragment, so it is searched for in that fragment's
        // childFragmentManager, not the activity's.
        waitOnScreen("the invoice dialog") { termsOf(screen).childFragmentManager.fragments.any { it is SendInvoiceDialogFragment && it.view != null } }
        val dialog = termsOf(screen).childFragmentManager.fragments.filterIsInstance<SendInvoiceDialogFragment>().single().requireView()
        dialog.findViewById<EditText>(R.id.et_invoice_number).setText(number)
        // Calendar months are zero-based, so MARCH is 2; the test later expects the due date
        // 2027-03-05.
        dialog.findViewById<DatePicker>(R.id.date_picker_payment_due_date).updateDate(2027, Calendar.MARCH, 5)
        confirm<SendInvoiceDialogFragment>(screen, R.id.btn_send)
    }

    /** The PDF read back through the content URI of the view intent in the chooser the screen started. */
    private fun sharedPdf(screen: OfferActivity): String {
        var chooser: Intent? = null
        // Each nextStartedActivity call consumes the recorded intent, so the first non-null one is
        // kept in chooser.
        waitOnScreen("the chooser") { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // The view intent's URI must use the app's provider authority, which the content resolver
        // then opens.
        assertEquals("com.zenvozo.my.package.name.provider", view.data!!.authority)
        // ISO_8859_1 maps each byte to exactly one char, so binary parts of the PDF survive for
        // the text checks.
        return screen.contentResolver.openInputStream(view.data!!)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
    }

    @Test
    fun theSellerSendsAnInvoiceAndViewsItsPdf() {
        val offer = agreedOffer(member, "Member Diamonds", 9004, "Haifa Gems")
        val screen = openTerms(offer.offerId, asSeller = true)
        val texts = { shownTexts(screen.window.decorView) }
        // Both Mark as completed and Send invoice must be shown before btn_bottom is tapped.
        waitOnScreen("the agreed offer") { texts().containsAll(listOf("Haifa Gems", "Mark as completed", "Send invoice")) }

        screen.findViewById<View>(R.id.btn_bottom).performClick()
        fillInvoiceDialog(screen, "INV-7781")
        waitOnScreen("the sent invoice") { texts().contains("View invoice") }
        assertEquals("INV-7781", offer.invoice.number)
        // startsWith allows a time part after the date.
        assertTrue(offer.invoice.dueDate.startsWith("2027-03-05"))

        screen.findViewById<View>(R.id.btn_bottom).performClick()
        val pdf = sharedPdf(screen)
        // The file must begin with %PDF- and, apart from trailing whitespace, end with %%EOF.
        assertTrue(pdf.startsWith("%PDF-") && pdf.trimEnd().endsWith("%%EOF"))
        // The parentheses match PDF literal strings, so these texts must appear as written in the
        // document body.
        assertTrue(pdf.contains("(Invoice INV-7781)") && pdf.contains("(Payment due 2027-03-05)") && pdf.contains("Offer ${offer.offerId}"))
    }

    @Test
    fun theBuyerIssuesAPurchaseOrderAndViewsItsPdf() {
        val offer = agreedOffer(9002, "Mumbai Stones", member, "Member Diamonds")
        val screen = openTerms(offer.offerId, asSeller = false)
        val texts = { shownTexts(screen.window.decorView) }
        waitOnScreen("the agreed offer") { texts().containsAll(listOf("Mumbai Stones", "Issue purchase order")) }

        // For the buyer, the purchase-order action sits on btn_middle, not btn_bottom.
        screen.findViewById<View>(R.id.btn_middle).performClick()
        fillInvoiceDialog(screen, "PO-310")
        waitOnScreen("the issued purchase order") { texts().contains("View purchase order") }
        assertEquals("PO-310", offer.purchaseOrder.number)

        screen.findViewById<View>(R.id.btn_middle).performClick()
        assertTrue(sharedPdf(screen).contains("(Purchase order PO-310)"))
    }
}
