/*
 * Loads one page of negotiation offers for a NegotiationQuery and flattens them into a single
 * list. fetch picks one of two endpoints by the query's archived-only flag. Both paths run the
 * response through the shared NegotiationFlattener. Each then rewraps it in a new SingleResponse
 * carrying the flattened list, the pagination of the inner BuyerGroupsResponse and the original
 * errors.
 */
package app.negotiation2;

import app.core.startup.ValueToSingle;
import app.filters.BuyerGroupsResponse;
import app.filters.NegotiationOffer;
import app.filters.NegotiationQuery;
import app.negotiation.BookApi;

import api.response.SingleResponse;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchivableOfferLoader
        implements ValueToSingle<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>, NegotiationQuery> {

    public final BookApi api;
    public final NegotiationFlattener mapper;

    public ArchivableOfferLoader(BookApi api,
                                 NegotiationFlattener mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    public static ArchivableOfferLoader create(BookApi api,
                                               NegotiationFlattener mapper) {
        return new ArchivableOfferLoader(api, mapper);
    }

    @Override
    public Single<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> fetch(NegotiationQuery page) {
        // Archived-only queries go to fetchSellerNegotiationsPageRef, all others to
        // fetchDownloads.
        return page.isArchivedOnly() ? loadArchived(page) : loadActive(page);
    }

    public final Single<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> loadArchived(NegotiationQuery page) {
        return api.fetchSellerNegotiationsPageRef(page)
                .map(this::mapArchivedPage);
    }

    /**
     * Declared with a raw SingleResponse so the method reference fits map's generic result; the
     * object returned is the typed one built here. Pagination is read from the data payload, not
     * the outer response, so getData must be non-null or the flattener call fails first.
     */
    private SingleResponse mapArchivedPage(SingleResponse<BuyerGroupsResponse> response) throws Exception {
        ArrayList<NegotiationOffer<Serializable>> mapped = mapper.apply(response.getData());
        SingleResponse<ArrayList<NegotiationOffer<Serializable>>> singleResponse = new SingleResponse<>();
        singleResponse.setData(mapped);
        singleResponse.setPagination(response.getData().getPagination());
        singleResponse.setErrors(response.getErrors());
        return singleResponse;
    }

    public final Single<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> loadActive(NegotiationQuery page) {
        return api.fetchDownloads(page)
                .map(this::mapActivePage);
    }

    /**
     * Same steps as mapArchivedPage; the two differ only in the endpoint that feeds them.
     */
    private SingleResponse mapActivePage(SingleResponse<BuyerGroupsResponse> response) throws Exception {
        ArrayList<NegotiationOffer<Serializable>> mapped = mapper.apply(response.getData());
        SingleResponse<ArrayList<NegotiationOffer<Serializable>>> singleResponse = new SingleResponse<>();
        singleResponse.setData(mapped);
        singleResponse.setPagination(response.getData().getPagination());
        singleResponse.setErrors(response.getErrors());
        return singleResponse;
    }
}
