/*
 * Declares what the offer list screen does for its presenter: it shows offers or an empty state,
 * keeps sort, filter and selected ids, and reacts when an offer is deleted, moved, marked read or
 * selected.
 */
package negotiation.list;

import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;

import app.trades.SortOrder;
import app.trades.TradesFilters;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public interface OffersView {
    void setSortOrder(SortOrder order);

    void onOfferDeleted(NegotiationOffer<Serializable> offer);

    /**
     * Offers come grouped, with the ids of new and promoted offers passed in separate sets.
     */
    void showOffers(List<SelectableGroup> offers, Set<Long> newIds, Set<Long> promotedIds);

    void showEmptyState();

    void onOfferSelected(NegotiationOffer<Serializable> offer);

    void setFilter(TradesFilters filters);

    void onResume();

    TradesFilters getFilter();

    SortOrder getSort();

    void setSelectedIds(Set<Long> selectedIds);

    void onOfferMarkRead(NegotiationOffer<Serializable> offer);

    void onOfferMoved(NegotiationOffer<Serializable> offer, int pos);
}
