/*
 * Declares what the presenter of a paged, selectable offer list must handle. That covers tab and
 * page switching, refresh and reload, loading more offers at the end of a scroll, and appending or
 * replacing loaded offers. It also covers sort order, the filter screen, bulk selection, and
 * updates to a single offer.
 */
package negotiation.list;

import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;

import app.trades.SortOrder;

import api.response.SingleResponse;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface OffersPresenter {
    void onPageSelected(int pos);

    void refreshOffers();

    void reload();

    void showList(List<SelectableGroup> offers);

    void onRefresh();

    void onTabChanged(int position);

    /**
     * Takes a loaded response wrapped in a Resource and returns it as an AutoLoadResponse for the
     * list's loading mechanism.
     */
    AutoLoadResponse<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> loadOffers(Resource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> response);

    void setLoading(boolean loading);

    void setSort(SortOrder order);

    void onScrollEnd();

    void clearSelection();

    void addOffers(List<NegotiationOffer<Serializable>> body);

    void selectAll();

    void deselectAll();

    void showFilter();

    void onOfferChanged(NegotiationOffer<Serializable> offer);

    void replaceOffers(List<NegotiationOffer<Serializable>> body);

    void onOfferUpdated(NegotiationOffer<Serializable> offer, Negotiation negotiation);

    void resetSelection();
}
