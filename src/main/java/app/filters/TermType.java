/*
 * Term kinds, each with a label string used both for display and for parsing.
 */
package app.filters;

public enum TermType {
    PRICE("Price"),
    PAYMENT_METHOD("PaymentMethod"),
    PAY_WITHIN("PayWithin"),
    TRANSACTION_TYPE("TransactionType"),
    SHIPPING_PRICE("ShippingPrice"),
    SHIPPING_ADDRESS("ShippingAddress"),
    SHIPPING_ADDRESS_SELLER("ShippingAddressSeller"),
    SHIPPING_ADDRESS_BUYER("ShippingAddressBuyer"),
    SHIPPING_ADDRESS_OTHER("ShippingAddressOther"),
    PAID_BY("PaidBy"),
    RETURNS_ACCEPTED("ReturnsAccepted"),
    COMMENTS("Comments"),
    RETURN_WITHIN_DAYS("ReturnWithinDays"),
    QUALITY_CONTROL_REQUIRED("QualityControlRequired"),
    PICKUP_LOCATION("PickupLocation");

    private final String term;

    TermType(String term) {
        this.term = term;
    }

    /**
     * Linear scan comparing labels exactly and case-sensitively. "PayWithin" yields PAY_WITHIN,
     * but "paywithin", an unknown label or null all yield null, because equals on a non-matching
     * or null argument is false.
     */
    public static TermType fromString(String text) {
        for (TermType termType : TermType.values()) {
            if (termType.term.equals(text)) {
                return termType;
            }
        }

        return null;
    }

    public String term() {
        return term;
    }

    /**
     * Returns the same label that fromString accepts, so the two round-trip.
     */
    @Override
    public String toString() {
        return this.term;
    }
}
