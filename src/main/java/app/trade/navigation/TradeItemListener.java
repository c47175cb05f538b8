/*
 * Callback receiving a chosen trade-item negotiation, its associated offer and whether it is
 * marked unread.
 */
package app.trade.navigation;

import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;

public interface TradeItemListener {
    void onTradeItemSelected(TradeItemNegotiation<Serializable> tradeItemNegotiation,
                             NegotiationOffer<Serializable> associatedOffer,
                             boolean isUnread);
}
