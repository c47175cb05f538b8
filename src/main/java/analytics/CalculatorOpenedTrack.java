/*
 * Counts an opening of the calculator from an item page: report writes a fixed count line to the
 * given logger, and buildPayload returns an empty payload.
 */
package analytics;

import payload.Country;
import app.analytics4.BaseCountEvent;
import app.analytics4.Logger;

public class CalculatorOpenedTrack extends BaseCountEvent {

    @Override
    public void report(Logger logger) {
        logger.log("Count Calculator Opened");
    }

    @Override
    public Country buildPayload() {
        return new Country();
    }

    @Override
    public String getEventName() {
        return "Calculator from Item Page";
    }
}
