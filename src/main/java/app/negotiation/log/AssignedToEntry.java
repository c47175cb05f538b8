package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

/**
 * Records who an offer or negotiation was assigned to.
 */
public class AssignedToEntry implements TrackedEvent {
    public final Negotiation negotiation;
    public final Offer offer;
    public final PartyRole performer;
    public final CurrentUserInformation member;

    /**
     * @param negotiation to log, if null, negotiation fields are skipped
     * @param offer       to log, if null, offer fields are skipped
     * @param performer   party role that performed the action
     * @param member      member to log
     */
    public AssignedToEntry(Negotiation negotiation, Offer offer, PartyRole performer, CurrentUserInformation member) {
        this.negotiation = negotiation;
        this.offer = offer;
        this.performer = performer;
        this.member = member;
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        // Performer and member are always read, so both must be non-null even when negotiation and
        // offer are null.
        payload.G("Performed by", performer.toString());
        // Negotiation and offer fields are optional; a null object leaves its keys out of the
        // payload entirely.
        if (negotiation != null) {
            payload.F("Negotiation ID", negotiation.getNegotiationId());
            payload.G("Seller", negotiation.getSellerCompanyName());
            payload.G("Seller Account ID", negotiation.getSellerId());
        }
        if (offer != null) {
            payload.F("Offer ID", offer.getOfferId());
            payload.G("Buyer", offer.getBuyerCompanyName());
            payload.F("Buyer Account ID", offer.getBuyerId());
        }
        payload.G("Member ID", member.getMemberId());
        payload.G("Member Name", member.getMemberName());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Assigned to";
    }
}
