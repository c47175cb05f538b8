/*
 * Fetches one negotiation by id from FilterRepository's fetchUserStats and maps it to a
 * TradeItemNegotiation. The result is wrapped in a new SingleResponse that keeps the source's
 * errors and pagination.
 */
package app.negotiation2;

import app.core.startup.ValueToSingle;
import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;
import app.negotiation.FilterRepository;

import api.response.SingleResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;

public class PageLoader implements ValueToSingle<SingleResponse<TradeItemNegotiation<Serializable>>, Long> {

    public final FilterRepository api;
    public final Function<Negotiation, TradeItemNegotiation<Serializable>> mapper;

    public PageLoader(FilterRepository api,
                      Function<Negotiation, TradeItemNegotiation<Serializable>> mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public Single<SingleResponse<TradeItemNegotiation<Serializable>>> fetch(Long negotiationId) {
        return api.fetchUserStats(negotiationId).map(this::transformPage);
    }

    /**
     * Errors and pagination are copied before mapping; if the mapper throws, nothing is returned
     * and the exception ends the Single with an error. The raw return type lets this method
     * reference satisfy map.
     */
    private SingleResponse transformPage(SingleResponse<Negotiation> response) throws Exception {
        SingleResponse<TradeItemNegotiation<Serializable>> singleResponse = new SingleResponse<>();
        singleResponse.setErrors(response.getErrors());
        singleResponse.setPagination(response.getPagination());

        TradeItemNegotiation<Serializable> item = mapper.apply(response.getData());
        singleResponse.setData(item);
        return singleResponse;
    }
}
