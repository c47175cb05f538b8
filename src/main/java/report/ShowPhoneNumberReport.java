/*
 * Count event for showing a phone number. It pairs the buyer, taken from the current user's
 * account ID and company name, with the seller and item values given to the constructor.
 */
package report;

import app.analytics4.BaseCountEvent;
import payload.PayloadException;
import payload.Country;
import app.account.CurrentUserInformation;

/**
 * Does not override report, so its logging comes from BaseCountEvent.
 */
public class ShowPhoneNumberReport extends BaseCountEvent {

    public final String sellerAccountId;
    public final String sellerCompanyName;
    public final String itemType;
    public final String itemId;
    public final CurrentUserInformation member;

    public ShowPhoneNumberReport(
        String sellerAccountId,
        String sellerCompanyName,
        String itemType,
        String itemId,
        CurrentUserInformation user) {
        this.sellerAccountId = sellerAccountId;
        this.sellerCompanyName = sellerCompanyName;
        this.itemType = itemType;
        this.itemId = itemId;
        this.member = user;
    }

    @Override public Country buildPayload() throws PayloadException {
        final Country payload = new Country();
        // Buyer fields are read from member when the payload is built, not when the event is
        // constructed.
        payload.put("Buyer Account ID", member.getAccountId());
        payload.put("Buyer Company Name", member.getCompanyName());
        payload.put("Seller Account ID", sellerAccountId);
        payload.put("Seller Company Name", sellerCompanyName);
        payload.put("Item type", itemType);
        payload.put("Item ID", itemId);
        return payload;
    }

    @Override public String getEventName() {
        return "Show phone number";
    }
}
