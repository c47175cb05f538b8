/*
 * Turns a BuyerGroupsResponse plus an unread total into an OrdersPage. Each DorneRex buyer group
 * is mapped to one OrderSummary through OrderSummaryMapper, keeping group order.
 */
package app.negotiation2;

import app.filters.DorneRex;
import app.filters.BuyerGroupsResponse;
import app.filters.OrderSummary;
import app.filters.OrdersPage;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class BuyerGroupsMapper implements BiFunction<BuyerGroupsResponse, Integer, OrdersPage> {

    public final OrderSummaryMapper groupMapper;

    public BuyerGroupsMapper(OrderSummaryMapper groupMapper) {
        this.groupMapper = groupMapper;
    }

    @Override
    public OrdersPage apply(BuyerGroupsResponse filterNegotiationsResponse,
                                                      Integer totalUnread) {
        List<OrderSummary> list = new ArrayList<>();
        for (DorneRex group : filterNegotiationsResponse.getBuyerGroups()) {
            list.add(groupMapper.apply(group));
        }
        // A null unread total becomes 0, so the page never holds a null count; a total of 4 passes
        // through as 4.
        return new OrdersPage(list, totalUnread == null ? 0 : totalUnread);
    }
}
