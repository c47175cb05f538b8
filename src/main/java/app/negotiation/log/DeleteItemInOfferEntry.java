/*
 * Builds a "Delete Item in Offer" event. It names the removed item by a caller-supplied ID string,
 * together with the negotiation's seller data. Buyer and offer fields are added only when an offer
 * is given; the negotiation is always required.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.NegotiationItem;
import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;

import payload.PayloadException;
import payload.Country;

import java.io.Serializable;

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
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();

        // The type of the negotiation's first item, cast to NegotiationItem, stands for the whole
        // negotiation. An empty items list makes get(0) throw IndexOutOfBoundsException.
        payload.put("Item Type", ((NegotiationItem) negotiation.getItems().get(0)).getType());
        // The item ID is the caller's string, not one taken from the negotiation's items.
        payload.put("Item ID", itemId);
        payload.put("Performed by", performedBy);

        payload.put("Seller", negotiation.getSellerCompanyName());
        payload.put("Seller Account ID", negotiation.getSellerId());
        payload.put("Negotiation ID", negotiation.getNegotiationId());
        // With a null offer, only the item, performer, seller and negotiation fields are logged.
        if (offer != null) {
            payload.put("Buyer Account ID", offer.getBuyerId());
            payload.put("Buyer", offer.getBuyerCompanyName());
            payload.put("Offer ID", offer.getOfferId());
        }

        return payload;
    }

    @Override
    public String getEventName() {
        return "Delete Item in Offer";
    }
}
