/*
 * Builds the "Contact Seller" event for a parcel, with the same keys as the diamond entry and
 * "Parcel" as item type. getDiamondID supplies the parcel's ID. Price fields come from the
 * parcel's price object, buyer fields from the current member, and the transaction type and total
 * price from the caller.
 */
package app.negotiation.log;

import app.analytics4.BaseCountEvent;

import com.zenvozo.diamonds.api.data.models.Parcel2;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

public class ContactSellerParcelEntry extends BaseCountEvent {
    public final String transactionType;
    public final String totalPrice;
    public final boolean groupCreated;
    public final Parcel2 parcel;
    public final CurrentUserInformation member;

    public ContactSellerParcelEntry(String transactionType, String totalPrice, boolean groupCreated, Parcel2 parcel, CurrentUserInformation member) {
        this.transactionType = transactionType;
        this.totalPrice = totalPrice;
        this.groupCreated = groupCreated;
        this.parcel = parcel;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Item Type", "Parcel");
        payload.put("Item ID", parcel.getDiamondID());
        // A parcel carries no certificate number, so the Certificate key is given null instead of
        // a value.
        payload.put("Certificate", null);
        payload.put("Transaction Type", transactionType);
        payload.put("Total Price", totalPrice);
        payload.put("Seller", parcel.getSeller().getCompanyName());
        // Unlike the diamond entry, the account ID is passed exactly as returned, with no null
        // check or toString().
        payload.put("Seller Account ID", parcel.getSeller().getAccountID());
        payload.put("Buyer", member.getCompanyName());
        payload.put("Buyer Account ID", member.getMemberId());
        // getSeller() and getPrice() are dereferenced without checks, so the parcel must have
        // both.
        payload.put("Rap Percent", parcel.getPrice().getListDiscount());
        payload.put("Price Per Carat", parcel.getPrice().getPricePerCarat());
        payload.put("Group Created", groupCreated);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Contact Seller";
    }
}
