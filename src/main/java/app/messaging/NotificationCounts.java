/*
 * Mutable Serializable pair of unread and total notification counts. Both are boxed Integers, so
 * either may be null and callers must check before unboxing. Nothing here enforces that unread
 * does not exceed total.
 */
package app.messaging;

import java.io.Serializable;

public class NotificationCounts implements Serializable {

    private Integer unreadNotifications;

    private Integer totalNotifications;

    public NotificationCounts(Integer unreadNotifications, Integer totalNotifications) {
        this.unreadNotifications = unreadNotifications;
        this.totalNotifications = totalNotifications;
    }

    public Integer getTotalNotifications() {
        return totalNotifications;
    }

    public Integer getUnreadNotifications() {
        return unreadNotifications;
    }

    public void setTotalNotifications(Integer totalNotifications) {
        this.totalNotifications = totalNotifications;
    }

    public void setUnreadNotifications(Integer unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }
}
