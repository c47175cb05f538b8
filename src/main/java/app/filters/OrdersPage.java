/*
 * Holds a list of OrderSummary entries and a total unread count. Both can be replaced after
 * construction, and the only constructor needs both values.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;

public class OrdersPage implements Serializable {

    private List<OrderSummary> orders;
    private int totalUnread;

    public OrdersPage(List<OrderSummary> orders, int totalUnread) {
        this.orders = orders;
        this.totalUnread = totalUnread;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<OrderSummary> getOrders() {
        return orders;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setOrders(List<OrderSummary> orders) {
        this.orders = orders;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

}
