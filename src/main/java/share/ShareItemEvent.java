/*
 * BaseCountEvent for sharing an item. It combines ShareItemDetails with a CurrentUserInformation
 * for the buyer and uses the share channel as its event name.
 */
package share;

import app.analytics4.BaseCountEvent;
import app.account.CurrentUserInformation;
import payload.Country;
import payload.PayloadException;

public class ShareItemEvent extends BaseCountEvent {
    public final ShareItemDetails itemDetails;
    public final CurrentUserInformation buyerDetails;
    public final String shareChannel;

    /**
     * Uses "Share" as the event name when no channel is given.
     */
    public ShareItemEvent(ShareItemDetails itemDetails, CurrentUserInformation buyerDetails) {
        this(itemDetails, buyerDetails, "Share");
    }

    public ShareItemEvent(ShareItemDetails itemDetails,
                          CurrentUserInformation buyerDetails,
                          String shareChannel) {
        this.itemDetails = itemDetails;
        this.buyerDetails = buyerDetails;
        this.shareChannel = shareChannel;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country analyticsJson = new Country();
        analyticsJson.put("Item Type", itemDetails.getItemType());
        analyticsJson.put("Seller company name", itemDetails.getSellerCompanyName());
        analyticsJson.put("Seller Account ID", itemDetails.getSellerAccountId());
        analyticsJson.put("Buyer company name", buyerDetails.getCompanyName());
        analyticsJson.put("Buyer account ID", buyerDetails.getAccountId());
        analyticsJson.put("DiamondID", itemDetails.getDiamondId());
        analyticsJson.put("MarkupPercentage", itemDetails.getMarkupPercentage());
        analyticsJson.put("MarkupDollars", itemDetails.getMarkupDollars());
        analyticsJson.put("SharedVia", itemDetails.getSharedVia());
        analyticsJson.put("Total price", itemDetails.getTotalPrice());

        return analyticsJson;
    }

    @Override
    public String getEventName() {
        // Returns the channel passed to the constructor, so events built with different channels
        // report under different names.
        return shareChannel;
    }

}
