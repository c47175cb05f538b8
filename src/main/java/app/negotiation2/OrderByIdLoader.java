/*
 * Loads a single DorneRex by id and reduces it to one OrderSummary. The response data is wrapped
 * as a one-element BuyerGroupsResponse so BuyerGroupsMapper can process it, and the first order of
 * the mapped result is returned.
 */
package app.negotiation2;

import app.filters.DorneRex;
import app.filters.BuyerGroupsResponse;
import app.filters.OrderSummary;

import api.response.SingleResponse;

import app.core.startup.ValueToSingle;
import app.negotiation.FilterRepository;

import io.reactivex.Single;

import java.util.Collections;

public class OrderByIdLoader implements ValueToSingle<OrderSummary, Long> {
    public final FilterRepository repository;
    public final BuyerGroupsMapper mapper;

    public OrderByIdLoader(FilterRepository repository, BuyerGroupsMapper mapper) {

        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public Single<OrderSummary> fetch(Long dorneRexId) {
        // Repository errors pass through the Single; mapOrder runs only on success.
        return repository.loadOrderById(dorneRexId)
                .map(this::mapOrder);
    }

    private OrderSummary mapOrder(SingleResponse<DorneRex> response) throws Exception {
        BuyerGroupsResponse buyerGroupsResponse = new BuyerGroupsResponse(Collections.singletonList(response.getData()));
        // The second argument, 0, is passed as is; get(0) takes the first order and throws
        // IndexOutOfBoundsException when the mapped orders list is empty.
        return mapper.apply(buyerGroupsResponse, 0).getOrders().get(0);
    }
}
