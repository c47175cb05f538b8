/*
 * Lists upcoming events in a recycler view, or shows an empty text when there are none.
 * EventsPresenter loads the events and calls back showEvents or showEmpty through EventsView. The
 * presenter is created and told to load in onCreate, and cleared in onDestroy before the activity
 * goes away.
 */
package com.zenvozo.events.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.SimpleListAdapter
import app.events.di.EventModule
import com.zenvozo.events.R
import events.EventItem
import events.EventsPresenter
import events.EventsView
import events2.UpcomingEventViewHolder

/**
 * The industry events calendar (route "events", the events preview's View more): every event not
 * yet ended, by start date, as EventsPresenter loads them; an empty text when there are none.
 */
class EventsActivity : AppCompatActivity(), EventsView {

    private lateinit var presenter: EventsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events)
        // The presenter gets this screen as its view and a controller built from EventModule;
        // loading starts at once, so a callback can arrive any time afterwards.
        presenter = EventsPresenter(this, EventModule.createEventController(this))
        presenter.loadEvents()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the presenter lets go of this screen before the
        // activity is torn down.
        presenter.clear()
        super.onDestroy()
    }

    override fun showEvents(events: List<EventItem>) {
        findViewById<View>(R.id.tv_no_items).visibility = View.GONE
        // Each call builds a new adapter over the given list. The rows' click handler does
        // nothing, so events are view-only here.
        findViewById<RecyclerView>(R.id.events_list).adapter = SimpleListAdapter(events) { parent, _ ->
            UpcomingEventViewHolder(layoutInflater, parent) { _, _ -> }
        }
    }

    override fun showEmpty() {
        // Only shows the empty text; a list set by an earlier showEvents is left in place.
        findViewById<View>(R.id.tv_no_items).visibility = View.VISIBLE
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, EventsActivity::class.java)
    }
}
