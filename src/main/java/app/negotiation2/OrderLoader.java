/*
 * Loads a DorneRex by id and query through FilterRepository and turns it into one OrderSummary. It
 * uses the same one-element BuyerGroupsResponse and BuyerGroupsMapper step as loading by id alone.
 */
package app.negotiation2;

import app.filters.DorneRex;
import app.filters.BuyerGroupsResponse;
import app.filters.NegotiationQuery;
import app.filters.OrderSummary;

import api.response.SingleResponse;

import app.core.startup.ValueToSingle;
import app.negotiation.FilterRepository;

import io.reactivex.Single;

import java.util.Collections;

public class OrderLoader implements ValueToSingle<OrderSummary, OrderLoader.OrderParams> {
    public final FilterRepository repository;
    public final BuyerGroupsMapper mapper;

    public OrderLoader(FilterRepository repository, BuyerGroupsMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public Single<OrderSummary> fetch(OrderParams params) {
        // Repository errors pass through the Single untouched; mapping runs only on success.
        return repository.loadOrder(params.id, params.query)
                .map(this::mapOrder);
    }

    private OrderSummary mapOrder(SingleResponse<DorneRex> response) throws Exception {
        // Wrapping the one DorneRex in a single-item list lets it go through BuyerGroupsMapper,
        // which takes a BuyerGroupsResponse.
        BuyerGroupsResponse buyerGroupsResponse = new BuyerGroupsResponse(Collections.singletonList(response.getData()));
        // Only the first mapped order is returned and any others are dropped; an empty orders list
        // makes get(0) throw.
        return mapper.apply(buyerGroupsResponse, 0).getOrders().get(0);
    }

    /**
     * Request inputs: the id and the NegotiationQuery forwarded to loadOrder.
     */
    public static class OrderParams {
        public final long id;
        public final NegotiationQuery query;

        public OrderParams(long id, NegotiationQuery query) {

            this.id = id;
            this.query = query;
        }
    }
}
