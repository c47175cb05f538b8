package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.NegotiationItem;
import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;

import e40.b_2;
import e40.c_2;

import java.io.Serializable;

/**
 * Records removal of one item from an offer.
 */
public class DeleteItemInOfferEntry implements TrackedEvent {
    public final TradeItemNegotiation<Serializable> negotiation;
    public final NegotiationOffer<Serializable> offer;
    public final String performedBy;
    public final String itemId;

    public DeleteItemInOfferEntry(TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer, String performedBy, String itemId) {
        this.negotiation = negotiation;
        this.offer = offer;
        this.performedBy = performedBy;
        this.itemId = itemId;
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();

        // Item type is taken from the first negotiation item, so the negotiation must have at
        // least one item; an empty list throws.
        payload.G("Item Type", ((NegotiationItem) negotiation.getItems().get(0)).getType());
        // The logged id is the caller's itemId, which need not match the first item used for the
        // type.
        payload.G("Item ID", itemId);
        payload.G("Performed by", performedBy);

        payload.G("Seller", negotiation.getSellerCompanyName());
        payload.G("Seller Account ID", negotiation.getSellerId());
        payload.F("Negotiation ID", negotiation.getNegotiationId());
        // Without an offer only the seller and negotiation fields are sent.
        if (offer != null) {
            payload.F("Buyer Account ID", offer.getBuyerId());
            payload.G("Buyer", offer.getBuyerCompanyName());
            payload.F("Offer ID", offer.getOfferId());
        }

        return payload;
    }

    @Override
    public String getEventName() {
        return "Delete Item in Offer";
    }
}
