package app.negotiation.log;

import app.analytics4.BaseCountEvent;

import app.jewelry4.Jewelry;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

import java.util.Objects;

/**
 * Contact Seller event for a jewelry item; it sends no certificate, rap percent or price per
 * carat.
 */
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
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Item Type", "Jewelry");
        payload.G("Item ID", jewelry.getLotId());
        payload.G("Transaction Type", transactionType);
        payload.G("Total Price", totalPrice);
        // Missing seller info throws NullPointerException rather than logging an empty seller.
        payload.G("Seller", Objects.requireNonNull(jewelry.getSellerInfo()).getSellerInfoCompanyName());
        // Seller id comes from the jewelry itself, not from the seller info checked above.
        payload.G("Seller Account ID", jewelry.getSellerInfoId());
        payload.G("Buyer", member.getCompanyName());
        payload.G("Buyer Account ID", member.getMemberId());
        payload.H("Group Created", groupCreated);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Contact Seller";
    }
}
