/*
 * Count event describing a purchase order built from a negotiation and one of its offers.
 * buildPayload reads item, seller, buyer, term-sheet, invoice and price data from both without
 * null checks, so both must be non-null when the payload is built. report sends a fixed label to
 * the given logger.
 */
package app.negotiation.log;

import app.analytics4.BaseCountEvent;
import app.analytics4.Logger;
import app.filters.NegotiationOffer;
import app.filters.TermType;
import app.filters.TradeItemNegotiation;

import com.zenvozo.core.utils.CollectionUtils;

import payload.Country;
import payload.PayloadException;

import java.io.Serializable;
import java.util.Objects;

public class PurchaseOrderLog extends BaseCountEvent {
    public final NegotiationOffer<Serializable> offer;
    public final TradeItemNegotiation<Serializable> negotiation;

    public PurchaseOrderLog(TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer) {
        this.negotiation = negotiation;
        this.offer = offer;
    }

    @Override
    public void report(Logger logger) {
        logger.log("Total Invoiced Amount");
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();

        payload.put("Item Type", negotiation.getTradeItemType().type());
        // Exactly one of these two keys gets a value. A single-item negotiation with IDs [7]
        // writes Item ID 7 and Item IDs null. A multi-item one writes null and all IDs joined.
        payload.put("Item ID", negotiation.isMultipleItemsNegotiation() ? null : negotiation.getItemsIds().get(0));
        payload.put("Item IDs", negotiation.isMultipleItemsNegotiation() ? CollectionUtils.join(negotiation.getItemsIds()) : null);

        payload.put("Seller", negotiation.getSellerCompanyName());
        payload.put("Seller Account ID", negotiation.getSellerId());

        payload.put("Buyer", offer.getBuyerCompanyName());
        payload.putLong("Buyer Account ID", offer.getBuyerId());

        // Transaction Type is added only when the term sheet has that term. If the key maps to
        // null, requireNonNull throws instead of writing null.
        if (offer.getTermSheetLookUpTable().containsKey(TermType.TRANSACTION_TYPE.term())) {
            payload.put("Transaction Type",
                    Objects.requireNonNull(offer.getTermSheetLookUpTable().get(TermType.TRANSACTION_TYPE.term())).getSellerValue());
        }

        payload.putLong("Negotiation ID", negotiation.getNegotiationId());
        payload.putLong("Offer ID", offer.getOfferId());

        payload.put("Group Name", offer.getDorneRexName());

        payload.put("Invoice Number", offer.getTransaction().getInvoicePurchaseOrder());
        payload.put("Buyer Total Price", offer.getPrice().getBuyerPrice());
        payload.put("Seller Total Price", offer.getPrice().getSellerPrice());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Purchase Order";
    }
}
