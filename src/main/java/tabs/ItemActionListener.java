package tabs;

import app.filters.TradeItemNegotiation;

import java.io.Serializable;

/**
 * Row actions of a negotiation in the Selling list: mark it read or unread.
 */
public interface ItemActionListener {

    void onMarkUnread(TradeItemNegotiation<Serializable> negotiation);

    void onMarkRead(TradeItemNegotiation<Serializable> negotiation);
}
