/*
 * Analytics count event "Share Select Contact", describing a shared item and its seller with no
 * member details. buildPayload copies the constructor values into a Country payload.
 */
package app.share3;

import app.analytics4.BaseCountEvent;

import payload.Country;
import payload.PayloadException;

public class ShareSelectContactItem extends BaseCountEvent {
    
    public final Long itemId;
    public final String itemType;
    public final Long sellerAccountId;
    public final String sellerCompanyName;
    public final String shareType;
    /**
     * Sent unchanged as the "ZenvoZo Member" value.
     */
    public final String zenvoZoMember;
    
    public ShareSelectContactItem(Long itemId, String itemType, String sellerCompanyName, Long sellerAccountId, String shareType, String zenvoZoMember) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.sellerCompanyName = sellerCompanyName;
        this.sellerAccountId = sellerAccountId;
        this.shareType = shareType;
        this.zenvoZoMember = zenvoZoMember;
    }
    
    @Override
    public String getEventName() {
       return "Share Select Contact";
    }
    
    @Override
    public Country buildPayload() throws PayloadException {
        Country objectToSend = new Country();
        objectToSend.put("Item Type", itemType);
        objectToSend.put("Item ID", itemId);
        objectToSend.put("Seller company name", sellerCompanyName);
        objectToSend.put("Seller Account ID", sellerAccountId);
        // shareType goes under the key "Type", not "Share Type" as in ShareItem, so a report keyed
        // on one key won't pick up the other.
        objectToSend.put("Type", shareType);
        objectToSend.put("ZenvoZo Member", zenvoZoMember);
        return objectToSend;
    }
}
