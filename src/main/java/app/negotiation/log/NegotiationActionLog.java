/*
 * Analytics event recording an action taken on a negotiation, with the party role that did it and
 * the current member. buildPayload gathers the actor, the action type, the negotiation's ID and
 * seller, and the member's ID and name into a Country payload. getEventName supplies a fixed event
 * name.
 */
package app.negotiation.log;

import app.account.CurrentUserInformation;
import app.analytics4.TrackedEvent;
import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;

import payload.Country;
import payload.PayloadException;

import java.io.Serializable;

public class NegotiationActionLog implements TrackedEvent {
    public final TradeItemNegotiation<Serializable> negotiation;
    public final String action;
    public final PartyRole actor;
    public final CurrentUserInformation member;

    public NegotiationActionLog(String action, TradeItemNegotiation<Serializable> negotiation, PartyRole actor, CurrentUserInformation member) {
        this.action = action;
        this.negotiation = negotiation;
        this.actor = actor;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Performed by", actor.toString());
        payload.put("Action Type", action);
        // Negotiation fields are written only when a negotiation was given, but actor and member
        // are dereferenced unconditionally, so a null for either throws a NullPointerException.
        if (negotiation != null) {
            payload.putLong("Negotiation ID", negotiation.getNegotiationId());
            payload.put("Seller", negotiation.getSellerCompanyName());
            payload.put("Seller Account ID", negotiation.getSellerId());
        }
        payload.put("Member ID", member.getMemberId());
        payload.put("Member Name", member.getMemberName());
        return payload;
    }

    @Override
    public String getEventName() {
        return "Shishlik Action Negotiation";
    }
}
