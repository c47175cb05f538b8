/*
 * Read-only record of an invoice string, its purchase order and a numeric transaction id. Without
 * setters, the strings stay null and the id stays 0 unless filled reflectively.
 */
package app.filters;

import java.io.Serializable;

public class Invoice implements Serializable {
    private String invoice;
    private String invoicePurchaseOrder;
    private long transactionId;

    public String getInvoice() {
        return invoice;
    }

    public String getInvoicePurchaseOrder() {
        return invoicePurchaseOrder;
    }

    public long getTransactionId() {
        return transactionId;
    }
}
