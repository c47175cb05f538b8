/*
 * Builds the "Contact Seller" event for a jewelry lot. The lot ID is the item ID. There is no
 * certificate, rap percent or price per carat. The current member is logged as buyer, and the
 * transaction type and total price come from the caller.
 */
package app.negotiation.log;

import app.analytics4.BaseCountEvent;

import app.jewelry4.Jewelry;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

import java.util.Objects;

public class ContactSellerJewelryEntry extends BaseCountEvent {
    public final String transactionType;
    public final String totalPrice;
    public final boolean groupCreated;
    public final Jewelry jewelry;
    public final CurrentUserInformation member;

    public ContactSellerJewelryEntry(String transactionType, String totalPrice, boolean groupCreated, Jewelry jewelry, CurrentUserInformation member) {
        this.transactionType = transactionType;
        this.totalPrice = totalPrice;
        this.groupCreated = groupCreated;
        this.jewelry = jewelry;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Item Type", "Jewelry");
        payload.put("Item ID", jewelry.getLotId());
        payload.put("Transaction Type", transactionType);
        payload.put("Total Price", totalPrice);
        // requireNonNull throws NullPointerException if the seller info is absent, before its
        // company name is read.
        payload.put("Seller", Objects.requireNonNull(jewelry.getSellerInfo()).getSellerInfoCompanyName());
        // The account ID is read from the jewelry itself, not through getSellerInfo(). This lookup
        // therefore does not depend on the seller info checked above.
        payload.put("Seller Account ID", jewelry.getSellerInfoId());
        payload.put("Buyer", member.getCompanyName());
        payload.put("Buyer Account ID", member.getMemberId());
        payload.put("Group Created", groupCreated);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Contact Seller";
    }
}
