package app.analytics4;

import payload.Country;
import payload.PayloadException;

/**
 * Simple tracking event.
 */
public interface TrackedEvent {

    /**
     * Name used both as the tracked event key and as the count key.
     */
    String getEventName();

    /**
     * Builds the properties sent with the event; a build failure is reported through
     * PayloadException.
     */
    Country buildPayload() throws PayloadException;
}
