/*
 * Immutable bundle of a TradeItemNegotiation, a NegotiationOffer, both with Serializable as the
 * type argument, and a PartyRole. Each getter returns the reference given to the constructor.
 */
package app.filters;

import java.io.Serializable;

public class OfferBundle {
    private final TradeItemNegotiation<Serializable> negotiation;
    private final NegotiationOffer<Serializable> offer;
    private final PartyRole offerType;

    public OfferBundle(TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer, PartyRole offerType) {
        this.negotiation = negotiation;
        this.offer = offer;
        this.offerType = offerType;
    }

    public TradeItemNegotiation<Serializable> getNegotiation() {
        return negotiation;
    }

    public NegotiationOffer<Serializable> getOffer() {
        return offer;
    }

    public PartyRole getOfferType() {
        return offerType;
    }
}
