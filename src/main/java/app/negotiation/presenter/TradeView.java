/*
 * Callbacks a presenter drives on the negotiation screen. They cover removal and read-state
 * results, errors, the offer list and its paging, filters, the selected negotiation, a summary
 * header, and loading and refresh indicators.
 */
package app.negotiation.presenter;

import api.response.SingleResponse;
import app.filters.ItemType;
import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
   Interface of the trade center negotiation screen
*/
public interface TradeView {

    void onOfferRemoved(int position);

    void onMarkedRead();

    void onMarkedUnread();

    void showError();

    void notifyDataChanged();

    /**
     * Turns loading of further pages on or off, based on whether more offers remain.
     */
    void setPaginationEnabled(boolean canLoadMore);

    void showOffers(List<NegotiationOffer<Serializable>> data);

    void showOffer(NegotiationOffer<Serializable> offer);

    void showFilters(List<SelectableGroup> data);

    void showNegotiation(TradeItemNegotiation<Serializable> negotiation);

    /**
     * Totals are boxed Doubles, so the view must handle null when a size or price is missing.
     */
    void showMultipleItemsSummary(int itemCount, ItemType itemType, Double totalSize, Double totalPrice);

    void showItemIcon(String iconUrl, String iconText);

    void showTradeItemTitle(String title);

    void showStatusAndCount(String status, int count);

    /**
     * Adds a further page of offers after the existing ones instead of replacing the list as
     * showOffers does.
     */
    void appendOffers(List<NegotiationOffer<Serializable>> range);

    void showSelectedOffer(NegotiationOffer<Serializable> data);

    void showLoading();

    void hideLoading();

    /**
     * Separate from hideLoading, so a pull-to-refresh indicator can be cleared on its own.
     */
    void hideRefreshing();

    /**
     * Takes the paged offer source and returns an auto-loading response over the same
     * SingleResponse of offer lists, letting the view control page requests.
     */
    AutoLoadResponse<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> paginate(Resource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> negotiationOfferController);
}
