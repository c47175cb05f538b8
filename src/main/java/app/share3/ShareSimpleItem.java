/*
 * Analytics count event whose name is supplied by the caller, so one class can report several
 * events that share the same item and seller payload.
 */
package app.share3;

import app.analytics4.BaseCountEvent;

import payload.Country;
import payload.PayloadException;

public class ShareSimpleItem extends BaseCountEvent {
    
    public final Long itemId;
    public final String itemType;
    public final Long sellerAccountId;
    public final String sellerCompanyName;
    /**
     * Returned unchanged by getEventName, even when null.
     */
    public final String eventName;
    
    public ShareSimpleItem(String eventName, Long itemId, String itemType, String sellerCompanyName, Long sellerAccountId) {
        this.eventName = eventName;
        this.itemId = itemId;
        this.itemType = itemType;
        this.sellerCompanyName = sellerCompanyName;
        this.sellerAccountId = sellerAccountId;
    }
    
    @Override
    public String getEventName() {
        return eventName;
    }
    
    @Override
    public Country buildPayload() throws PayloadException {
        Country objectToSend = new Country();
        objectToSend.put("Item Type", itemType);
        objectToSend.put("Item ID", itemId);
        // The key is "Seller Company Name" with capitals, while ShareItem and
        // ShareSelectContactItem use "Seller company name".
        objectToSend.put("Seller Company Name", sellerCompanyName);
        objectToSend.put("Seller Account ID", sellerAccountId);
        return objectToSend;
    }
}
