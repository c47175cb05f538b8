/*
 * Counts a search of a given type: report logs a count line with the type appended, and the
 * "Search" event payload carries the same type under Search_Type.
 */
package analytics;

import payload.Country;
import payload.PayloadException;
import app.analytics4.BaseCountEvent;
import app.analytics4.Logger;

public class SearchTrack extends BaseCountEvent {
    public final String searchType;

    public SearchTrack(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public void report(Logger logger) {
        // For example, type "Advanced" logs "Count Search - Advanced".
        logger.log("Count Search - " + searchType);
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        country.put("Search_Type", searchType);
        return country;
    }

    @Override
    public String getEventName() {
        return "Search";
    }
}
