/*
 * Mutable record of one negotiation: its seller, dates, status string, offers, items, counters,
 * state flags and assigned contact. The copy constructor takes every field from another instance.
 * The no-argument constructor leaves all fields at their defaults, to be filled through setters or
 * reflectively. Getters return fields as stored, except getOffers, which substitutes an empty list
 * for null.
 */
package app.filters;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Negotiation implements Serializable {
    private long negotiationId;
    private String sellerId;
    /**
     * Date is mutable, and getLastActivityDate hands out this same object, so a caller that
     * changes it also changes this negotiation.
     */
    private Date lastActivityDate;
    private String sellerCompanyName;
    private String status;
    /**
     * May be null. Read it through getOffers to get an empty list in that case.
     */
    private List<Offer> offers;
    private Date createdDate;
    private List<NegotiationItem> items;
    private int expiredInDays;
    /**
     * Stored independently of the offers list; neither setOffers nor getOffers updates or checks
     * it.
     */
    private int offersCount;
    private boolean isAboutToExpire;
    private boolean isWaitingForSignature;
    private boolean isUnread;
    private boolean isNew;
    private String assignToName;
    private String assignToContactId;

    /**
     * Copies each field from that. The offers and items lists and the Date objects are shared by
     * reference, not duplicated, so later changes to their contents show in both instances. A null
     * argument throws NullPointerException at the first field read.
     */
    public Negotiation(Negotiation that) {
        this.negotiationId = that.negotiationId;
                this.sellerId = that.sellerId;
                this.lastActivityDate = that.lastActivityDate;
                this.sellerCompanyName = that.sellerCompanyName;
                this.status = that.status;
                this.offers = that.offers;
                this.createdDate = that.createdDate;
                this.items = that.items;
                this.expiredInDays = that.expiredInDays;
                this.offersCount = that.offersCount;
                this.isAboutToExpire = that.isAboutToExpire;
                this.isWaitingForSignature = that.isWaitingForSignature;
                this.isUnread = that.isUnread;
                this.isNew = that.isNew;
                this.assignToName = that.assignToName;
                this.assignToContactId = that.assignToContactId;
    }

    /**
     * Leaves references null, numbers 0 and flags false, so the object can be created empty and
     * filled afterwards.
     */
    public Negotiation() {
    }

    public String getAssignToContactId() {
        return assignToContactId;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public int getExpiredInDays() {
        return expiredInDays;
    }

    public List<NegotiationItem> getItems() {
        return items;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public long getNegotiationId() {
        return negotiationId;
    }

    public List<Offer> getOffers() {
        // Returns an immutable empty list instead of null, so callers can iterate without a null
        // check; adding to that result throws UnsupportedOperationException. A non-null list is
        // returned as stored, not copied.
        return offers == null ? Collections.emptyList() : offers;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAboutToExpire() {
        return isAboutToExpire;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public boolean isWaitingForSignature() {
        return isWaitingForSignature;
    }

    public void setAboutToExpire(boolean aboutToExpire) {
        isAboutToExpire = aboutToExpire;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setExpiredInDays(int expiredInDays) {
        this.expiredInDays = expiredInDays;
    }

    public void setItems(List<NegotiationItem> items) {
        this.items = items;
    }

    public void setLastActivityDate(Date lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public void setNegotiationId(long negotiationId) {
        this.negotiationId = negotiationId;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Stores the caller's list itself and leaves offersCount unchanged; set both when they must
     * agree.
     */
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    public void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalUnread(int unread) {
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public void setWaitingForSignature(boolean waitingForSignature) {
        isWaitingForSignature = waitingForSignature;
    }
}
