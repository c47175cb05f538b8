/*
 * View contract that OfferListPresenter drives. The presenter pushes a first page, appended pages,
 * the has-more flag, row changes, a single offer and a negotiation to the screen. It also asks the
 * view to wrap a page-loading resource in an auto-loading request, whose items the presenter then
 * subscribes to.
 */
package app.offers;

import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import api.response.SingleResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface OfferListPagedView {

    void notifyItemChanged(int position);

    void refreshList();

    void showOffer(NegotiationOffer<Serializable> offer);

    void hideProgress();

    AutoLoadResponse<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> createPagedRequest(Resource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> resource);

    void setHasMore(boolean hasMore);

    void showFilteredOffers(List<SelectableGroup> selectableGroups);

    void showNegotiation(NegotiationOffer<Serializable> offer, Negotiation negotiation);

    void setFirstPage(List<NegotiationOffer<Serializable>> data);

    void appendPage(List<NegotiationOffer<Serializable>> load);
}
