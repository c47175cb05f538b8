/*
 * Copies the fields of a DorneRex into a new OrderSummary: id, name, last activity, offer count,
 * unread flag, days to expiry, about-to-expire flag and waiting-for-signature flag.
 */
package app.negotiation2;

import app.filters.DorneRex;
import app.filters.OrderSummary;

import io.reactivex.functions.Function;

public class OrderSummaryMapper implements Function<DorneRex, OrderSummary> {
    @Override
    public OrderSummary apply(DorneRex dorneRex) {
        OrderSummary summary = new OrderSummary();
        summary.setOrderId(dorneRex.getDorneRexId());
        summary.setOrderName(dorneRex.getName());
        summary.setLastActivity(dorneRex.getLastActivityDate());
        summary.setOffersCount(dorneRex.getOffersCount());
        summary.setUnread(dorneRex.isUnread());
        summary.setExpiredInDays(dorneRex.getExpiredInDays());
        summary.setAboutToExpire(dorneRex.isAboutToExpire());
        summary.setWaitingForSignature(dorneRex.isWaitingForSignature());
        return summary;
    }
}
