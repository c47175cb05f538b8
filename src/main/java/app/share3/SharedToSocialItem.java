/*
 * Analytics count event "Item Shared to Social Media", recording the item, its seller, the markup
 * amount and percentage, and where the item was shared. buildPayload copies these fixed values
 * into a Country payload.
 */
package app.share3;

import app.analytics4.BaseCountEvent;

import payload.Country;
import payload.PayloadException;

public class SharedToSocialItem extends BaseCountEvent {
    
    public final String sharedToApp;
    public final Long itemId;
    public final String itemType;
    public final Long sellerAccountId;
    public final String sellerCompanyName;
    public final String markupPercentage;
    public final String markupAmount;
    
    /**
     * Parameters map to differently named fields: companyName to sellerCompanyName,
     * sellerAccountID to sellerAccountId and whereIsItShared to sharedToApp. markupAmount comes
     * before markupPercentage.
     */
    public SharedToSocialItem(Long itemId, String itemType, String companyName, Long sellerAccountID,
                              String markupAmount, String markupPercentage, String whereIsItShared) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.sellerCompanyName = companyName;
        this.sellerAccountId = sellerAccountID;
        this.markupAmount = markupAmount;
        this.markupPercentage = markupPercentage;
        this.sharedToApp = whereIsItShared;
    }
    
    @Override
    public String getEventName() {
        return "Item Shared to Social Media";
    }
    
    @Override
    public Country buildPayload() throws PayloadException {
        Country objectToSend = new Country();
        objectToSend.put("Item Type", itemType);
        objectToSend.put("Item ID", itemId);
        objectToSend.put("Seller Company Name", sellerCompanyName);
        objectToSend.put("Seller Account ID", sellerAccountId);
        objectToSend.put("MarkupAmount", markupAmount);
        objectToSend.put("MarkupPercentage", markupPercentage);
        // The share destination travels under the key "SharedToApp".
        objectToSend.put("SharedToApp", sharedToApp);
        return objectToSend;
    }
}
