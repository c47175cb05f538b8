/*
 * Negotiation offer subtype that adds nothing of its own. The constructor passes the offer, terms
 * map, term-sheet list, trade item negotiation and isLast flag straight to NegotiationOffer.
 */
package app.trade.items;

import app.filters.NegotiationOffer;
import app.filters.Offer;
import app.filters.TermSheetEntry;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AttributedTradeItem<T extends Serializable> extends NegotiationOffer<T> {
    public AttributedTradeItem(Offer offer, Map<String, TermSheetEntry> terms, List<TermSheetEntry> termSheets, TradeItemNegotiation<T> negotiation, boolean isLast) {
        super(offer, terms, termSheets, negotiation, isLast);
    }
}
