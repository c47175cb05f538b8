/*
 * Analytics count event named "Share", describing a shared item, its seller, its markup and price
 * settings and the sharing member. Values are fixed at construction. buildPayload copies them into
 * a Country payload under fixed display keys and reads the member's name and id at build time.
 */
package app.share3;

import app.analytics4.BaseCountEvent;

import payload.Country;
import payload.PayloadException;

import app.account.CurrentUserInformation;

public class ShareItem extends BaseCountEvent {
    
    public final CurrentUserInformation member;
    public final Long itemId;
    public final String itemType;
    public final Long sellerAccountId;
    public final String sellerCompanyName;
    public final String shareType;
    public final boolean dontShowPrice;
    public final String totalPrice;
    public final String markupPercentage;
    public final String markupDollars;
    
    /**
     * Parameter order differs from field order: markupDollars, then markupPercentage, then
     * totalPrice, with member last. Swapping two of these string arguments would still compile.
     */
    public ShareItem(Long itemId, String itemType, String sellerCompanyName, Long sellerAccountId,
                     String shareType, boolean dontShowPrice,
                     String markupDollars, String markupPercentage, String totalPrice, CurrentUserInformation member) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.sellerCompanyName = sellerCompanyName;
        this.sellerAccountId = sellerAccountId;
        this.shareType = shareType;
        this.dontShowPrice = dontShowPrice;
        this.markupDollars = markupDollars;
        this.markupPercentage = markupPercentage;
        this.totalPrice = totalPrice;
        this.member = member;
    }
    
    @Override
    public String getEventName() {
       return "Share";
    }
    
    @Override
    public Country buildPayload() throws PayloadException {
        Country objectToSend = new Country();
        objectToSend.put("Item Type", itemType);
        objectToSend.put("Item ID", itemId);
        objectToSend.put("Seller company name", sellerCompanyName);
        objectToSend.put("Seller Account ID", sellerAccountId);
        objectToSend.put("Share Type", shareType);
        objectToSend.put("MarkupDollars", markupDollars);
        objectToSend.put("MarkupPercentage", markupPercentage);
        objectToSend.put("Total Price", totalPrice);
        // The flag is sent as the text "True" or "False", not as a boolean.
        objectToSend.put("Don't Show Price", dontShowPrice ? "True" : "False");
        // member must be non-null here, or building the payload fails with NullPointerException.
        objectToSend.put("Member Name", member.getMemberName());
        objectToSend.put("Member ID", member.getMemberId());
        return objectToSend;
    }
}
