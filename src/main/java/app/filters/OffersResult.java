/*
 * Pairs a list of Offer objects with a total unread count.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;

public class OffersResult implements Serializable {

    /**
     * Delegates to the two-argument constructor with totalUnread set to 0.
     */
    public OffersResult(List<Offer> offers) {
        this(offers, 0);
    }

    private List<Offer> offers;
    private int totalUnread;

    /**
     * Returns the stored list itself, not a copy, or null if it was constructed with null.
     */
    public List<Offer> getMultipleOffers() {
        return offers;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setMultipleOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

    public OffersResult(List<Offer> offers, int totalUnread) {
        this.offers = offers;
        this.totalUnread = totalUnread;
    }
}
