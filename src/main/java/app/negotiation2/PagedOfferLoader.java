/*
 * Fetches a page of buyer groups through fetchLibrary and converts it with BuyerGroupsMapper into
 * an OrdersPage. The page is wrapped in a new SingleResponse with the payload's pagination and the
 * response's errors.
 */
package app.negotiation2;

import app.core.startup.ValueToSingle;
import app.filters.BuyerGroupsResponse;
import app.filters.NegotiationQuery;
import app.filters.OrdersPage;
import app.negotiation.BookApi;

import api.response.SingleResponse;

import io.reactivex.Single;

public class PagedOfferLoader implements ValueToSingle<SingleResponse<OrdersPage>, NegotiationQuery> {

    public final BookApi api;
    public final BuyerGroupsMapper transformer;

    public PagedOfferLoader(BookApi api, BuyerGroupsMapper transformer) {
        this.api = api;
        this.transformer = transformer;
    }

    @Override
    public Single<SingleResponse<OrdersPage>> fetch(NegotiationQuery page) {
        return api.fetchLibrary(page)
                .map(this::transformPage);
    }

    private SingleResponse transformPage(SingleResponse<BuyerGroupsResponse> response) throws Exception {
        BuyerGroupsResponse data = response.getData();
        // The unread total comes from the same payload, and a null total becomes 0 inside
        // BuyerGroupsMapper. Here data and response.getData() are the same object.
        OrdersPage filterNegotiationsSummary = transformer.apply(response.getData(), data.getTotalUnread());
        SingleResponse<OrdersPage> explorePage = new SingleResponse<>();

        explorePage.setData(filterNegotiationsSummary);
        explorePage.setPagination(response.getData().getPagination());
        explorePage.setErrors(response.getErrors());
        return explorePage;
    }
}
