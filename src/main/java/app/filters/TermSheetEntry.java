/*
 * Serializable term-sheet row: a term with its type and label, buyer and seller values as strings,
 * a disabled flag, the owning offer id and creation and activity dates. Offer and NegotiationOffer
 * hold lists and maps of these entries. Only the seller-value getter replaces null with an empty
 * string.
 */
package app.filters;

import java.io.Serializable;
import java.util.Date;

public class TermSheetEntry implements Serializable {

    /**
     * Buyer and seller values are kept as strings whatever the term type.
     */
    private String buyerValue;
    private Date createdDate;
    private boolean disabled;
    private String label;
    private Date lastActivityDate;
    private Date lastBuyerActivityDate;
    private Date lastSellerActivityDate;
    private long offerId;
    private String sellerValue;
    /**
     * TermType.fromString maps this to a constant only when it exactly equals one of that enum's
     * labels.
     */
    private String term;
    private String type;

    public TermSheetEntry() {
    }

    public String getBuyerValue() {
        return buyerValue;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getLabel() {
        return label;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public Date getLastBuyerActivityDate() {
        return lastBuyerActivityDate;
    }

    public Date getLastSellerActivityDate() {
        return lastSellerActivityDate;
    }

    public long getOfferId() {
        return offerId;
    }

    /**
     * Returns "" when unset, so callers can compare or display the seller value without a null
     * check. getBuyerValue has no such fallback and may return null.
     */
    public String getSellerValue() {
        return sellerValue == null ? "" : sellerValue;
    }

    public String getTerm() {
        return term;
    }

    public String getType() {
        return type;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setBuyerValue(String buyerValue) {
        this.buyerValue = buyerValue;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastActivityDate(Date lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public void setLastBuyerActivityDate(Date lastBuyerActivityDate) {
        this.lastBuyerActivityDate = lastBuyerActivityDate;
    }

    public void setLastSellerActivityDate(Date lastSellerActivityDate) {
        this.lastSellerActivityDate = lastSellerActivityDate;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    public void setSellerValue(String sellerValue) {
        this.sellerValue = sellerValue;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setType(String type) {
        this.type = type;
    }

}
