/*
 * Negotiation stages whose toString gives a display label: PRICE_MATCHED prints "Price Matched",
 * while valueOf still needs "PRICE_MATCHED".
 */
package app.filters;

public enum NegotiationStage {
    OPEN("Open"),
    PRICE_MATCHED("Price Matched"),
    COMPLETED("Completed"),
    AGREED("Agreed"),
    EXPIRED("Expired"),
    CANCELLED("Cancelled");

    private final String value;

    NegotiationStage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
