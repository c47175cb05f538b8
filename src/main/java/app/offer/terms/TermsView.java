/*
 * Receives the presenter's output: one setter per term-sheet field, filled from the offer's stored
 * values, plus hooks for progress, errors and the saved offer. The numeric setters take boxed
 * types, and the address setter takes three entries, any of which may arrive as null.
 */
package app.offer.terms;

import app.filters.NegotiationOffer;
import app.filters.TermSheetEntry;

import java.io.Serializable;
import java.util.List;

public interface TermsView {
    void setTransactionType(String transaction);

    void showError();

    void setPayWithin(Integer payWithin);

    void setReturnsAccepted(String returns);

    void setShippingPrice(Double shippingPrice);

    void setReturnWithinDays(Integer returnWithinDays);

    void setPaymentMethod(String paymentMethod);

    void setAdditions(List<TermSheetEntry> additions);

    void setComments(String comments);

    void setPaidBy(String paidBy);

    void showProgress();

    void setShippingAddresses(TermSheetEntry sellerAddress,
                              TermSheetEntry buyerAddress,
                              TermSheetEntry otherAddress);

    void showOffer(NegotiationOffer<Serializable> offer);
}
