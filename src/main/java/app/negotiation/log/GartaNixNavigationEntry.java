/*
 * Logs a "Trade Center Navigation" event whose only property is the section string passed in.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import payload.PayloadException;
import payload.Country;

public class GartaNixNavigationEntry implements TrackedEvent {
    public final String section;

    public GartaNixNavigationEntry(String section) {
        this.section = section;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        // The section is passed through unchanged. The payload carries no user, item or company
        // data.
        payload.put("Trade Center Section", section);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Trade Center Navigation";
    }
}
