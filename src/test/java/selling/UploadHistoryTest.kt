package selling

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.upload.history.UploadHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubs.backend.DiamondUpdateApiStandIn

/** Upload history (route upload_history): the seller's uploads, their status and the queue. */
@RunWith(RobolectricTestRunner::class)
class UploadHistoryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSeller(app)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A bare AppCompatActivity stands in as the host that the route navigates from. The intent
     * that the host starts must name UploadHistoryActivity. The screen is then built from that
     * same intent, so it receives whatever extras the route puts in.
     */
    private fun open(): UploadHistoryActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("upload_history", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(UploadHistoryActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UploadHistoryActivity::class.java, intent).setup().get()
    }

    /**
     * Returns only the rows the RecyclerView has laid out as children, not the adapter's full
     * count. That is why the tests wait for the expected number of children before reading them.
     */
    private fun rows(activity: UploadHistoryActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_uploads)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads a TextView by id inside one row. If that row has no view with the id, the call throws
     * when it reads the text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each call builds a new item, so two uploads in one test are two separate objects.
     */
    private fun diamond() = DiamondItem().apply {
        shape = "Round"
        size = 1.2
        color = "F"
        clarity = "VS1"
    }

    @Test
    fun anUploadedDiamondIsListedAndItsUploadShowsInTheHistory() {
        assertEquals(0, queueUpload(app, diamond()))
        val upload = server.api(DiamondUpdateApiStandIn::class.java).uploads().single()
        // Listed where the diamond search finds it.
        assertTrue(server.api(DiamondSearchApiStandIn::class.java).ids().contains(upload["diamondID"]))

        val activity = open()
        // Waits for the row and for its tv_lots_uploaded view, because reading the text while that
        // view is still absent would throw.
        idleUntil { rows(activity).size == 1 && rows(activity)[0].findViewById<TextView>(R.id.tv_lots_uploaded) != null }
        assertEquals("In progress", rows(activity)[0].text(R.id.tv_lots_uploaded))
        assertEquals("Diamonds waiting in queue: 1", activity.findViewById<TextView>(R.id.tv_pending_diamonds_status).text.toString())
    }

    @Test
    fun finishedAndFailedUploadsShowTheirLotsAndTheReason() {
        queueUpload(app, diamond())
        queueUpload(app, diamond())
        val stand = server.api(DiamondUpdateApiStandIn::class.java)
        val (first, second) = stand.uploads().map { (it["uploadID"] as Number).toLong() }
        stand.setStatus(first, "Finished successfully", null)
        stand.setStatus(second, "Failed", "Validation failed")

        val activity = open()
        idleUntil { rows(activity).size == 2 }
        // Newest first.
        val (failed, finished) = rows(activity)
        assertEquals("Validation failed", failed.text(R.id.tv_failure_details_value))
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.tv_failure_details_value).visibility)
        // A finished upload of one diamond shows its lot count and whether stock was replaced. The
        // failure field is hidden for it.
        assertEquals("1 lot uploaded, stock replaced: No", finished.text(R.id.tv_lots_uploaded))
        assertEquals(View.GONE, finished.findViewById<View>(R.id.tv_failure_details_value).visibility)
        // Nothing waits in the queue any more.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_pending_info).visibility)
    }

    /** The queue count is asked for every 10 s; when the connection is lost, a failed ask is tried again 10 s later, not at once. */
    @Test
    fun aQueueCountThatCannotBeFetchedIsAskedForAgainAfterTenSeconds() {
        queueUpload(app, diamond())
        val activity = open()
        val status = activity.findViewById<TextView>(R.id.tv_pending_diamonds_status)
        idleUntil { status.text.toString() == "Diamonds waiting in queue: 1" }

        // Stopping the server makes the next queue-count request fail. Advancing the main looper's
        // clock by 10 s makes that periodic request due.
        server.stop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        idleUntil { ShadowToast.shownToastCount() > 0 }
        // Time for many more asks, were they made at once.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // One toast after the busy waiting shows that the failed request was not repeated at once.
        // The second 10 s advance must then produce exactly one more toast.
        assertEquals(1, ShadowToast.shownToastCount())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        idleUntil { ShadowToast.shownToastCount() > 1 }
    }
}
