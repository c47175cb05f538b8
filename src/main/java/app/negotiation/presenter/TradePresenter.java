/*
 * Actions the negotiation screen forwards to its presenter: lifecycle hooks, read-state changes,
 * removal, selection, filter save and apply, and refresh. Offers are typed
 * NegotiationOffer<Serializable> throughout.
 */
package app.negotiation.presenter;

import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;
import java.util.List;

/**
 * Presenter of the trade center negotiation screen
 */

public interface TradePresenter {

    void onResume();

    void clearSubscriptions();

    void saveFilters(List<SelectableGroup> filters);

    void markUnread(NegotiationOffer<Serializable> Offer);

    void markRead(NegotiationOffer<Serializable> Offer);

    /**
     * The position travels with the item so the view can update the matching row, as
     * TradeView.onOfferRemoved takes a position.
     */
    void removeOffer(NegotiationOffer<Serializable> item, int position);

    void selectNegotiation(NegotiationOffer<Serializable> item, TradeItemNegotiation<Serializable> negotiation);

    void applyFilters(List<SelectableGroup> data);

    void refreshOffers();
}
