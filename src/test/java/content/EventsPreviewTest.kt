/*
 * Checks the events preview fragment hosted in a bare FragmentActivity in three cases: the first
 * three events in date order, a day cache that spares a second request on a later visit, and the
 * empty text when the server has no events. showPreview builds a fresh host and fragment on each
 * call. Each test waits until the list has an adapter, and eventTitles forces a layout before
 * reading the rows.
 */
package content

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.RemoteEventsRepository
import com.zenvozo.R
import com.zenvozo.events.preview.EventsPreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.EventsApiStandIn
import java.io.File
import java.time.LocalDate

/** The upcoming industry events, as the preview embedded on the home screen shows them. */
@RunWith(RobolectricTestRunner::class)
class EventsPreviewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        // The events service of an earlier test, made for its stand-in.
        RemoteEventsRepository.instance = null
        // The events cache of an earlier run.
        File(context.filesDir, "EventsFromRetrofit").delete()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun showPreview(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views exist when showPreview returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, EventsPreviewFragment()).commitNow()
        return host
    }

    private fun FragmentActivity.eventTitles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.events_lasts)
        // Measure and layout run here because RecyclerView creates rows only during layout;
        // childCount then counts the rows that fit within 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // mapNotNull with safe calls skips any child that has no event_title view, so only event
        // rows are returned.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.event_title)?.text?.toString() }
    }

    @Test
    fun previewShowsTheNextThreeUpcomingEventsInDateOrder() {
        val host = showPreview()
        idleUntil { host.findViewById<RecyclerView>(R.id.events_lasts).adapter != null }

        // Three titles although the server holds more, ordered by start date.
        assertEquals(listOf("Antwerp Diamond Days", "Tucson Gem Show", "Hong Kong Jewellery Fair"), host.eventTitles())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.view_more).visibility)
    }

    @Test
    fun eventsAreReadFromTheDayCacheOnTheNextVisit() {
        val first = showPreview()
        idleUntil { first.findViewById<RecyclerView>(R.id.events_lasts).adapter != null }
        // Added only after the first visit has loaded, so it could reach the screen only through a
        // new request.
        server.api(EventsApiStandIn::class.java).add(
            EventsApiStandIn.Event("Added Later Expo", "Paris", LocalDate.now().plusDays(1), LocalDate.now().plusDays(2)))

        val second = showPreview()
        idleUntil { second.findViewById<RecyclerView>(R.id.events_lasts).adapter != null }

        // One GET across two visits: the second visit read the cached events, and a refetch would
        // make this count two.
        assertEquals(1, server.received().count { it == "GET /api/ObdevoEvents" })
        // The first row is still the one the first visit loaded.
        assertEquals("Antwerp Diamond Days", second.eventTitles().first())
    }

    @Test
    fun noUpcomingEventsShowsTheEmptyText() {
        // clear() empties the server's events, so the response lists none.
        server.api(EventsApiStandIn::class.java).clear()

        val host = showPreview()
        // The wait needs both the request and the list's parent shown, so the checks below don't
        // run between the request and the screen's update; the parent is a ViewParent and is cast
        // to View to read its visibility.
        idleUntil { server.received().contains("GET /api/ObdevoEvents") && host.findViewById<View>(R.id.events_lasts).parent.let { (it as View).visibility == View.VISIBLE } }

        assertTrue(host.eventTitles().isEmpty())
        // With no rows, tv_no_items is the visible text.
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.tv_no_items).visibility)
    }
}
