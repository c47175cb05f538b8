/*
 * Payment methods, each holding a label string set by its constructor.
 */
package app.filters;

public enum PaymentMethod {
    CASH("Cash"),
    CREDIT_CARD("CreditCard"),
    WIRE_TRANSFER("WireTransfer"),
    CHEQUE("Cheque"),
    OTHER("Other");

    private final String value;

    PaymentMethod(String value) {
        this.value = value;
    }
}
