package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.filters.NegotiationOffer;
import app.filters.PartyRole;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

import java.io.Serializable;

/**
 * Generic negotiation action whose event name is supplied by the caller as label.
 */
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
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Performed by", performer.toString());
        // Seller-side fields are read through the offer's common negotiation, which must be
        // non-null.
        payload.G("Item Type", offer.getCommonNegotiation().getTradeItemType().type());
        payload.G("Seller", offer.getCommonNegotiation().getSellerCompanyName());
        payload.G("Seller Account ID", offer.getCommonNegotiation().getSellerId());
        payload.G("Buyer", offer.getBuyerCompanyName());
        payload.F("Buyer Account ID", offer.getBuyerId());
        payload.G("Member ID", member.getMemberId());
        payload.G("Member Name", member.getMemberName());

        return payload;
    }

    @Override
    public String getEventName() {
        return label;
    }
}
