/*
 * Lists what the presenter may ask of the seller's negotiation list screen: show or hide the
 * refreshing, connecting, error and empty states, change the listed negotiations (add, put,
 * remove, refresh), manage selection and the footer, and report search text, filter count, sort
 * order, delete dialogs and popup groups. Loading goes through loadNegotiations, which takes a
 * resource and returns an AutoLoadResponse over the same response type.
 */
package app.negotiations;

import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;
import app.trades.SortOrder;

import api.response.SingleResponse;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The seller's negotiation list as NegotiationListPresenter drives it (SellingFragment), written
 * from the presenter's calls and the fragment's overrides.
 */
public interface NegotiationsView {

    void hideRefreshing();

    void onItemAction(TradeItemNegotiation<Serializable> negotiation);

    void showRefreshing();

    void dismissSnackbarView();

    void showNoActivity(List<TradeItemNegotiation<Serializable>> negotiations);

    void showConnecting();

    AutoLoadResponse<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> loadNegotiations(Resource<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> resource);

    void setHasFooter(boolean hasFooter);

    void removeNegotiation(TradeItemNegotiation<Serializable> negotiation);

    void refreshData();

    void addNegotiations(List<TradeItemNegotiation<Serializable>> negotiations);

    void showError();

    void showDeleteTradesDialog(Set<Long> ids);

    void notifyFilterCount(int filtersApplied);

    void onSortOrderChanged(SortOrder sortOrder);

    void clearSelection();

    void resetSelection();

    void setSearchText(String text);

    /**
     * Unread counts are addressed by negotiation id rather than by object.
     */
    void applyUnreadCount(long negotiationId, int unreadMessageCount);

    void putNegotiation(TradeItemNegotiation<Serializable> negotiation);

    void showPopupGroups(List<SelectableGroup> groups);
}
