/*
 * Serializable summary of one order: id and name, creation and last-activity dates, days until
 * expiry, offer and unread-message counts, and unread, about-to-expire and waiting-for-signature
 * flags. Every field has a getter and a setter. Boolean getters use the is prefix and their
 * setters drop it, so isAboutToExpire pairs with setAboutToExpire.
 */
package app.filters;

import java.io.Serializable;
import java.util.Date;

public class OrderSummary implements Serializable {

    private Date dateCreated;
    private Date lastActivity;
    /**
     * expiredInDays and isAboutToExpire are set independently; no method derives one from the
     * other.
     */
    private int expiredInDays;
    private long orderId;
    private String orderName;
    private int offersCount;
    /**
     * This count is separate from the isUnread flag, and setting one leaves the other unchanged.
     */
    private int unreadMessagesCount;
    private boolean isUnread;
    private boolean isAboutToExpire;
    private boolean isWaitingForSignature;

    public OrderSummary() {
    }

    /**
     * Returns the stored Date object, so a caller that changes it alters this summary.
     */
    public Date getDateCreated() {
        return dateCreated;
    }

    public int getExpiredInDays() {
        return expiredInDays;
    }

    public Date getLastActivity() {
        return lastActivity;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public boolean isAboutToExpire() {
        return isAboutToExpire;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public boolean isWaitingForSignature() {
        return isWaitingForSignature;
    }

    public void setAboutToExpire(boolean isAboutToExpire) {
        this.isAboutToExpire = isAboutToExpire;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setExpiredInDays(int expiredInDays) {
        this.expiredInDays = expiredInDays;
    }

    public void setLastActivity(Date lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setUnread(boolean isUnread) {
        this.isUnread = isUnread;
    }

    public void setUnreadMessagesCount(int unreadMessagesCount) {
        this.unreadMessagesCount = unreadMessagesCount;
    }

    public void setWaitingForSignature(boolean isWaitingForSignature) {
        this.isWaitingForSignature = isWaitingForSignature;
    }

}
