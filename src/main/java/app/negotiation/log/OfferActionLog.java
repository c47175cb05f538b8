/*
 * Analytics event recording an action taken on an offer, with the party role that did it and the
 * current member. buildPayload fills a Country payload with the actor and action type, the
 * negotiation, seller, offer and buyer details reached through the offer, and the member's ID and
 * name. getEventName supplies a fixed event name.
 */
package app.negotiation.log;

import app.account.CurrentUserInformation;
import app.analytics4.TrackedEvent;
import app.filters.NegotiationOffer;
import app.filters.PartyRole;

import payload.Country;
import payload.PayloadException;

import java.io.Serializable;

public class OfferActionLog implements TrackedEvent {
    public final NegotiationOffer<Serializable> offer;
    public final String action;
    public final PartyRole actor;
    public final CurrentUserInformation member;

    public OfferActionLog(String action, NegotiationOffer<Serializable> offer, PartyRole actor, CurrentUserInformation member) {
        this.action = action;
        this.offer = offer;
        this.actor = actor;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Performed by", actor.toString());
        payload.put("Action Type", action);
        // Offer and buyer fields are skipped together with the negotiation fields whenever the
        // offer or its common negotiation is null. So an offer with no negotiation logs only
        // actor, action and member.
        if (offer != null && offer.getCommonNegotiation() != null) {
            payload.putLong("Negotiation ID", offer.getCommonNegotiation().getNegotiationId());
            payload.put("Seller", offer.getCommonNegotiation().getSellerCompanyName());
            payload.put("Seller Account ID", offer.getCommonNegotiation().getSellerId());
            payload.putLong("Offer ID", offer.getOfferId());
            payload.put("Buyer", offer.getBuyerCompanyName());
            payload.putLong("Buyer Account ID", offer.getBuyerId());
        }
        payload.put("Member ID", member.getMemberId());
        payload.put("Member Name", member.getMemberName());
        return payload;
    }

    @Override
    public String getEventName() {
        return "Shishlik Action Offer";
    }
}
