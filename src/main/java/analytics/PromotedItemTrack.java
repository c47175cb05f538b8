/*
 * Records an analytics event for a promoted diamond under a fixed event name. buildPayload copies
 * the diamond ID, its seller's account ID and the source string given by the caller into a new
 * payload.
 */
package analytics;

import com.zenvozo.diamonds.api.data.models.Diamond;
import payload.Country;
import payload.PayloadException;
import app.analytics4.BaseCountEvent;

public class PromotedItemTrack extends BaseCountEvent {

    public final Diamond diamond;
    public final String source;

    public PromotedItemTrack(Diamond diamond, String source) {
        this.diamond = diamond;
        this.source = source;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        country.put("DiamondID", diamond.getDiamondID());
        country.put("Seller Account ID", diamond.getSeller().getAccountID());
        country.put("Source", source);
        return country;
    }

    @Override
    public String getEventName() {
        return "Promoted Item Track";
    }
}
