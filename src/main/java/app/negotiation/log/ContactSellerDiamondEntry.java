/*
 * Builds the "Contact Seller" event for a diamond. It combines the diamond's ID, certificate,
 * seller and price fields with the current member as buyer. The transaction type and total price
 * are supplied by the caller as strings. The jewelry and parcel entries use the same event name
 * and differ in the "Item Type" value and the fields they carry.
 */
package app.negotiation.log;

import app.analytics4.BaseCountEvent;

import com.zenvozo.diamonds.api.data.models.Diamond;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

import java.util.Objects;

public class ContactSellerDiamondEntry extends BaseCountEvent {
    public final String transactionType;
    public final String totalPrice;
    public final boolean groupCreated;
    public final Diamond diamond;
    public final CurrentUserInformation member;

    public ContactSellerDiamondEntry(String transactionType, String totalPrice, boolean groupCreated, Diamond diamond, CurrentUserInformation member) {
        this.transactionType = transactionType;
        this.totalPrice = totalPrice;
        this.groupCreated = groupCreated;
        this.diamond = diamond;
        this.member = member;
    }

    /**
     * The diamond, its seller and its price object are all dereferenced without checks, so each
     * must be non-null.
     */
    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Item Type", "Diamond");
        payload.put("Item ID", diamond.getDiamondID());
        payload.put("Certificate", diamond.getCertificateNumber());
        payload.put("Transaction Type", transactionType);
        payload.put("Total Price", totalPrice);
        payload.put("Seller", diamond.getSeller().getCompanyName());
        // requireNonNull turns a missing seller account ID into a NullPointerException at this
        // point, before toString is called. The ID is logged as a String.
        payload.put("Seller Account ID", Objects.requireNonNull(diamond.getSeller().getAccountID()).toString());
        // The current member is logged on the buyer side, since the member is the one contacting
        // the seller.
        payload.put("Buyer", member.getCompanyName());
        payload.put("Buyer Account ID", member.getMemberId());
        // Rap percent and price per carat both come from the diamond's price object, as returned.
        payload.put("Rap Percent", diamond.getPrice().getListDiscount());
        payload.put("Price Per Carat", diamond.getPrice().getPricePerCarat());
        payload.put("Group Created", groupCreated);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Contact Seller";
    }
}
