/*
 * Immutable values describing a shared item: type, seller company name and account id, diamond id,
 * markup as a percentage and in dollars, total price and the shared-via route. Fields are public
 * and final and also have getters. ShareItemDetailsBuilder creates instances, and ShareItemEvent
 * reads them into its payload.
 */
package share;

public class ShareItemDetails {
    public final String itemType;
    public final String sellerCompanyName;
    /**
     * Kept as a String here, while ShareButtonItem holds the seller account id as a Long.
     */
    public final String sellerAccountId;
    public final String diamondId;
    /**
     * Boxed Doubles, so each stays null when the builder never set it.
     */
    public final Double markupPercentage;
    public final Double markupDollars;
    public final Double totalPrice;
    public final String sharedVia;

    public ShareItemDetails(String itemType,
                            String sellerCompanyName,
                            String sellerAccountId,
                            String diamondId,
                            Double markupPercentage,
                            Double markupDollars,
                            Double totalPrice,
                            String sharedVia) {
        this.itemType = itemType;
        this.sellerCompanyName = sellerCompanyName;
        this.sellerAccountId = sellerAccountId;
        this.diamondId = diamondId;
        this.markupPercentage = markupPercentage;
        this.markupDollars = markupDollars;
        this.totalPrice = totalPrice;
        this.sharedVia = sharedVia;
    }

    public String getDiamondId() {
        return diamondId;
    }

    public String getItemType() {
        return itemType;
    }

    public Double getMarkupDollars() {
        return markupDollars;
    }

    public Double getMarkupPercentage() {
        return markupPercentage;
    }

    public String getSellerAccountId() {
        return sellerAccountId;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public String getSharedVia() {
        return sharedVia;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }
}
