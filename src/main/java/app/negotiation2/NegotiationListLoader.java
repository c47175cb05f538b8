/*
 * Loads one page of negotiations for a NegotiationQuery and maps each to a TradeItemNegotiation.
 * fetch routes archived-only queries to fetchFeedPage and all others to fetchRecommendations. Both
 * results pass through identical mapping steps that rewrap the list from NegotiationListMapper
 * with the source response's errors and pagination.
 */
package app.negotiation2;

import app.core.startup.ValueToSingle;
import app.filters.NegotiationList;
import app.filters.NegotiationQuery;
import app.filters.TradeItemNegotiation;
import app.negotiation.BookApi;

import api.response.SingleResponse;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.ArrayList;

public class NegotiationListLoader
        implements ValueToSingle<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>, NegotiationQuery> {

    public final BookApi api;
    public final NegotiationListMapper mapper;

    public NegotiationListLoader(BookApi api, NegotiationListMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    public static NegotiationListLoader create(BookApi api, NegotiationListMapper mapper) {
        return new NegotiationListLoader(api, mapper);
    }

    @Override
    public Single<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> fetch(NegotiationQuery requestParams) {
        if (requestParams.isArchivedOnly()) {
            return loadArchived(requestParams);
        } else {
            return loadActive(requestParams);
        }
    }

    public final Single<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> loadArchived(NegotiationQuery requestParams) {
        return api.fetchFeedPage(requestParams)
                .map(this::mapArchivedPage);
    }

    /**
     * Uses a raw SingleResponse, so setData accepts the mapped list unchecked and map stays
     * assignable to the declared Single type. Unlike ArchivableOfferLoader, pagination is copied
     * from the outer response rather than from the payload. getData must be non-null for
     * getNegotiations to run.
     */
    private SingleResponse mapArchivedPage(SingleResponse<NegotiationList> singleResponse) throws Exception {
        SingleResponse response = new SingleResponse();
        response.setData(mapper.apply(singleResponse.getData().getNegotiations()));
        response.setErrors(singleResponse.getErrors());
        response.setPagination(singleResponse.getPagination());
        return response;
    }

    public final Single<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> loadActive(NegotiationQuery requestParams) {
        return api.fetchRecommendations(requestParams)
                .map(this::mapActivePage);
    }

    /**
     * Same mapping as mapArchivedPage; only the endpoint differs.
     */
    private SingleResponse mapActivePage(SingleResponse<NegotiationList> singleResponse) throws Exception {
        SingleResponse response = new SingleResponse();
        response.setData(mapper.apply(singleResponse.getData().getNegotiations()));
        response.setErrors(singleResponse.getErrors());
        response.setPagination(singleResponse.getPagination());
        return response;
    }
}
