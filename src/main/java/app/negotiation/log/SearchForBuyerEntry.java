package app.negotiation.log;

import app.analytics4.TrackedEvent;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

/**
 * Records a seller searching for a buyer company.
 */
public class SearchForBuyerEntry implements TrackedEvent {
    public final String buyerCompanyName;
    public final CurrentUserInformation member;

    public SearchForBuyerEntry(String buyerCompanyName, CurrentUserInformation member) {
        this.buyerCompanyName = buyerCompanyName;
        this.member = member;
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Buyer Company Name", buyerCompanyName);
        // The searching member's account id is reported as the seller account.
        payload.G("Seller Account ID", member.getAccountId());
        payload.G("Member ID", member.getMemberId());
        payload.G("Member Name", member.getMemberName());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Search For Buyer";
    }
}
