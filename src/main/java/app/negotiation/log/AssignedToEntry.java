/*
 * Builds an "Assigned to" analytics event that records the acting party role and a member. The
 * negotiation and the offer are optional. For each one that is present, buildPayload adds its ID,
 * company name and account ID. The performer and the member are always read.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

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

    /**
     * Keys are added only for the parts that exist. With both negotiation and offer null, the
     * payload holds just the performer and the two member fields.
     */
    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        // The performer is dereferenced before any null check, so a null performer throws
        // NullPointerException.
        payload.put("Performed by", performer.toString());
        if (negotiation != null) {
            payload.put("Negotiation ID", negotiation.getNegotiationId());
            payload.put("Seller", negotiation.getSellerCompanyName());
            payload.put("Seller Account ID", negotiation.getSellerId());
        }
        if (offer != null) {
            payload.put("Offer ID", offer.getOfferId());
            payload.put("Buyer", offer.getBuyerCompanyName());
            payload.put("Buyer Account ID", offer.getBuyerId());
        }
        // The member is read unconditionally, unlike the negotiation and the offer. It must be
        // non-null even when both of those are null.
        payload.put("Member ID", member.getMemberId());
        payload.put("Member Name", member.getMemberName());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Assigned to";
    }
}
