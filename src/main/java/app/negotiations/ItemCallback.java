package app.negotiations;

import app.filters.TradeItemNegotiation;

import java.io.Serializable;

/**
 * The Trade Center host as a list row reaches it: open the chosen negotiation.
 */
public interface ItemCallback {

    void onItemAction(TradeItemNegotiation<Serializable> negotiation);
}
