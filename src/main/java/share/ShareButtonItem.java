/*
 * BaseCountEvent named "Share Button". Its payload describes an item by id, type, seller company
 * name and seller account id, all fixed at construction.
 */
package share;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;

public class ShareButtonItem extends BaseCountEvent {

    public final Long itemId;
    public final Long sellerAccountId;
    public final String itemType;
    public final String sellerCompanyName;

    public ShareButtonItem(Long itemId,
                           String itemType,
                           String sellerCompanyName,
                           Long sellerAccountId) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.sellerCompanyName = sellerCompanyName;
        this.sellerAccountId = sellerAccountId;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country analyticsJson = new Country();
        analyticsJson.put("Item Type", itemType);
        analyticsJson.put("Item ID", itemId);
        analyticsJson.put("Seller company name", sellerCompanyName);
        analyticsJson.put("Seller Account ID", sellerAccountId);

        return analyticsJson;
    }

    @Override
    public String getEventName() {
        return "Share Button";
    }
}
