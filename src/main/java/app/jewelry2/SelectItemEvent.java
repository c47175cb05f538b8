package app.jewelry2;

import app.analytics4.BaseCountEvent;

import app.jewelry4.LotDetails;

import account.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

/**
 * Logs a buyer opening a jewelry item, pairing the viewer with the item's seller.
 */
public class SelectItemEvent extends BaseCountEvent {

    public final LotDetails item;
    public final String source;
    public final CurrentUserInformation account;

    public SelectItemEvent(LotDetails item, String source, CurrentUserInformation account) {
        this.item = item;
        this.source = source;
        this.account = account;
    }

    @Override
    public String getEventName() {
        return "Jewelry Select Item";
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        // The current account is always reported as buyer; the seller comes from the item.
        payload.G("Buyer Account ID", account.getMemberId());
        payload.G("Buyer", account.getCompanyName());
        payload.G("Seller Account ID", item.getSellerInfoId());
        payload.G("Seller", item.getSellerInfoCompanyName());
        payload.G("Item ID", item.getLotId());
        payload.G("Item Type", item.getJewelryType());
        // Source is passed through unchanged and may be null.
        payload.G("Source", source);
        return payload;
    }
}
