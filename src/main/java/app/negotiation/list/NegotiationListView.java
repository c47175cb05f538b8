/*
 * Display operations for a list screen: show the offers or the negotiations, set the unread count
 * for one negotiation by ID, or show an error for either list.
 */
package app.negotiation.list;

import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;
import java.util.List;

public interface NegotiationListView {
    void showOffers(List<NegotiationOffer<Serializable>> negotiationOffers);

    void showNegotiations(List<TradeItemNegotiation<Serializable>> negotiations);

    void setUnreadCount(long negotiationId, int unreadCount);

    void showNegotiationsError();

    void showOffersError();
}
