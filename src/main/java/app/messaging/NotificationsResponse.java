/*
 * Serializable wrapper around the counts object. With only the implicit no-argument constructor,
 * the counts stay null until set or filled by deserialisation.
 */
package app.messaging;

import java.io.Serializable;

public class NotificationsResponse implements Serializable {

    private NotificationCounts notificationsCounts;

    public NotificationCounts getNotificationsCounts() {
        return notificationsCounts;
    }

    public void setNotificationsCounts(NotificationCounts notificationsCounts) {
        this.notificationsCounts = notificationsCounts;
    }
}
