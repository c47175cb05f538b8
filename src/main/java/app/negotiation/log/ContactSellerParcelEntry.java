package app.negotiation.log;

import app.analytics4.BaseCountEvent;

import com.zenvozo.diamonds.api.data.models.Parcel2;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

/**
 * Contact Seller event for a parcel, laid out like the diamond event.
 */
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
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Item Type", "Parcel");
        payload.G("Item ID", parcel.getDiamondID());
        // Certificate is written explicitly as null, keeping the key that the diamond event sends.
        payload.G("Certificate", null);
        payload.G("Transaction Type", transactionType);
        payload.G("Total Price", totalPrice);
        payload.G("Seller", parcel.getSeller().getCompanyName());
        // Unlike the diamond event, the account id is passed through without a null check.
        payload.G("Seller Account ID", parcel.getSeller().getAccountID());
        payload.G("Buyer", member.getCompanyName());
        payload.G("Buyer Account ID", member.getMemberId());
        payload.G("Rap Percent", parcel.getPrice().getListDiscount());
        payload.G("Price Per Carat", parcel.getPrice().getPricePerCarat());
        payload.H("Group Created", groupCreated);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Contact Seller";
    }
}
