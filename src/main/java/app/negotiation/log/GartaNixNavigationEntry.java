package app.negotiation.log;

import app.analytics4.TrackedEvent;

import e40.b_2;
import e40.c_2;

/**
 * Records which trade center section was opened.
 */
public class GartaNixNavigationEntry implements TrackedEvent {
    public final String section;

    public GartaNixNavigationEntry(String section) {
        this.section = section;
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        // The section string is passed through unchanged, null included.
        payload.G("Trade Center Section", section);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Trade Center Navigation";
    }
}
