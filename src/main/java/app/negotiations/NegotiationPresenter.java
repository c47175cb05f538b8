/*
 * Lists the presenter calls the seller's negotiation list relies on: filtering, sorting and bulk
 * actions, opening a negotiation, marking it read or unread, removing and deleting negotiations,
 * clearing the buyer selection and following the screen's resume and pause.
 */
package app.negotiations;

import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;
import app.trades.SortOrder;
import app.trades.TradesFilters;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * What the Selling tab asks of its list presenter (NegotiationListPresenter), written from the
 * fragment's calls.
 */
public interface NegotiationPresenter {

    void applyFilter(TradesFilters filter);

    void applyBulkAction(List<SelectableGroup> actions, Set<Long> checked);

    void openNegotiation(TradeItemNegotiation<Serializable> negotiation);

    void markAsReadIfUnread(TradeItemNegotiation<Serializable> negotiation);

    void markAsUnreadIfRead(TradeItemNegotiation<Serializable> negotiation);

    void onNegotiationRemoved(TradeItemNegotiation<Serializable> negotiation);

    void onDeleteRequested(Set<Long> checked);

    void clearBuyerSelection();

    void onResume();

    void onPause();

    TradesFilters getFilter();

    SortOrder getSortOrder();

    void setSortOrder(SortOrder sortOrder);
}
