/*
 * Maps each notification constant to the event string that status() returns, such as PRICE_UPDATED
 * to "PriceUpdated".
 */
package app.filters;

public enum NotificationType {
    SELLER_ACCEPTED_REQUEST("SellerAcceptedRequest"),
    SELLER_REJECTED_REQUEST("SellerRejectedRequest"),
    SELLER_REJECTED_ALL_REQUESTS("SellerRejectedAllRequests"),
    BUYER_WITHDREW_REQUEST("BuyerWithdrewRequest"),
    SELLER_CONTACTED("SellerContacted"),
    TERM_SHEET_UPDATED("TermSheetUpdated"),
    PRICE_UPDATED("PriceUpdated"),
    MAZAL_FROM_BUYER("MazalFromBuyer"),
    MAZAL_FROM_SELLER("MazalFromSeller"),
    /**
     * The constant and its string use different words ("CANCELLED_SALE" versus
     * "CanceledAgreement"), so match on status() rather than on a string built from the constant
     * name.
     */
    SELLER_CANCELLED_SALE("SellerCanceledAgreement"),
    BUYER_CANCELLED_SALE("BuyerCanceledAgreement"),
    SELLER_REJECTED_OFFER("SellerRejectedOffer"),
    BUYER_WITHDREW_OFFER("BuyerWithdrewOffer"),
    MAZAL_ON_DIFFERENT_OFFER("MazalOnDifferentOffer"),
    SALE_COMPLETED("SaleCompleted"),
    OFFER_EXPIRED("OfferExpired");

    private final String status;

    NotificationType(final String status) {
        this.status = status;
    }

    public String status() {
        return this.status;
    }
}
