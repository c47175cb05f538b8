/*
 * Builds a generic negotiation event named by the caller's label, so one class covers many
 * actions. All data is read from the offer, the offer's common negotiation, the performer and the
 * member. None of these is null-checked.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.NegotiationOffer;
import app.filters.PartyRole;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

import java.io.Serializable;

public class NegotiationActionEntry implements TrackedEvent {
    public final String label;
    public final NegotiationOffer<Serializable> offer;
    public final PartyRole performer;
    public final CurrentUserInformation member;

    /**
     * @param label      event name
     * @param offer      to log
     * @param performer  party role that performed the action
     * @param member     member to log
     */
    public NegotiationActionEntry(String label, NegotiationOffer<Serializable> offer, PartyRole performer, CurrentUserInformation member) {
        this.label = label;
        this.offer = offer;
        this.performer = performer;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Performed by", performer.toString());
        // Item type and seller fields are reached through offer.getCommonNegotiation(). No
        // separate negotiation is passed, so the offer alone must carry them.
        payload.put("Item Type", offer.getCommonNegotiation().getTradeItemType().type());
        payload.put("Seller", offer.getCommonNegotiation().getSellerCompanyName());
        payload.put("Seller Account ID", offer.getCommonNegotiation().getSellerId());
        payload.put("Buyer", offer.getBuyerCompanyName());
        payload.put("Buyer Account ID", offer.getBuyerId());
        payload.put("Member ID", member.getMemberId());
        payload.put("Member Name", member.getMemberName());

        return payload;
    }

    @Override
    public String getEventName() {
        // The event name is exactly the label given to the constructor. A null label yields a null
        // event name.
        return label;
    }
}
