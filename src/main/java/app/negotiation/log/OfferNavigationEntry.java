package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.NegotiationOffer;
import app.filters.PartyRole;
import app.filters.TermType;
import app.filters.TradeItemNegotiation;

import e40.b_2;
import e40.c_2;

import java.io.Serializable;

/**
 * Records navigation within an offer, with the offer's parties and ids.
 */
public class OfferNavigationEntry implements TrackedEvent {
    public final String section;
    public final TradeItemNegotiation<Serializable> negotiation;
    public final NegotiationOffer<Serializable> offer;
    public final PartyRole performer;

    public OfferNavigationEntry(String section, TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer, PartyRole performer) {
        this.section = section;
        this.negotiation = negotiation;
        this.offer = offer;
        this.performer = performer;
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Offer Section", section);
        payload.G("Performed by", performer.toString());

        payload.G("Seller", negotiation.getSellerCompanyName());
        payload.G("Seller Account ID", negotiation.getSellerId());
        payload.G("Buyer", offer.getBuyerCompanyName());
        payload.F("Buyer Account ID", offer.getBuyerId());

        // Transaction type is included only when the term sheet has it, using the seller's value.
        if (offer.getTermSheetLookUpTable().containsKey(TermType.TRANSACTION_TYPE.term())) {
            payload.G(
                    "Transaction Type",
                    offer.getTermSheetLookUpTable().get(TermType.TRANSACTION_TYPE.term()).getSellerValue()
            );
        }

        payload.F("Negotiation ID", negotiation.getNegotiationId());
        payload.F("Offer ID", offer.getOfferId());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Offer Navigation";
    }
}
