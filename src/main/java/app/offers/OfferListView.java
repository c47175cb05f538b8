/*
 * Actions a screen forwards to the offer-list presenter: opening an offer, changing filters,
 * changing read state, updating status, resuming and hiding loading. OfferListPresenter implements
 * it.
 */
package app.offers;

import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;

import java.io.Serializable;
import java.util.List;

public interface OfferListView {

    void hideLoading();

    void openOffer(NegotiationOffer<Serializable> offer);

    void applyFilters(List<SelectableGroup> selectedFilters);

    void appendOffers(List<SelectableGroup> filters);

    void markRead(NegotiationOffer<Serializable> offer);

    void markUnread(NegotiationOffer<Serializable> selectedOffer);

    void updateOfferStatus(NegotiationOffer<Serializable> selectedOffer, int statusId);

    void onResume();
}
