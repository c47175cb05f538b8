/*
 * Fluent builder for ShareItemDetails. create returns an empty builder, each with method sets one
 * field and returns the same builder, and build passes the current values to the ShareItemDetails
 * constructor in its parameter order. Fields never set stay null.
 */
package share;

public final class ShareItemDetailsBuilder {
    /**
     * Fields are public, so they can also be assigned directly instead of through the with
     * methods.
     */
    public String itemType;
    public String sellerCompanyName;
    public String sellerAccountId;
    public String diamondId;
    public Double markupPercentage;
    public Double markupDollars;
    public Double totalPrice;
    public String sharedVia;

    public static ShareItemDetailsBuilder create() {
        return new ShareItemDetailsBuilder();
    }

    /**
     * Each call makes a new ShareItemDetails from the current values. One builder can therefore
     * produce several results, and later with calls do not affect results already built.
     */
    public ShareItemDetails build() {
        return new ShareItemDetails(itemType,
                sellerCompanyName,
                sellerAccountId,
                diamondId,
                markupPercentage,
                markupDollars,
                totalPrice,
                sharedVia);
    }

    public ShareItemDetailsBuilder withDiamondId(String diamondId) {
        this.diamondId = diamondId;
        return this;
    }

    public ShareItemDetailsBuilder withItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public ShareItemDetailsBuilder withMarkupDollars(Double markupDollars) {
        this.markupDollars = markupDollars;
        return this;
    }

    public ShareItemDetailsBuilder withMarkupPercentage(Double markupPercentage) {
        this.markupPercentage = markupPercentage;
        return this;
    }

    public ShareItemDetailsBuilder withSellerAccountId(String sellerAccountId) {
        this.sellerAccountId = sellerAccountId;
        return this;
    }

    public ShareItemDetailsBuilder withSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
        return this;
    }


    public ShareItemDetailsBuilder withSharedVia(String sharedVia) {
        this.sharedVia = sharedVia;
        return this;
    }

    public ShareItemDetailsBuilder withTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

}
