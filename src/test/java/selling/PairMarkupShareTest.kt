/*
 * Drives a matched pair from its details through markup to an image share. openPairDetails adds
 * two Ovals priced 9000 and 9100, maps them into a priced pair and opens the details by route.
 * openMarkup taps the share-markup button and returns the markup fragment. The tests then type
 * into the markup fields and idle the main looper so the delayed switch to
 * ShareMatchedPairFragment runs. Finally they read the chooser intent, the cached image or the
 * tracked Share event.
 */
package selling

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.analytics4.FirebaseAnalyticsTracker
import app.di4.SearchModule
import app.diamonds.search2.DiamondResultMapper
import app.result.Holder
import app.sdk.SdkConfig
import app.storage.StorageFactory
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.markup.pair.MarkupMatchedPairFragment
import com.zenvozo.diamonds.impl.pairs.details.ItemMatchedPairsActivity
import com.zenvozo.diamonds.impl.share.ShareMatchedPairFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import java.io.File
import java.time.Duration

/**
 * A matched pair's markup and its share as an image: the pair details' share-markup
 * button opens the markup screen; a percent markup raises the pair's total; continuing opens the
 * share screen, whose share button renders it into an image handed to the system's share chooser.
 */
@RunWith(RobolectricTestRunner::class)
class PairMarkupShareTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSeller(app)
        // FileProvider keeps each authority's roots for the JVM's life, an earlier test's cache folder among them.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() = server.stop()

    /** The pair's details opened by their route, with the pair priced as the matched-pair results price it. */
    private fun openPairDetails(): ItemMatchedPairsActivity {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        // The two prices, 9000 and 9100, sum to the pair total of 18,100 that the markup screen
        // opens with.
        val a = stones.add("Oval", 1.01, "F", "VS1", "EX", "EX", "EX", "GIA", 9000.0, "Belgium", "Antwerp", "None")
        val b = stones.add("Oval", 1.02, "F", "VS1", "EX", "EX", "EX", "GIA", 9100.0, "Belgium", "Antwerp", "None")
        // Each stone is read back through the app's search repository, blocking on its Rx result,
        // so the pair holds the app's own models.
        val repository = dia.searchRepository(app)
        val pair = DiamondResultMapper(SearchModule.createPriceSelector()).apply(
            DiamondPair(repository.getDiamond(a, null).blockingGet().data, repository.getDiamond(b, null).blockingGet().data)
        )
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // navigate needs an ActivityResultLauncher; the callback does nothing because the test
        // reads the started intent instead.
        val launcher = host.activityResultRegistry.register("pair", ActivityResultContracts.StartActivityForResult()) {}
        SdkConfig.appConfig.navigate("DIAMOND_MATCHED_PAIR_DETAILS", launcher, host, Holder<Any>(pair to 0))
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ItemMatchedPairsActivity::class.java, intent).setup().get()
    }

    private fun openMarkup(details: ItemMatchedPairsActivity): MarkupMatchedPairFragment {
        details.findViewById<View>(R.id.ib_share_markup).performClick()
        // Idling lets the fragment transaction run before the lookup by tag; the cast throws if
        // the fragment is absent.
        shadowOf(Looper.getMainLooper()).idle()
        return details.supportFragmentManager.findFragmentByTag("MarkupMatchedPairFragment") as MarkupMatchedPairFragment
    }

    @Test
    fun aPercentMarkupRaisesThePairsPriceAndTheShareScreenSharesItAsAnImage() {
        val details = openPairDetails()
        val markup = openMarkup(details)
        // 9000 + 9100 = 18,100, shown with a grouping comma.
        assertEquals("18,100", markup.totalPriceEdit.text.toString())

        markup.percentageEdit.requestFocus()
        markup.percentageEdit.setText("10")
        markup.applyButton.performClick()
        // 10% of 18,100 is a cash markup of 1,810.
        assertEquals("1,810", markup.cashMarkupEdit.text.toString())
        // 18,100 + 1,810 = 19,910.
        assertEquals("19,910", markup.totalPriceEdit.text.toString())

        // The share screen replaces the markup after a delay, so 500 ms of looper time pass before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val share = details.supportFragmentManager.findFragmentByTag("ShareMatchedPairFragment") as ShareMatchedPairFragment
        assertEquals("Total $19,910", share.priceBannerView.totalPriceView.text.toString())

        share.shareButtonContainer.performClick()
        // Five seconds covers the fade, the capture's wait and the image write before the chooser
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent, whose stream extra is the image's content URI.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI comes from the app's FileProvider authority, whose cached roots setUp cleared.
        assertEquals("com.zenvozo.provider", image.authority)
        // The image is written as SharedItem.png in the cache folder's Attachments directory.
        assertTrue(File(File(app.cacheDir, "Attachments"), "SharedItem.png").length() > 0)
    }

    @Test
    fun theAppPickedInTheChooserIsReportedAsTheShareChannel() {
        val details = openPairDetails()
        openMarkup(details).applyButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val share = details.supportFragmentManager.findFragmentByTag("ShareMatchedPairFragment") as ShareMatchedPairFragment
        share.shareButtonContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val chooser = shadowOf(details).nextStartedActivity

        // The system's chooser reports the picked app by filling its component into the sender's intent.
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose"))
        // Fires the sender the chooser was given, with the picked component filled in.
        chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(app, 0, picked, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        // last{} throws if no Share event was recorded by the tracker.
        val event = (StorageFactory.openSession(app) as FirebaseAnalyticsTracker).mixpanel.trackedEvents.last { it.name == "Share" }
        // The picked component's package is reported as SharedVia.
        assertEquals("com.example.mail", event.properties.getString("SharedVia"))
    }

    @Test
    fun leavingTheShareScreenJustAfterItsShareButtonFadesLeavesThePairsMarkupWithoutAShare() {
        val details = openPairDetails()
        openMarkup(details).applyButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val share = details.supportFragmentManager.findFragmentByTag("ShareMatchedPairFragment") as ShareMatchedPairFragment
        share.shareButtonContainer.performClick()
        // The button has faded out and the capture waits its 300 ms when the user goes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Back is pressed while the capture is still pending.
        details.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // The share fragment is gone and the markup screen is showing again.
        assertNull(details.supportFragmentManager.findFragmentByTag("ShareMatchedPairFragment"))
        assertTrue(details.supportFragmentManager.findFragmentByTag("MarkupMatchedPairFragment")!!.isVisible)
        // The last activity started is still the pair's details: no chooser was opened.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(details).nextStartedActivity.action)
    }

    @Test
    fun aTotalBelowThePairsPriceIsRefusedAndThePriceRestored() {
        val markup = openMarkup(openPairDetails())

        markup.totalPriceEdit.requestFocus()
        // 15000 is below the pair's 18,100, which the screen must refuse.
        markup.totalPriceEdit.setText("15000")
        // Leaving the field is what runs the check.
        markup.clearFocusAndHideKeyboard()

        assertEquals(app.getString(R.string.markup_total_price_is_less_validation), ShadowToast.getTextOfLatestToast())
        // Both fields are reset rather than keeping the refused value.
        assertEquals("18,100", markup.totalPriceEdit.text.toString())
        assertEquals("0", markup.percentageEdit.text.toString())
    }
}
