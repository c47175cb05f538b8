package app.negotiation.log;

import app.analytics4.BaseCountEvent;

import com.zenvozo.diamonds.api.data.models.Diamond;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

import java.util.Objects;

/**
 * Contact Seller event for a diamond; the jewelry and parcel variants share its event name and
 * differ by Item Type.
 */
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

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Item Type", "Diamond");
        payload.G("Item ID", diamond.getDiamondID());
        payload.G("Certificate", diamond.getCertificateNumber());
        payload.G("Transaction Type", transactionType);
        payload.G("Total Price", totalPrice);
        payload.G("Seller", diamond.getSeller().getCompanyName());
        // Fails with NullPointerException when the seller has no account id, instead of logging a
        // missing value.
        payload.G("Seller Account ID", Objects.requireNonNull(diamond.getSeller().getAccountID()).toString());
        payload.G("Buyer", member.getCompanyName());
        payload.G("Buyer Account ID", member.getMemberId());
        // Seller and price are dereferenced without checks, so both must be present on the
        // diamond.
        payload.G("Rap Percent", diamond.getPrice().getListDiscount());
        payload.G("Price Per Carat", diamond.getPrice().getPricePerCarat());
        payload.H("Group Created", groupCreated);

        return payload;
    }

    @Override
    public String getEventName() {
        return "Contact Seller";
    }
}
