/*
 * Drives the events preview into the full events screen and checks that screen's list. The preview
 * fragment is hosted in a bare activity, and a tap on View more is captured as an intent. That
 * intent then builds EventsActivity, whose rows are read after a forced layout. setUp starts the
 * local backend, clears the events service singleton and deletes the on-disk events file, so
 * nothing from an earlier test is reused.
 */
package content

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.RemoteEventsRepository
import com.zenvozo.R
import com.zenvozo.events.list.EventsActivity
import com.zenvozo.events.preview.EventsPreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration

/** The events preview's View more opens the calendar (route "events"): every event not yet ended, by start. */
@RunWith(RobolectricTestRunner::class)
class EventsCalendarTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        RemoteEventsRepository.instance = null
        // delete() just returns false when the file is absent, so a first run needs no existence
        // check.
        File(context.filesDir, "EventsFromRetrofit").delete()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun viewMoreListsAllUpcomingEvents() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, EventsPreviewFragment()).commitNow()
        // The wait ends once the preview list has an adapter, and only then is the button tapped.
        idleUntil { host.findViewById<RecyclerView>(R.id.events_lasts).adapter != null }

        // The button ignores a tap within half a second of the clock's start, as it does a second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.findViewById<View>(R.id.view_more).performClick()
        // The shadow hands back the activity intent the click started; if nothing was started it
        // is null and component!! throws.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, intent.component!!.className)

        // Building the screen from the captured intent passes it whatever the preview put into
        // that intent.
        val calendar = Robolectric.buildActivity(EventsActivity::class.java, intent).setup().get()
        val list = calendar.findViewById<RecyclerView>(R.id.events_list)
        idleUntil { list.adapter != null }
        // A RecyclerView creates item views only in a layout pass, so it is measured at exactly
        // 1080 wide and at most 4000 high, then laid out; childCount then covers the rows that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.event_title).text.toString() }
        // The preview shows three titles; here there are four, so this screen is not capped at
        // three.
        assertEquals(listOf("Antwerp Diamond Days", "Tucson Gem Show", "Hong Kong Jewellery Fair", "Mumbai Gem Week"), titles)
    }
}
