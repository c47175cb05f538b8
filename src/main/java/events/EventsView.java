/*
 * Display targets for the loaded events or for the empty state.
 */
package events;


import java.util.List;

public interface EventsView {

    void showEvents(List<EventItem> events);

    void showEmpty();
}
