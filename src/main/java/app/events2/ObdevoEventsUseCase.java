/*
 * Loads event groups from the repository and, for any filter other than ALL, cuts them so that at
 * most three inner events remain across all groups. The cut keeps the groups in order, truncates
 * the group that crosses the limit and drops every group after it, editing the response in place.
 */
package app.events2;

import io.reactivex.Single;

import api.response.SingleResponse;
import app.api.EventsRepository;
import app.core.startup.ValueToSingle;
import events.EventFilter;
import events.ObdevoEvent;
import events.ObdevoEventsData;

import java.util.ArrayList;
import java.util.List;

public class ObdevoEventsUseCase implements ValueToSingle<SingleResponse<ObdevoEventsData>, EventFilter> {

  public final EventsRepository eventsApi;

  public ObdevoEventsUseCase(EventsRepository eventsApi) {
    this.eventsApi = eventsApi;
  }

  /**
   * Example: groups of sizes 2, 2 and 1 become 2 and 1, and the third group is dropped; with sizes
   * 3 and 4 only the first survives. Empty groups met before the limit are kept. A truncated group
   * gets a subList view of its own list through setEvents.
   */
  public static SingleResponse<ObdevoEventsData> limitEvents(SingleResponse<ObdevoEventsData> singleResponse) throws Exception {
    ObdevoEventsData eventsData = singleResponse.getData();
    List<ObdevoEvent> events = eventsData.getObdevoEvents();
    List<ObdevoEvent> limitedEvents;
    limitedEvents = new ArrayList<>();
    int totalEvents = 0;

    for (ObdevoEvent event : events) {
      if (totalEvents >= 3) {
        break;
      }

      int eventSize = event.getEvents().size();
      if (totalEvents + eventSize > 3) {

        int remaining = 3 - totalEvents;
        //if remaining less then current event size than get slice from current event
        if (eventSize > remaining) {
          event.setEvents(event.getEvents().subList(0, remaining));
          totalEvents += remaining;
        } else {
          totalEvents += eventSize;
        }
      } else {
        totalEvents += eventSize;
      }

      limitedEvents.add(event);
    }
    //setting new filtered events list
    eventsData.setObdevoEvents(limitedEvents);
    return singleResponse;
  }

  @Override
  public Single<SingleResponse<ObdevoEventsData>> fetch(EventFilter eventFilter) {
    // ALL returns the repository Single untouched; every other filter maps a successful response
    // through limitEvents.
    if (eventFilter == EventFilter.ALL) {
      return eventsApi.fetchObdevoEvents();
    } else {
      return eventsApi.fetchObdevoEvents()
          .map(ObdevoEventsUseCase::limitEvents);
    }
  }

}
