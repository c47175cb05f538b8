/*
 * Builds an "Offer Navigation" event for moving between sections of an offer. It is tagged with
 * the acting party role, both companies, the transaction type if the offer's term sheet has one,
 * and the negotiation and offer IDs. Seller fields come from the separate negotiation argument and
 * buyer fields from the offer. All four arguments are dereferenced without null checks.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.NegotiationOffer;
import app.filters.PartyRole;
import app.filters.TermType;
import app.filters.TradeItemNegotiation;

import payload.PayloadException;
import payload.Country;

import java.io.Serializable;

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
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Offer Section", section);
        // performer.toString() throws NullPointerException on a null performer, before any company
        // data is read.
        payload.put("Performed by", performer.toString());

        payload.put("Seller", negotiation.getSellerCompanyName());
        payload.put("Seller Account ID", negotiation.getSellerId());
        payload.put("Buyer", offer.getBuyerCompanyName());
        payload.put("Buyer Account ID", offer.getBuyerId());

        // Uses the same lookup rule as NegotiationTermsEntry. An absent transaction-type term adds
        // no key; a present one logs its seller-side value.
        if (offer.getTermSheetLookUpTable().containsKey(TermType.TRANSACTION_TYPE.term())) {
            payload.put(
                    "Transaction Type",
                    offer.getTermSheetLookUpTable().get(TermType.TRANSACTION_TYPE.term()).getSellerValue()
            );
        }

        payload.put("Negotiation ID", negotiation.getNegotiationId());
        payload.put("Offer ID", offer.getOfferId());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Offer Navigation";
    }
}
