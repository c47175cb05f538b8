/*
 * Declares the local half of the negotiation data layer on top of BookApi. It covers synchronous
 * getters and setters for stored lists of SelectableGroup filters, a Completable write and a
 * Single read of a BuyerAccount filter, and Single-returning loads of cached negotiations, buyer
 * groups and offers chosen by a NegotiationQuery.
 */
package app.negotiation;

import app.filters.BuyerAccount;
import app.filters.BuyerGroupsResponse;
import app.filters.Negotiation;
import app.filters.NegotiationList;
import app.filters.NegotiationQuery;
import app.filters.Offer;
import app.filters.SelectableGroup;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface FilterRepository extends BookApi {

    /**
     * Unlike the Single-returning loads below, the filter getters and savers return plain values,
     * so they run on whichever thread calls them.
     */
    List<SelectableGroup> getNegotiationOfferFilters();

    Completable saveSellingBuyerFilter(BuyerAccount filter);

    Single<BuyerGroupsResponse> loadBuyerNegotiationsLocal(NegotiationQuery query);

    void saveOrderOffersFilters(List<SelectableGroup> orderFilterList);

    Single<NegotiationList> loadNegotiationsLocalSingle(NegotiationQuery query);

    Single<NegotiationList> loadOffersByGroupLocal(long groupId, NegotiationQuery query);

    void saveGroupFilters(List<SelectableGroup> groupFilterList);

    void saveNegotiationOfferFilters(List<SelectableGroup> negotiationFilterList);

    Single<BuyerAccount> getSellingBuyerFilter();

    List<SelectableGroup> getOrderOffersFilters();

    List<SelectableGroup> getGroupFilters();

    Single<List<Negotiation>> loadOffersLocal(NegotiationQuery query);

    Single<List<Offer>> loadOffersByNegotiationLocal(long negotiationId, NegotiationQuery query);
}
