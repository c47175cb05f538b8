package tabs;

import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;

/**
 * Passed up from a Trade Center tab to its host: an opened offer with its negotiation, and a pull
 * to refresh.
 */
public interface TradeTabsListener {

    void forwardResult(PartyRole partyRole, Offer offer, Negotiation negotiation);

    void onRefresh();
}
