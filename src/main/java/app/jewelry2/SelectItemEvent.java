/*
 * Analytics count event for selecting a jewelry lot. It pairs the current user as buyer with the
 * lot's seller, and the source string is passed through unchanged to say where the selection came
 * from.
 */
package app.jewelry2;

import app.analytics4.BaseCountEvent;

import app.jewelry4.LotDetails;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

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
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        // Buyer fields come from the current account and seller fields from the lot, so one
        // payload covers both parties of the lot.
        payload.put("Buyer Account ID", account.getMemberId());
        payload.put("Buyer", account.getCompanyName());
        payload.put("Seller Account ID", item.getSellerInfoId());
        payload.put("Seller", item.getSellerInfoCompanyName());
        payload.put("Item ID", item.getLotId());
        payload.put("Item Type", item.getJewelryType());
        payload.put("Source", source);
        return payload;
    }
}
