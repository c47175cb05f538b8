/*
 * Display side for the events presenter: either a list of events or an empty state.
 */
package app.obdevo.events;

import events.EventItem;

import java.util.List;

public interface ObdevoEventsView {

    void showEvents(final List<EventItem> events);

    void showEmpty();
}
