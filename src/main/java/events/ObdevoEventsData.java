/*
 * Carries the events answer as a list of event groups, each holding its EventItems.
 */
package events;

import java.io.Serializable;
import java.util.List;

/**
 * The events answer: the groups of upcoming events.
 */
public class ObdevoEventsData implements Serializable {

    private List<ObdevoEvent> obdevoEvents;

    public ObdevoEventsData(List<ObdevoEvent> obdevoEvents) {
        this.obdevoEvents = obdevoEvents;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<ObdevoEvent> getObdevoEvents() {
        return obdevoEvents;
    }

    public void setObdevoEvents(List<ObdevoEvent> obdevoEvents) {
        this.obdevoEvents = obdevoEvents;
    }
}
