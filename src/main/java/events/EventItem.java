/*
 * Holds one event's name, place and start and end dates, set once in the constructor and read
 * through getters. It also carries a firstEventInThePeriod flag that whoever builds the list sets
 * through its setter.
 */
package events;

import java.io.Serializable;
import java.util.Date;

/**
 * One industry event: its name, place and dates; firstEventInThePeriod marks the first event of
 * its month in a list.
 */
public class EventItem implements Serializable {

    private String eventName;
    private String location;
    private Date startsOn;
    private Date endsOn;
    /**
     * transient keeps the flag out of serialization, so a deserialized item reads false until the
     * flag is set again.
     */
    private transient boolean firstEventInThePeriod;

    /**
     * The flag is not a parameter, so it starts false until setFirstEventInThePeriod is called.
     */
    public EventItem(String eventName, String location, Date startsOn, Date endsOn) {
        this.eventName = eventName;
        this.location = location;
        this.startsOn = startsOn;
        this.endsOn = endsOn;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this item too. The same holds
     * for getEndsOn.
     */
    public Date getStartsOn() {
        return startsOn;
    }

    public Date getEndsOn() {
        return endsOn;
    }

    public boolean isFirstEventInThePeriod() {
        return firstEventInThePeriod;
    }

    public void setFirstEventInThePeriod(boolean firstEventInThePeriod) {
        this.firstEventInThePeriod = firstEventInThePeriod;
    }
}
