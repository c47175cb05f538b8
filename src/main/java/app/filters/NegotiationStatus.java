/*
 * Negotiation states, each carrying a display label. toString returns that label, so concatenation
 * shows "Price Matched", while valueOf still expects the constant name PRICE_MATCHED.
 */
package app.filters;

public enum NegotiationStatus {
    IN_NEGOTIATION("In Negotiation"),
    PENDING("Pending"),
    WAITING("Waiting"),
    PRICE_MATCHED("Price Matched"),
    SELLER_MAZAL("SellerMazal"),
    BUYER_MAZAL("BuyerMazal"),
    AGREED("Agreed"),
    COMPLETED("Completed"),
    EXPIRED("Expired"),
    DECLINED("Declined"),
    WITHDRAWN("Withdrawn"),
    CANCELLED("Cancelled");

    private final String status;

    NegotiationStatus(String status) {
        this.status = status;
    }

    public String status() {
        return status;
    }

    @Override
    public String toString() {
        return status;
    }
}
