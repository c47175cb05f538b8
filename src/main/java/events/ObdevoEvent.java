package events;

import java.io.Serializable;
import java.util.List;

/**
 * A group of events as the back end sends them.
 */
public class ObdevoEvent implements Serializable {

    private List<EventItem> events;

    public ObdevoEvent(List<EventItem> events) {
        this.events = events;
    }

    public List<EventItem> getEvents() {
        return events;
    }

    public void setEvents(List<EventItem> events) {
        this.events = events;
    }
}
