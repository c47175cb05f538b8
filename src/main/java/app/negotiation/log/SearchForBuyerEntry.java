/*
 * Builds a "Search For Buyer" event holding the buyer company name that was searched for and
 * details of the member who searched.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

public class SearchForBuyerEntry implements TrackedEvent {
    public final String buyerCompanyName;
    public final CurrentUserInformation member;

    public SearchForBuyerEntry(String buyerCompanyName, CurrentUserInformation member) {
        this.buyerCompanyName = buyerCompanyName;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Buyer Company Name", buyerCompanyName);
        // The member's own account ID is logged under the seller key, so the searching member is
        // recorded as the seller side.
        payload.put("Seller Account ID", member.getAccountId());
        payload.put("Member ID", member.getMemberId());
        payload.put("Member Name", member.getMemberName());

        return payload;
    }

    @Override
    public String getEventName() {
        return "Search For Buyer";
    }
}
