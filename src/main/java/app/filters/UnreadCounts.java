/*
 * Serializable set of four unread totals: buyer groups, buyer singles, buyer overall and seller.
 * It has only getters, and nothing here derives the buyer total from the group and single totals.
 */
package app.filters;

import java.io.Serializable;

public class UnreadCounts implements Serializable {

    private int unreadBuyerGroupsTotal;
    private int unreadBuyerSinglesTotal;
    private int unreadBuyerTotal;
    private int unreadSellerTotal;

    public UnreadCounts() {
    }

    public int getUnreadBuyerGroupsTotal() {
        return unreadBuyerGroupsTotal;
    }

    public int getUnreadBuyerSinglesTotal() {
        return unreadBuyerSinglesTotal;
    }

    public int getUnreadBuyerTotal() {
        return unreadBuyerTotal;
    }

    public int getUnreadSellerTotal() {
        return unreadSellerTotal;
    }

}
